/*
 * Shows a single-choice dialog of five sound names for either the split sound or the end sound,
 * writes the tapped name to the shared preferences file and plays a preview of it. soundSelection
 * stores the mode in a field that the item listener reads later, so split or end decides both the
 * preference key and which clip the default entry previews. One MediaPlayer field is kept across
 * taps, so each new preview first releases the one before it.
 */
package it.dalralor.SplitChrono.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import it.dalralor.SplitChrono.R;
import it.dalralor.SplitChrono.util.SplitConstants;

public class CustomSound {
	
	private Context context;
	private Preferences pref;
	/**
	 * Either "split" or "end", compared ignoring case; set by each soundSelection call before the
	 * dialog is built.
	 */
	private String mode;
	// The last preview, released when the next tap starts another.
	private MediaPlayer mPlayer;
	
	public CustomSound(Context con, Preferences prf){
		
		context = con;
		pref = prf;
	}
	
	/**
	 * Any mode other than "end" gets the split title, but on a tap only "split" picks the split
	 * key; any other mode writes the end key.
	 */
	public void soundSelection(String mod){
		
		mode = mod;
		// Each item's text is both the stored value and what picks the clip, so these strings must
		// match the getString calls in the listener below.
		final CharSequence[] items = {context.getString(R.string.def_snd),
				context.getString(R.string.box_bel),
				context.getString(R.string.horn),
				context.getString(R.string.sin_bel),
				context.getString(R.string.sin_bip)
		};		
		AlertDialog.Builder builder = new AlertDialog.Builder(pref);
		if(mode.equalsIgnoreCase("end"))
			builder.setTitle(context.getString(R.string.preferences_end_sound_tit));
		else
			builder.setTitle(context.getString(R.string.preferences_ssound_tit));
		// With cancel disabled, the back key does not close the dialog, which leaves the negative
		// button as the way out.
		builder.setCancelable(false);
		
        builder.setNegativeButton(context.getString(R.string.set_values_but), 
        		new DialogInterface.OnClickListener() {
                	public void onClick(DialogInterface dialog, int id) {
                		dialog.cancel();
                	}
        });            
        // Preselects the first entry on screen only; nothing is saved until an item is tapped, so
        // just opening the dialog leaves the stored value as it was.
        builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
        	
            @SuppressWarnings("static-access")
			public void onClick(DialogInterface dialog, int item) {
            	
            	SharedPreferences customSharedPreference = pref.getSharedPreferences("myCustomSharedPrefs", pref.MODE_PRIVATE);
            	SharedPreferences.Editor editor = customSharedPreference.edit();
            	
            	String itemSel = items[item].toString();
            	
            	if(mode.equalsIgnoreCase("split"))
                	editor.putString(SplitConstants.SPLIT_SND, itemSel);
            	else
            		editor.putString(SplitConstants.END_SND, itemSel);
            	// commit writes synchronously, so the choice is saved before the preview starts.
            	editor.commit();
            	                              
            	// Frees the previous tap's player so repeated taps do not pile up audio resources.
            	if(mPlayer!=null)
            		mPlayer.release();
            	mPlayer = new MediaPlayer();
            	if(itemSel.equalsIgnoreCase(context.getString(R.string.sin_bip))){
            		 mPlayer.release();
            		 mPlayer = MediaPlayer.create(context, R.raw.single_bip );
            	}
            	else{
                	if(itemSel.equalsIgnoreCase(context.getString(R.string.sin_bel))){
                		mPlayer.release();
                		mPlayer = MediaPlayer.create(context, R.raw.bell );
                	}
                	else
                		if(itemSel.equalsIgnoreCase(context.getString(R.string.horn))){
                			mPlayer.release();
                			mPlayer = MediaPlayer.create(context, R.raw.air_horn );	
                		}
                	else
                		if(itemSel.equalsIgnoreCase(context.getString(R.string.box_bel))){
                			mPlayer.release();
                			mPlayer = MediaPlayer.create(context, R.raw.boxing_bell);
                		}
                	else
                		if(itemSel.equalsIgnoreCase(context.getString(R.string.def_snd))){
                			// play different sound in base of the mode
                			if(mode.equalsIgnoreCase("split")){
                				mPlayer.release();
                    			mPlayer = MediaPlayer.create(context, R.raw.bell);
                			}
                			else
                				if(mode.equalsIgnoreCase("end")){
                					mPlayer.release();
                					mPlayer = MediaPlayer.create(context, R.raw.boxing_bell);
                				}                			
                	}
            	}
            	// MediaPlayer.create returns null when it fails, and this check then skips
            	// playback; e.g. with mode "end" and the default entry, the boxing bell clip is
            	// started here.
            	if(mPlayer!=null){
            		if(mPlayer.isPlaying())
                		mPlayer.stop();   
	                mPlayer.start(); 
            	}
            }
        });                
        AlertDialog alert = builder.create();        
        alert.show();
	}	
}
