/*
 * Runs a split timer: one button starts and stops a Chronometer, and on every tick the listener
 * asks ChronoTimeSet, according to the stored list choice, whether the elapsed time marks a split
 * or the end of the run. A split can flip the background between two drawables and triggers a
 * notification. The end stops the chronometer and puts the screen back in its idle state. The
 * listeners share the started, counts and colorChanged fields. Editing the input, pressing reset
 * and resuming the activity all stop the run and zero the clock. The wake lock is held from
 * onCreate or onResume until onPause.
 */
package it.dalralor.SplitChrono;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import it.dalralor.SplitChrono.preferences.Preferences;
import it.dalralor.SplitChrono.util.ChronoTimeSet;
import it.dalralor.SplitChrono.util.PreferencesFactory;
import it.dalralor.SplitChrono.util.SimpleDialogViewer;
import it.dalralor.SplitChrono.util.SplitConstants;
import it.dalralor.SplitChrono.util.SplitNotifier;

import java.util.ArrayList;

public class SplitChrono extends Activity {

	/**
	 * Mirrors whether the chronometer is running. The start button flips on it, and every path
	 * that stops the chronometer sets it back to false.
	 */
	boolean started = false;
	Button startBut = null;
	Button resetBut = null;
	Button prefBut = null;
	EditText inputTxt = null;
	Chronometer chrono = null;
	LinearLayout general;
	TextView label_round = null;
	/**
	 * The count text handed to ChronoTimeSet. It changes only when start is pressed with a
	 * non-empty input, so an empty input reuses the previous value or the default.
	 */
	String counts = SplitConstants.DEFAULT_TIME_TO_SPLIT;
	/**
	 * Records which background is showing: true means back_rest. It is cleared each time the
	 * default background is set, so the next split always switches to back_rest first.
	 */
	boolean colorChanged = false;
	PreferencesFactory prefFact;
	PowerManager.WakeLock wakeLock;
	SplitNotifier splitNotifier;
	SimpleDialogViewer dialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        general = (LinearLayout) findViewById(R.id.General);
        inputTxt = (EditText) findViewById(R.id.minutes);
        label_round = (TextView) findViewById(R.id.inputLabel);
        startBut = (Button) findViewById(R.id.startButton);
        startBut.setText(R.string.start_but_label);
        resetBut = (Button) findViewById(R.id.resetBut);
        resetBut.setText(R.string.reset_but_label);
        prefBut = (Button) findViewById(R.id.setUpButton);
        chrono = (Chronometer) findViewById(R.id.myChrono);
        // The digital-style font is loaded from the app's assets and applied only to the
        // chronometer text.
        Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/Digital.ttf");
        chrono.setTypeface(tf);
        startBut.setOnClickListener(startStopLis);
        resetBut.setOnClickListener(resetLis);
        prefBut.setOnClickListener(prefListener);
        chrono.setOnChronometerTickListener(chronoLis);
        inputTxt.addTextChangedListener(watcher);
        label_round.setText(R.string.minutes_label);
        general.setBackgroundResource(R.drawable.background);
        prefFact = new PreferencesFactory(this);
        splitNotifier = new SplitNotifier(this);
        dialog = new SimpleDialogViewer(this);
        // The landscape checkbox chooses the orientation here and again in onResume, so a change
        // made on the Preferences screen is applied when the user returns.
        if(prefFact.isCheckboxPreference()){
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
        // Acquire a reference to the system Power Manager
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen on while the timer runs. The lock counts no references,
        // so one release in onPause frees it however often it was acquired, and onResume takes it again.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "SplitChrono");
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
    }
	
	@Override
	protected void onDestroy() {
		// Make sure we release
        super.onDestroy();
        wakeLock.release();
    }
	
	 @Override 
	 public void onResume() { 
		 super.onResume();
		 wakeLock.acquire();
		 // A fresh PreferencesFactory is built so that the tick and click listeners read the
		 // values saved while the Preferences activity was open.
		 prefFact = new PreferencesFactory(this);
		 // resetChrono ignores its view argument, so a null current focus does no harm here. Any
		 // run in progress is stopped and the input is cleared.
		 resetChrono(getCurrentFocus());
		// Set the requested orientation if previously set
		 if(prefFact.isCheckboxPreference()){
			 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		 }else{
			 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		 }
	 }
	
