/*
 * Shows the app's preference screen and attaches click handlers that open the custom time dialog
 * and the split and end sound pickers. The custom time entry stays disabled unless the list
 * preference holds "radioCustomRound", which is checked once at start and again on every change.
 */
package it.dalralor.SplitChrono.preferences;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import it.dalralor.SplitChrono.R;

public class Preferences extends PreferenceActivity { 
    
	private Preference customPref;
	private Preference customSndPref;
	private Preference customSndEndPref;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	addPreferencesFromResource(R.layout.preferences);

	customPref = findPreference("customPref");
	// Disabled first and re-enabled below only when the saved list value selects the custom round,
	// so it matches the stored choice each time the screen is created.
	customPref.setEnabled(false);
	
	customPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

		public boolean onPreferenceClick(Preference preference) {
			// A new helper per click; the activity is passed so its dialogs attach to it, while
			// the application context supplies strings.
			CustomTimeSet cusTime = new CustomTimeSet(getApplicationContext(), Preferences.this);
			cusTime.viewTimeDialog();
			return true;
		}
	});
		
	customSndPref = findPreference("customSndPref");
	customSndPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

		public boolean onPreferenceClick(Preference preference) {
			CustomSound cusSound = new CustomSound(getApplicationContext(), Preferences.this);
			cusSound.soundSelection("split");
			return true;
		}
	});
	
	customSndEndPref = findPreference("customSndEndPref");
	customSndEndPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
		
		public boolean onPreferenceClick(Preference preference) {
			CustomSound cusSound = new CustomSound(getApplicationContext(), Preferences.this);
			cusSound.soundSelection("end");
			return true;
		}
	});
		
	final ListPreference listPref = (ListPreference) findPreference("listPref");
	if(listPref.getValue().equalsIgnoreCase("radioCustomRound"))
		customPref.setEnabled(true);
	
	listPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener(){

		public boolean onPreferenceChange(Preference preference, Object newValue) {	
		
			//if custom option is selected enables dialog
			if(newValue.equals("radioCustomRound")){
				customPref.setEnabled(true);
				CharSequence text = getString(R.string.preferences_times_toast) + " " + getString(R.string.label_custom);
				Toast.makeText(getBaseContext(), text, Toast.LENGTH_SHORT).show();
			}
			else
				customPref.setEnabled(false);
		// Returning true lets the list store the new value, whatever it is.
		return true;
		}
	});
}
}
