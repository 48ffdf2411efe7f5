/*
 * Posts a notification for each timer split or final signal, using the vibration and sound choices
 * from freshly loaded preferences. triggerNotification uses findSound to turn the stored split and
 * end sound names into raw resources, then builds the notification. It always posts under one
 * fixed id, so each new notification replaces the one before it.
 */
package it.dalralor.SplitChrono.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import it.dalralor.SplitChrono.R;
import it.dalralor.SplitChrono.SplitChrono;

public class SplitNotifier {

	private static final int NOTIFICATION_ID = 1010;

	private Context context;

	public SplitNotifier(Context con) {
		this.context = con;
	}
	
	
	public void triggerNotification(boolean last){
		
		CharSequence contentTitle = context.getString(R.string.app_name);
		CharSequence contentText = context.getString(R.string.notif);	

		
		// Preferences are re-read on every call, so a settings change takes effect at the next
		// split.
		PreferencesFactory preferences = new PreferencesFactory(context);
		
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        Notification notification = new Notification();
        if(preferences.isCheckboxVib()){
        	notification.defaults = Notification.DEFAULT_VIBRATE;
        }

        if(preferences.isCheckboxSound()){
        	int splitSnd = findSound(preferences.getSoundSel(), last);
        	int finSnd = findSound(preferences.getFinalSoundSel(), last);
        	// Both names must resolve before either is used. For example, if the split sound is
        	// the horn but the end name matches no known sound, split notifications fall back to
        	// the plain bell.
        	if(splitSnd != -1 && finSnd != -1){
        		if(last){
        			notification.sound = Uri.parse(SplitConstants.RES_PATH+finSnd);
        		}else{
        			notification.sound = Uri.parse(SplitConstants.RES_PATH+splitSnd);
        		}
        	}else{
        		if(last){
        			notification.sound = Uri.parse(SplitConstants.RES_PATH+R.raw.boxing_bell);
        		}else{
        			notification.sound = Uri.parse(SplitConstants.RES_PATH+R.raw.bell);
        		}
        	}
        }
        
        Intent notificationIntent = new Intent(context, SplitChrono.class);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 0, notificationIntent, 0);
        
        // recoverBuilder carries over the defaults and the sound set above, then adds an icon, the
        // texts and an intent that reopens SplitChrono.
        notification = Notification.Builder.recoverBuilder(context, notification).setSmallIcon(R.drawable.icon).setContentTitle(contentTitle).setContentText(contentText).setContentIntent(pendingIntent).build();

        notificationManager.notify(NOTIFICATION_ID, notification);
		
	}
	
	
	/**
	 * Compares the stored name case-insensitively with the localized sound names and returns a raw
	 * resource id, starting from the bell.
	 */
	private int findSound(String itemSel, boolean last){
		int soundId = R.raw.bell;

		if(itemSel.equalsIgnoreCase(context.getString(R.string.sin_bip))){
			soundId = R.raw.single_bip;
		}else{
			if(itemSel.equalsIgnoreCase(context.getString(R.string.sin_bel))){
				// set already to "bell"
			}else{
				if(itemSel.equalsIgnoreCase(context.getString(R.string.horn))){
					soundId = R.raw.air_horn;
				}else{
					if(itemSel.equalsIgnoreCase(context.getString(R.string.box_bel))){
						soundId = R.raw.boxing_bell;										
					}else{
						// The default-sound name depends on last: it gives the bell for a split
						// and the boxing bell for the final signal.
						if(itemSel.equalsIgnoreCase(context.getString(R.string.def_snd)) && !last){
							soundId = R.raw.bell;												
						}else{
							if(itemSel.equalsIgnoreCase(context.getString(R.string.def_snd)) && last){
								soundId = R.raw.boxing_bell;												
							}else{
								// -1 means the name matches none of the five known names; the
								// caller reads it as "use the built-in fallback".
								soundId = -1;
							}
						}
					}
				}
			}
		}
		
		return soundId;
	}
	
}