	 @Override 
	 public void onPause() {
		// always call as first line
		 super.onPause(); 
		 wakeLock.release();
	 }
	
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
		 MenuInflater inflater = getMenuInflater();
		    inflater.inflate(R.menu.split_chrono_menu, menu);
		    return true;
	 }
	
	 /**
	  * The help and info items open SimpleDialogViewer dialogs by id, and the prefs item opens the
	  * same Preferences activity as the set-up button.
	  */
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
		    // Handle item selection
		    if (item.getItemId() == R.id.help) {
		        dialog.viewDialog(SplitConstants.HELP_ID);
		        return true;
		    } else if (item.getItemId() == R.id.info){
		    	dialog.viewDialog(SplitConstants.INFO_ID);
		    	return true;
		    } else if (item.getItemId() == R.id.prefs){
		    	Intent settingsActivity = new Intent(getBaseContext(),Preferences.class);
		    	startActivity(settingsActivity);
		    	return true;
		    }else {
		        return super.onOptionsItemSelected(item);
		    }
	} 
	
	 /**
	  * Runs on every chronometer tick. The ChronoTimeSet helpers return TEN_FLG to signal a split and
	  * END_FLG to end the run. If the stored choice matches no branch, resFlg stays END_FLG and the
	  * first tick stops the run.
	  */
	 Chronometer.OnChronometerTickListener chronoLis = new Chronometer.OnChronometerTickListener(){
		@Override
		public void onChronometerTick(Chronometer chronometer) {
			int resFlg = SplitConstants.END_FLG;
			// A missing choice, or the literal text "null", is replaced with radioFive before the
			// string comparisons below.
			if(prefFact.getListPreference() == null || prefFact.getListPreference().equalsIgnoreCase("null")){
				prefFact.setListPreference("radioFive");
			}
			if(prefFact.getListPreference().equalsIgnoreCase("radioFive")){
				label_round.setText(R.string.minutes_label);
				resFlg = ChronoTimeSet.fiveToFive(chrono,counts,prefFact.isCheckboxLast());
			}
			if(prefFact.getListPreference().equalsIgnoreCase("radioTen")){
				label_round.setText(R.string.minutes_label);
				resFlg = ChronoTimeSet.tenToTen(chrono,counts,prefFact.isCheckboxLast());
			}
			if(prefFact.getListPreference().equalsIgnoreCase("radioFtt")){
				label_round.setText(R.string.minutes_label);
				resFlg = ChronoTimeSet.fiveTenTwenty(chrono,counts);
			}
			if(prefFact.getListPreference().equalsIgnoreCase("radioRound")){
				label_round.setText(R.string.round_label);
				// The second argument is 2 here and 3 in the next branch. The list it produces is
				// what round compares against the chronometer.
				ArrayList<String> myArray = ChronoTimeSet.buzzSetGenerator(counts,2);
				resFlg = ChronoTimeSet.round(chrono,myArray);
				
			}
			if(prefFact.getListPreference().equalsIgnoreCase("radioThreeRound")){
				label_round.setText(R.string.round_label);
				ArrayList<String> myArray = ChronoTimeSet.buzzSetGenerator(counts,3);
				resFlg = ChronoTimeSet.round(chrono,myArray);
				
			}
			if(prefFact.getListPreference().equalsIgnoreCase("radioCustomRound")){
				label_round.setText(R.string.round_label);
				// Phases default to 0 minutes and 10 seconds. A seconds value of "" or "0" is
				// taken, as 0, only when the minutes are non-zero, so a phase is never zero long.
				// Minutes "1" with seconds "0" gives 1:00, while minutes "" with seconds "0" gives 0:10.
				int wrkSec = new Integer(SplitConstants.DEFAULT_SEC_RST_WRK);
				int rstSec = new Integer(SplitConstants.DEFAULT_SEC_RST_WRK);
				int wrkMin = new Integer(SplitConstants.DEFAULT_MIN_RST_WRK);
				int rstMin = new Integer(SplitConstants.DEFAULT_MIN_RST_WRK);
				if(!prefFact.getInputMinWrk().equalsIgnoreCase("")){wrkMin = new Integer(prefFact.getInputMinWrk());}
				if(!prefFact.getInputMinRst().equalsIgnoreCase("")){ rstMin = new Integer(prefFact.getInputMinRst());}
				if(wrkMin != 0){
					wrkSec = prefFact.getInputWork().equalsIgnoreCase("") ? 0 : new Integer(prefFact.getInputWork());
				}else if(!prefFact.getInputWork().equalsIgnoreCase("") && !prefFact.getInputWork().equalsIgnoreCase("0")){
					wrkSec = new Integer(prefFact.getInputWork());
				}
				if(rstMin != 0){
					rstSec = prefFact.getInputRest().equalsIgnoreCase("") ? 0 : new Integer(prefFact.getInputRest());
				}else if(!prefFact.getInputRest().equalsIgnoreCase("") && !prefFact.getInputRest().equalsIgnoreCase("0")){
					rstSec = new Integer(prefFact.getInputRest());
				}
				ArrayList<String> myArray = ChronoTimeSet.custom(counts, wrkMin, wrkSec, rstMin, rstSec);
				resFlg = ChronoTimeSet.round(chrono,myArray);
				
			}
			// The boolean passed to triggerNotification tells a split (false here) apart from the
			// finish (true in the END_FLG branch). The background toggles only when the visual
			// preference is on.
			if (resFlg == SplitConstants.TEN_FLG){
				if(prefFact.isCheckboxVisual()){
					if(colorChanged){
						general.setBackgroundResource(R.drawable.background);
						colorChanged = false;
					}else{
						general.setBackgroundResource(R.drawable.back_rest);
						colorChanged = true;
					}
				}
				splitNotifier.triggerNotification(false);
			} else if (resFlg == SplitConstants.END_FLG){
				chrono.stop();
				startBut.setText(R.string.start_but_label);
				started = false;
				general.setBackgroundResource(R.drawable.background);
				colorChanged = false;
				splitNotifier.triggerNotification(true);
			}
		}
		
	};

	View.OnClickListener startStopLis = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// For example, input "7" sets counts to "7", and input "0" sets it to
			// DEFAULT_TIME_TO_SPLIT. Empty input leaves counts as it was.
			if (!inputTxt.getEditableText().toString().equalsIgnoreCase("")){
				counts = inputTxt.getEditableText().toString();
				if(counts.equalsIgnoreCase("0")){counts = SplitConstants.DEFAULT_TIME_TO_SPLIT;}
			}
			// When starting with an empty or "0" input, the user is told which count will be used,
			// such as the default followed by the minutes label.
			if((inputTxt.getEditableText().toString().equalsIgnoreCase("") || inputTxt.getEditableText().toString().equalsIgnoreCase("0")) && !started){
				viewToast(getString(R.string.rnd_min_label),counts+" "+getString(R.string.minutes_label));
			}
			// These toasts follow the rule in the tick listener: a phase whose seconds and minutes
			// are both empty or zero falls back to DEFAULT_SEC_RST_WRK seconds.
			if(prefFact.getListPreference().equals("radioCustomRound")){
				if((prefFact.getInputWork().equalsIgnoreCase("") || prefFact.getInputWork().equalsIgnoreCase("0")) && !started && (prefFact.getInputMinWrk().equals("0") || prefFact.getInputMinWrk().equals(""))){
					viewToast(getString(R.string.work_sec_label),SplitConstants.DEFAULT_SEC_RST_WRK+" "+getString(R.string.seconds_label));
				}
				if((prefFact.getInputRest().equalsIgnoreCase("") || prefFact.getInputRest().equalsIgnoreCase("0")) && !started && (prefFact.getInputMinRst().equals("0") || prefFact.getInputMinRst().equals(""))){
					viewToast(getString(R.string.rest_sec_label),SplitConstants.DEFAULT_SEC_RST_WRK+" "+getString(R.string.seconds_label));
				}
			}
			
			// Stopping keeps the chronometer's display as it was, but the base is not saved.
			if (started){
				chrono.stop();
				startBut.setText(R.string.start_but_label);
				started = false;
				
			}else {
				// The base is set to the current time on every start, so a stop followed by a
				// start counts again from zero rather than resuming.
				chrono.setBase(SystemClock.elapsedRealtime());
				general.setBackgroundResource(R.drawable.background);
				colorChanged = false;
				chrono.start();
				startBut.setText(R.string.stop_but_label);
				started = true;
			}
		}
		
	};
	
	View.OnClickListener resetLis = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			resetChrono(v);
		}
		
	};
	
	View.OnClickListener prefListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			Intent settingsActivity = new Intent(getBaseContext(),Preferences.class);
			startActivity(settingsActivity);
		}
		
	};
	
	/**
	 * Only onTextChanged acts. Any change to the count text stops a running timer and zeroes the
	 * display, so a run never continues with a count other than the one it started with.
	 */
	TextWatcher watcher = new TextWatcher(){

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			chrono.stop();
			startBut.setText(R.string.start_but_label);
			started = false;
			chrono.setBase(SystemClock.elapsedRealtime());
			general.setBackgroundResource(R.drawable.background);
			colorChanged = false;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
		
	};
	
	/**
	 * The view argument is not used, which lets onResume pass a possibly null focus. Clearing the
	 * input also fires the text watcher when the field held text, which repeats the stop and zero.
	 */
	public void resetChrono (View v){
		chrono.stop();
		startBut.setText(R.string.start_but_label);
		started = false;
		inputTxt.setText("");
		chrono.setBase(SystemClock.elapsedRealtime());
		general.setBackgroundResource(R.drawable.background);
		colorChanged = false;
	}
	
	/**
	 * The application context is used for the short toast, so the message is not tied to this
	 * activity.
	 */
	private void viewToast(String field, String def){
		Context context = getApplicationContext();
    	// With def the count plus the minutes label, the text reads toast_text, then that default, then
    	// toast_text_for, then the field name, ending with "!".
    	CharSequence text = getString(R.string.toast_text) +" "+def+" "+getString(R.string.toast_text_for)+" "+field+"!";
    	int duration =Toast.LENGTH_SHORT;

    	Toast toast = Toast.makeText(context, text, duration);
    	toast.show();
	}
}
