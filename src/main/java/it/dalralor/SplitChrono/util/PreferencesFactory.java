/*
 * Loads a snapshot of the timer settings from two preference stores when it is constructed, and
 * exposes them through getters and setters. The check-box flags and the split mode come from the
 * default shared preferences. The work and rest times and the two sound choices come from the
 * private store "myCustomSharedPrefs", and each falls back to a default when its key is missing.
 * Setters change only this object's fields; nothing is written back to either store.
 */
package it.dalralor.SplitChrono.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Map;

public class PreferencesFactory {
	// preferences booleans
	private boolean checkboxPreference = false;
	/**
	 * These start values never survive construction, because the constructor reads each flag from
	 * the store with the same default.
	 */
	private boolean checkboxVib = false;
	private boolean checkboxSound = true;	
	private boolean checkboxLast = false;
	// toggle enable
	private boolean checkboxVisual = false;
	// radio used
	private String listPreference;
	/**
	 * No store is read for this field, so it stays null until setCustomPref is called.
	 */
	private String customPref;
	
	/**
	 * Times are kept as digit strings, in the form they are stored. The constructor replaces these
	 * "0" start values.
	 */
	private String inputWork = "0";
	private String inputRest = "0";
	private String inputMinWrk = "0";
	private String inputMinRst = "0";
	// sound selected
	private String soundSel;
	private String finalSoundSel;

	/**
	 * The context is held for the object's whole lifetime, although only the constructor uses it.
	 */
	private Context context;

	/**
	 * Constructor with context
	 * @param con
	 */
	public PreferencesFactory(Context con) {
		this.context = con;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		checkboxPreference = prefs.getBoolean ("checkboxPref", false);
		checkboxVib = prefs.getBoolean ("checkboxVib", false);
		checkboxSound = prefs.getBoolean ("checkboxSound", true);
		checkboxLast = prefs.getBoolean ("checkboxLast", false);
		checkboxVisual = prefs.getBoolean ("checkboxVisual", false);
		// When no mode has been chosen yet, the mode defaults to "radioTen".
		listPreference = prefs.getString ("listPref", "radioTen");
		
		
		SharedPreferences mySharedPreferences = context.getSharedPreferences ("myCustomSharedPrefs", Context.MODE_PRIVATE);
		// getAll returns a missing key as null, which the null checks below turn into defaults.
		// Each cast to String needs the value under that key to be stored as a string; any other
		// type throws ClassCastException.
		Map<String, ?> map = mySharedPreferences.getAll();
		inputWork = (String) (map.get("wrkSecVal") != null ? map.get("wrkSecVal") : "0");
		inputRest = (String) (map.get("rstSecVal") != null ? map.get("rstSecVal") : "0");
		// Minutes default to DEFAULT_MIN_RST_WRK ("0") and seconds to "0", so an empty store gives
		// 0:00 for both work and rest.
		inputMinWrk = (String) (map.get("wrkMinVal") != null ? map.get("wrkMinVal") : SplitConstants.DEFAULT_MIN_RST_WRK);
		inputMinRst = (String) (map.get("rstMinVal") != null ? map.get("rstMinVal") : SplitConstants.DEFAULT_MIN_RST_WRK);
		// Both sound choices default to NO_SND.
		soundSel = (String) (map.get(SplitConstants.SPLIT_SND) != null ? map.get(SplitConstants.SPLIT_SND) : SplitConstants.NO_SND);
		
		finalSoundSel = (String) (map.get(SplitConstants.END_SND) != null ? map.get(SplitConstants.END_SND) : SplitConstants.NO_SND);
	}

	public boolean isCheckboxPreference() {
		return checkboxPreference;
	}

	/**
	 * This setter, like every other one here, changes only the in-memory value. A new
	 * PreferencesFactory re-reads the stores and does not see it.
	 */
	public void setCheckboxPreference(boolean checkboxPreference) {
		this.checkboxPreference = checkboxPreference;
	}

	public boolean isCheckboxVib() {
		return checkboxVib;
	}

	public void setCheckboxVib(boolean checkboxVib) {
		this.checkboxVib = checkboxVib;
	}

	public boolean isCheckboxSound() {
		return checkboxSound;
	}

	public void setCheckboxSound(boolean checkboxSound) {
		this.checkboxSound = checkboxSound;
	}

	public boolean isCheckboxLast() {
		return checkboxLast;
	}

	public void setCheckboxLast(boolean checkboxLast) {
		this.checkboxLast = checkboxLast;
	}

	public boolean isCheckboxVisual() {
		return checkboxVisual;
	}

	public void setCheckboxVisual(boolean checkboxVisual) {
		this.checkboxVisual = checkboxVisual;
	}

	public String getListPreference() {
		return listPreference;
	}

	public void setListPreference(String listPreference) {
		this.listPreference = listPreference;
	}

	public String getCustomPref() {
		return customPref;
	}

	public void setCustomPref(String customPref) {
		this.customPref = customPref;
	}
	
	
	public String getInputWork() {
		return inputWork;
	}


	public void setInputWork(String inputWork) {
		this.inputWork = inputWork;
	}


	public String getInputRest() {
		return inputRest;
	}


	public void setInputRest(String inputRest) {
		this.inputRest = inputRest;
	}


	public String getInputMinWrk() {
		return inputMinWrk;
	}


	public void setInputMinWrk(String inputMinWrk) {
		this.inputMinWrk = inputMinWrk;
	}


	public String getInputMinRst() {
		return inputMinRst;
	}


	public void setInputMinRst(String inputMinRst) {
		this.inputMinRst = inputMinRst;
	}


	public String getSoundSel() {
		return soundSel;
	}


	public void setSoundSel(String soundSel) {
		this.soundSel = soundSel;
	}


	public String getFinalSoundSel() {
		return finalSoundSel;
	}


	public void setFinalSoundSel(String finalSoundSel) {
		this.finalSoundSel = finalSoundSel;
	}
	
}
