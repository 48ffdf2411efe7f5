/*
 * Builds a dialog with four seek bars, each ranging 0 to 59, for work minutes, work seconds, rest
 * minutes and rest seconds, each paired with plus and minus buttons and a label. Moving a bar, by
 * drag or by button, updates its label; the Set button reads the four labels and saves them as
 * strings in the same preferences file the sound picker uses, then dismisses the dialog.
 * viewTimeDialog must be called to get a working dialog, because it replaces the dialog made in
 * the constructor and wires all listeners on the new one.
 */
package it.dalralor.SplitChrono.preferences;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import it.dalralor.SplitChrono.R;

/** Dialog used to set the custom work and rest times */
public class CustomTimeSet {
	
	/**
	 * Bar progress drives the value while editing; the labels mirror it and are what gets saved.
	 */
	private SeekBar seekBarMinWrk,
					seekBarSecWrk,
					seekBarMinRst,
					seekBarSecRst;
	private Button plusWrkMinBtn,
					minusWrkMinBtn,
					plusWrkSecBtn,
					minusWrkSecBtn,
					plusRstMinBtn,
					minusRstMinBtn,
					plusRstSecBtn,
					minusRstSecBtn;
	private TextView wrkMinVal,
					wrkSecVal,
					rstMinVal,
					rstSecVal;
	private Context context;
	/**
	 * Replaced by each viewTimeDialog call; the listeners read this field when they run, so they
	 * act on the latest dialog.
	 */
	private Dialog dialog;
	private Preferences pref;
	
	/**
	 * Sets up a dialog and the work-minute bar, but nothing here shows it or adds listeners.
	 */
	public CustomTimeSet(Context con, Preferences prf){
		
		context = con;
		pref = prf;
		dialog = new Dialog(pref);
		
		dialog.setContentView(R.layout.input_time_dialog);
		dialog.setCancelable(true); 
		dialog.setTitle(context.getString(R.string.set_values_title));
		seekBarMinWrk = (SeekBar) dialog.findViewById(R.id.seekBarMinWrk);
		seekBarMinWrk.setMax(59);
		seekBarMinWrk.setKeyProgressIncrement(1);
	}
	
