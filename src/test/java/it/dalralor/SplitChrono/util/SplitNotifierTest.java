/*
 * Posts split and end notifications through SplitNotifier and checks which raw sound each one
 * carries. The choice depends on the "split" and "end" names in "myCustomSharedPrefs" and on the
 * checkboxSound setting in the default preferences.
 */
package it.dalralor.SplitChrono.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import it.dalralor.SplitChrono.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Which sound a split or end notification carries */
@RunWith(RobolectricTestRunner.class)
public class SplitNotifierTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private Notification notify(boolean last) {
		// A new notifier posts each time and the notification is read back under id 1010; passing
		// true asks for the end notification.
		new SplitNotifier(context).triggerNotification(last);
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1010);
	}

	@Test
	public void chosenSoundsApplyOnlyOnceBothAreChosenAndNoneWhenSoundIsOff() {
		SharedPreferences chosen = context.getSharedPreferences("myCustomSharedPrefs", Context.MODE_PRIVATE);
		chosen.edit().putString("split", "Air horn").commit();
		// With only the split sound chosen, the split still carries the default bell.
		assertEquals(SplitConstants.RES_PATH + R.raw.bell, notify(false).sound.toString());

		chosen.edit().putString("end", "Default").commit();
		// Once "end" is also set, even to "Default", the chosen air_horn applies to splits, and
		// "Default" gives the end notification boxing_bell.
		assertEquals(SplitConstants.RES_PATH + R.raw.air_horn, notify(false).sound.toString());
		assertEquals(SplitConstants.RES_PATH + R.raw.boxing_bell, notify(true).sound.toString());

		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("checkboxSound", false).commit();
		// With checkboxSound off, the notification carries no sound at all.
		assertNull(notify(false).sound);
	}
}