	/**
	 * Each call makes a new Dialog, so nothing carries over from an earlier one, and the labels
	 * are reset to "0" near the end.
	 */
	public void viewTimeDialog(){
		
		dialog = new Dialog(pref);
		dialog.setContentView(R.layout.input_time_dialog);
		dialog.setCancelable(true); 
		dialog.setTitle(context.getString(R.string.set_values_title));
		
		seekBarMinWrk = (SeekBar) dialog.findViewById(R.id.seekBarMinWrk);
		seekBarMinWrk.setMax(59);
		seekBarMinWrk.setKeyProgressIncrement(1);
		seekBarMinWrk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
			
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			// Looks up the label on every change, which also points the field at the current
			// dialog's view.
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				wrkMinVal = (TextView) dialog.findViewById(R.id.wrkMinVal);
				wrkMinVal.setText("" + timeControl(progress));
			}
			
		});
		plusWrkMinBtn = (Button) dialog.findViewById(R.id.plusWrkMinBtn);
		plusWrkMinBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// No upper check is needed here: SeekBar clamps progress to its max, so a tap at
				// 59 stays at 59.
				int progress = seekBarMinWrk.getProgress();
				progress++;
				seekBarMinWrk.setProgress(progress);
			}
		});
		minusWrkMinBtn = (Button) dialog.findViewById(R.id.minusWrkMinBtn);
		minusWrkMinBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int progress = seekBarMinWrk.getProgress();
				// The guard keeps the value at 0; e.g. progress 0 stays 0, progress 5 becomes 4.
				if(progress>0)
					progress--;
				seekBarMinWrk.setProgress(progress);
			}
		});
	 
	 
		seekBarSecWrk = (SeekBar) dialog.findViewById(R.id.seekBarSecWrk);
		seekBarSecWrk.setKeyProgressIncrement(1);
		// Max 59 matches the minute bar, so seconds cover 0 to 59 and never reach 60.
		seekBarSecWrk.setMax(59);
		
		seekBarSecWrk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
			
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				wrkSecVal = (TextView) dialog.findViewById(R.id.wrkSecVal);
				wrkSecVal.setText("" + timeControl(progress));
			}
		});
		plusWrkSecBtn = (Button) dialog.findViewById(R.id.plusWrkSecBtn);
		plusWrkSecBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int progress = seekBarSecWrk.getProgress();
				progress++;
				seekBarSecWrk.setProgress(progress);
			}
		});
		minusWrkSecBtn = (Button) dialog.findViewById(R.id.minusWrkSecBtn);
		minusWrkSecBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int progress = seekBarSecWrk.getProgress();
				if(progress>0)
					progress--;
				seekBarSecWrk.setProgress(progress);
			}
		});	
	 
		// Rest bars repeat the work bars' setup: same range, step and button handling, but they
		// write to the rest labels.
		seekBarMinRst = (SeekBar) dialog.findViewById(R.id.seekBarMinRst);
		seekBarMinRst.setKeyProgressIncrement(1);
		seekBarMinRst.setMax(59);
	
	
		seekBarMinRst.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
		
			public void onStopTrackingTouch(SeekBar seekBar) {
			
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
			
			}
			public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
				rstMinVal = (TextView) dialog.findViewById(R.id.rstMinVal);
				rstMinVal.setText("" + timeControl(progress));
			}
		});
		plusRstMinBtn = (Button) dialog.findViewById(R.id.plusRstMinBtn);
		plusRstMinBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int progress = seekBarMinRst.getProgress();
				progress++;
				seekBarMinRst.setProgress(progress);
			}
		});
		minusRstMinBtn = (Button) dialog.findViewById(R.id.minusRstMinBtn);
		minusRstMinBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int progress = seekBarMinRst.getProgress();
				if(progress>0)
					progress--;
				seekBarMinRst.setProgress(progress);
			}
		});	
	 
		seekBarSecRst = (SeekBar) dialog.findViewById(R.id.seekBarSecRst);
		seekBarSecRst.setKeyProgressIncrement(1);
		seekBarSecRst.setMax(59);
	
		seekBarSecRst.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
		
			public void onStopTrackingTouch(SeekBar seekBar) {
			
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			
			}

			public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
				rstSecVal = (TextView) dialog.findViewById(R.id.rstSecVal);
				rstSecVal.setText("" + timeControl(progress));
			}
		});
		plusRstSecBtn = (Button) dialog.findViewById(R.id.plusRstSecBtn);
		plusRstSecBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int progress = seekBarSecRst.getProgress();
				progress++;
				seekBarSecRst.setProgress(progress);
			}
		});
		minusRstSecBtn = (Button) dialog.findViewById(R.id.minusRstSecBtn);
		minusRstSecBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int progress = seekBarSecRst.getProgress();
				if(progress>0)
					progress--;
				seekBarSecRst.setProgress(progress);
			}
		});	
	
		// Starting text is set here so that Set saves "0" for any bar the user never moves, since
		// no change event fires for it.
		wrkMinVal = (TextView) dialog.findViewById(R.id.wrkMinVal);
		wrkSecVal = (TextView) dialog.findViewById(R.id.wrkSecVal);
		rstMinVal = (TextView) dialog.findViewById(R.id.rstMinVal);
		rstSecVal = (TextView) dialog.findViewById(R.id.rstSecVal);
		wrkMinVal.setText("0");
		wrkSecVal.setText("0");
		rstMinVal.setText("0");
		rstSecVal.setText("0");
	 
		Button setButton = (Button) dialog.findViewById(R.id.setButton);
		setButton.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("static-access")
			public void onClick(View v) {
				SharedPreferences customSharedPreference = pref.getSharedPreferences("myCustomSharedPrefs", pref.MODE_PRIVATE);
				SharedPreferences.Editor editor = customSharedPreference.edit();
			 
				// Keys are literal names matching the label ids, and values are the labels' text,
				// so minutes and seconds are stored as decimal strings such as "5" and "30".
				editor.putString("wrkMinVal", (String)wrkMinVal.getText());
				editor.putString("wrkSecVal", (String)wrkSecVal.getText());
				editor.putString("rstMinVal", (String)rstMinVal.getText());
				editor.putString("rstSecVal", (String)rstSecVal.getText());
				editor.commit();
				// Closes only this dialog; the preferences screen beneath stays open.
				dialog.dismiss();
			}
		});
	 
		dialog.show();
	}
	
	/**
	 * Maps 0 and 60 to 0 and passes every other value unchanged, e.g. 60 becomes 0, 37 stays 37
	 * and 0 stays 0.
	 */
	private int timeControl(int field){
		
		int result = 0;
		if((field==60)||(field==0))
			result = 0;
		else
			result = field;
		return result;
	}
}
