/*
 * Robolectric tests drive the main screen and the settings screen end to end, through the same
 * taps, menu items and dialogs a user would use. Each test writes the default preferences or the
 * "myCustomSharedPrefs" file first, then launches. The helpers launch, start, next and marks then
 * move the main looper's clock forward and read back two things: the notification posted under id
 * 1010 and the chronometer text. A run's splits come out as a string such as "00:30 00:40 00:50
 * end", so one assertion can check a whole timing scheme.
 */
package it.dalralor.SplitChrono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.ViewRootImpl;
import android.widget.PopupMenu;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import it.dalralor.SplitChrono.preferences.Preferences;
import it.dalralor.SplitChrono.util.SplitConstants;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's jobs as Robolectric launches it: the main screen, timed runs, the menu dialogs, the
 * settings screen and its dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class SplitChronoTest {

	/**
	 * Application context shared by every helper, so the preferences and the notification manager
	 * the tests read are the ones the activities use.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * The helpers read the app's posted notifications back from this manager's shadow.
	 */
	private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

	/**
	 * Holds the checkbox and "listPref" keys that the settings screen writes and the main screen
	 * reads.
	 */
	private SharedPreferences settings() {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Separate preferences file that holds the custom work and rest times and the chosen split and
	 * end sound names.
	 */
	private SharedPreferences custom() {
		return context.getSharedPreferences("myCustomSharedPrefs", Context.MODE_PRIVATE);
	}

	/** Launches the app and shows its window, as the window manager would, so the chronometer ticks */
	private SplitChrono launch() {
		SplitChrono activity = Robolectric.buildActivity(SplitChrono.class).setup().get();
		((ViewRootImpl) activity.getWindow().getDecorView().getViewRootImpl()).dispatchAppVisibility(true);
		// Runs the main-looper tasks that the visibility change posted, before the test starts
		// touching views.
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	/** Types the count and presses Start */
	private SplitChrono start(String count) {
		SplitChrono activity = launch();
		// The count is typed before the click, because the Start handler reads it from the input
		// field when pressed.
		activity.inputTxt.setText(count);
		activity.startBut.performClick();
		return activity;
	}

	/** Runs the clock in half-second steps until a notification comes, for at most the given seconds */
	private Notification next(int seconds) {
		// Two steps per second, so next(10) tries twenty 500 ms steps and gives up after ten
		// seconds of simulated time.
		for (int step = 0; step < 2 * seconds; step++) {
			// Clears earlier notifications before each step, so a notification found here was
			// posted during this step and not left over from an earlier split.
			notifications.cancelAll();
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
			// 1010 is the id that both the split and the end notifications are read from.
			Notification notification = shadowOf(notifications).getNotification(1010);
			if (notification != null)
				return notification;
		}
		return null;
	}

	/** Runs to the end; gives the chronometer's time at each notification, "end" after the one that stops the run */
	private String marks(SplitChrono activity) {
		String marks = "";
		// Each pass waits for one notification, up to 130 seconds; if none comes, the assert stops
		// the test rather than letting the loop spin forever.
		while (activity.started) {
			Notification notification = next(130);
			assertNotNull("no notification by " + activity.chrono.getText(), notification);
			// started is read after the notification arrives, so only the notification that ended
			// the run gets " end" after its time.
			marks += " " + activity.chrono.getText() + (activity.started ? "" : " end");
		}
		// Removes the leading space left by the first append.
		return marks.trim();
	}

	private String sound(int raw) {
		// Expected sound string: RES_PATH followed by the raw resource id, compared with
		// Notification.sound.toString().
		return SplitConstants.RES_PATH + raw;
	}

	private int background(SplitChrono activity) {
		// Tells which drawable resource the main layout's background was built from, so the visual
		// split signal can be checked.
		return shadowOf(activity.general.getBackground()).getCreatedFromResId();
	}

	/** The options menu, as the window builds it for the action bar */
	private Menu optionsMenu(SplitChrono activity) {
		// A PopupMenu supplies an empty Menu for the activity to fill, so the menu items can be
		// selected without an action bar.
		Menu menu = new PopupMenu(activity, activity.prefBut).getMenu();
		activity.onCreateOptionsMenu(menu);
		return menu;
	}

	/** Taps a row of the settings list */
	private void click(Preferences settings, String key) {
		ListView list = settings.getListView();
		// Finds the row whose adapter item is the same Preference object as the key's, then clicks
		// it as a tap would; idling afterwards lets any dialog or posted work appear.
		for (int row = 0; row < list.getAdapter().getCount(); row++) {
			if (list.getAdapter().getItem(row) == settings.findPreference(key))
				list.performItemClick(null, row, 0);
		}
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void startShowsTheMainScreenHoldsTheWakeLockAndTakesTheOrientationSetting() {
		// A plain launch shows the default texts and font, holds the wake lock and asks for
		// portrait.
		SplitChrono activity = launch();
		assertEquals("00:00", activity.chrono.getText().toString());
		assertEquals("fonts/Digital.ttf", shadowOf(activity.chrono.getTypeface()).getFontDescription().getFamilyName());
		assertEquals("Start", activity.startBut.getText().toString());
		assertEquals("Reset", activity.resetBut.getText().toString());
		assertEquals("Settings", activity.prefBut.getText().toString());
		assertEquals("minutes", activity.label_round.getText().toString());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

		// A second activity is sent to the background to show the wake lock is released on stop
		// and held again after restart and resume.
		ActivityController<SplitChrono> background = Robolectric.buildActivity(SplitChrono.class).setup().pause().stop();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		background.restart().resume();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		background.pause().stop().destroy();

		// With checkboxPref on, a fresh launch asks for landscape instead.
		settings().edit().putBoolean("checkboxPref", true).commit();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, launch().getRequestedOrientation());
	}

	@Test
	public void aRunSignalsEachSplitAndEndsOneSplitBeforeTheCount() {
		// Vibration and the visual signal are turned on, so the split must carry DEFAULT_VIBRATE
		// and must swap the background.
		settings().edit().putBoolean("checkboxVib", true).putBoolean("checkboxVisual", true).commit();
		// With count "1" and the default scheme, splits come every ten seconds: 00:10, 00:20 and
		// on to 00:50, where the run ends, one split before the full minute.
		SplitChrono activity = start("1");
		Notification split = next(10);
		assertEquals("00:10", activity.chrono.getText().toString());
		assertEquals(sound(R.raw.bell), split.sound.toString());
		assertEquals(Notification.DEFAULT_VIBRATE, split.defaults);
		assertEquals("Split reached", split.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(SplitChrono.class.getName(), shadowOf(split.contentIntent).getSavedIntent().getComponent().getClassName());
		// The first split switches the background to back_rest, and the next split switches it
		// back.
		assertEquals(R.drawable.back_rest, background(activity));
		next(10);
		assertEquals(R.drawable.background, background(activity));

		assertEquals("00:30 00:40 00:50 end", marks(activity));
		// The final notification carries boxing_bell where the splits carry bell.
		assertEquals(sound(R.raw.boxing_bell), shadowOf(notifications).getNotification(1010).sound.toString());
		assertEquals("Start", activity.startBut.getText().toString());
	}

	@Test
	public void theFiveSecondAndFiveTenTwentySchemesSplitAtTheirMarks() {
		// radioFive splits every five seconds; for count "1" it ends at 00:55, one split short of
		// the minute.
		settings().edit().putString("listPref", "radioFive").commit();
		assertEquals("00:05 00:10 00:15 00:20 00:25 00:30 00:35 00:40 00:45 00:50 00:55 end", marks(start("1")));
		settings().edit().putString("listPref", "radioFtt").commit();
		// radioFtt marks 5, 10, 20, 30 and 50 seconds, then again from 01:00 the same way, so
		// 00:40 never appears and count "2" ends at 01:50.
		assertEquals("00:05 00:10 00:20 00:30 00:50 01:00 01:05 01:10 01:20 01:30 01:50 end", marks(start("2")));
	}

	@Test
	public void anEmptyCountRunsTwoMinutesAndStartAgainStops() {
		// An empty count raises the toast and falls back to two minutes, giving ten-second splits
		// that end at 01:50.
		SplitChrono activity = start("");
		assertEquals("No value given: 2 minutes used for rounds or minutes!", ShadowToast.getTextOfLatestToast());
		assertEquals("00:10 00:20 00:30 00:40 00:50 01:00 01:10 01:20 01:30 01:40 01:50 end", marks(activity));

		// A second Start begins a new run; a click after its first split stops it, and twenty
		// quiet seconds show that no further notification is posted.
		activity.startBut.performClick();
		next(10);
		activity.startBut.performClick();
		assertFalse(activity.started);
		assertEquals("Start", activity.startBut.getText().toString());
		assertNull(next(20));
	}

	@Test
	public void roundsSplitAtTheEndOfEachRoundAndPause() {
		// For count "2" the marks show two-minute rounds with a one-minute rest between them:
		// 02:00, 03:00, 05:00, then 05:01 ends the run.
		settings().edit().putString("listPref", "radioRound").commit();
		SplitChrono activity = start("2");
		assertEquals("02:00 03:00 05:00 05:01 end", marks(activity));
		assertEquals("rounds", activity.label_round.getText().toString());
	}

	@Test
	public void customRoundsFallBackToTenSecondsWithTheirToasts() {
		// With no stored custom times, both work and rest fall back to 10 seconds, so two rounds
		// mark 00:10, 00:20 and 00:30, and the run ends at 00:31.
		settings().edit().putString("listPref", "radioCustomRound").commit();
		SplitChrono activity = start("2");
		assertTrue(ShadowToast.showedToast("No value given: 10 seconds used for work seconds!"));
		assertTrue(ShadowToast.showedToast("No value given: 10 seconds used for rest seconds!"));
		assertEquals("00:10 00:20 00:30 00:31 end", marks(activity));

		// Minutes of "1" with empty seconds give a one-minute work time, so one round marks 01:00
		// and ends at 01:01.
		custom().edit().putString("wrkMinVal", "1").putString("wrkSecVal", "").putString("rstMinVal", "1").putString("rstSecVal", "").commit();
		assertEquals("01:00 01:01 end", marks(start("1")));
	}

	@Test
	public void resetStopsZeroesAndClearsTheCount() {
		// Reset is pressed mid-run, after the first split at 00:10.
		SplitChrono activity = start("3");
		next(10);
		assertEquals("00:10", activity.chrono.getText().toString());
		activity.resetBut.performClick();
		assertFalse(activity.started);
		assertEquals("", activity.inputTxt.getText().toString());
		// No notification in twenty seconds, and the chronometer stays at 00:00, so the clock has
		// stopped and been zeroed.
		assertNull(next(20));
		assertEquals("00:00", activity.chrono.getText().toString());
	}

	@Test
	public void helpAndAboutShowTheirTextInADialogThatItsButtonCloses() {
		SplitChrono activity = launch();
		// One menu serves both selections, because findItem only looks up the items that were
		// inflated into it.
		Menu menu = optionsMenu(activity);
		activity.onOptionsItemSelected(menu.findItem(R.id.help));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(context.getString(R.string.help_text), ((TextView) dialog.findViewById(R.id.TextView01)).getText().toString());
		assertEquals(R.drawable.icon, shadowOf(((ImageView) dialog.findViewById(R.id.ImageView01)).getDrawable()).getCreatedFromResId());
		dialog.findViewById(R.id.Button01).performClick();
		assertFalse(dialog.isShowing());

		// The checks reuse the earlier dialog reference, so they pass only because the app shows
		// that same Dialog again with the about text.
		activity.onOptionsItemSelected(menu.findItem(R.id.info));
		assertTrue(dialog.isShowing());
		assertEquals(context.getString(R.string.about_text), ((TextView) dialog.findViewById(R.id.TextView01)).getText().toString());
	}

	@Test
	public void theSettingsScreenOpensFromTheButtonAndTheMenuAndKeepsTheChoices() {
		SplitChrono activity = launch();
		// getNextStartedActivity returns the started intents in order, first the button's and then
		// the menu item's.
		activity.prefBut.performClick();
		assertEquals(Preferences.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.onOptionsItemSelected(optionsMenu(activity).findItem(R.id.prefs));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Preferences.class.getName(), intent.getComponent().getClassName());

		Preferences settings = Robolectric.buildActivity(Preferences.class, intent).setup().get();
		// Each of these checkboxes reads false before the tap and true after it; checkboxSound
		// reads true by default, so its tap turns it off.
		for (String key : new String[] {"checkboxPref", "checkboxVib", "checkboxLast", "checkboxVisual"}) {
			click(settings, key);
			assertTrue(key, settings().getBoolean(key, false));
		}
		click(settings, "checkboxSound");
		assertFalse(settings().getBoolean("checkboxSound", true));

		// customPref stays disabled until radioCustomRound is chosen, and item 5 of the list
		// dialog is that choice.
		assertFalse(settings.findPreference("customPref").isEnabled());
		click(settings, "listPref");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
		shadowOf(getMainLooper()).idle();
		assertEquals("radioCustomRound", settings().getString("listPref", null));
		assertTrue(settings.findPreference("customPref").isEnabled());
		assertEquals("Set the work and rest times below for Custom rounds", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theCustomTimeDialogSavesTheTimesThatTheNextRunUses() {
		// radioCustomRound is set first, since customPref is disabled under any other scheme.
		settings().edit().putString("listPref", "radioCustomRound").commit();
		Preferences settings = Robolectric.buildActivity(Preferences.class).setup().get();
		click(settings, "customPref");
		Dialog dialog = ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.seekBarSecWrk)).setProgress(21);
		dialog.findViewById(R.id.minusWrkSecBtn).performClick();
		dialog.findViewById(R.id.minusWrkMinBtn).performClick();
		dialog.findViewById(R.id.plusRstMinBtn).performClick();
		assertEquals("20", ((TextView) dialog.findViewById(R.id.wrkSecVal)).getText().toString());
		dialog.findViewById(R.id.setButton).performClick();
		assertFalse(dialog.isShowing());
		SharedPreferences saved = custom();
		// The four stored strings are joined so that one assertion checks them all: work 0 min 20
		// s, rest 1 min 0 s.
		assertEquals("0:20 1:0", saved.getString("wrkMinVal", null) + ":" + saved.getString("wrkSecVal", null)
				+ " " + saved.getString("rstMinVal", null) + ":" + saved.getString("rstSecVal", null));

		// With those times and count "2": 00:20 work, 01:20 after the rest, 01:40 second work, and
		// the run ends at 01:41.
		assertEquals("00:20 01:20 01:40 01:41 end", marks(start("2")));
	}

	@Test
	public void theSoundDialogsSaveAndPlayTheSoundsThatTheNotificationsThenCarry() {
		// Collects every MediaPlayer the app creates, so the previews can be checked after each
		// choice.
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// Every sound source reports a 500 ms duration with no preparation delay, so a preview can
		// start playing at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		Preferences settings = Robolectric.buildActivity(Preferences.class).setup().get();
		click(settings, "customSndPref");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(1);
		shadowOf(dialog).clickOnItem(2);
		// The newest player is previewing item 2, air_horn, and every earlier preview player has
		// reached END.
		MediaPlayer preview = players.get(players.size() - 1);
		assertTrue(preview.isPlaying());
		assertEquals(R.raw.air_horn, shadowOf(preview).getSourceResId());
		for (MediaPlayer player : players.subList(0, players.size() - 1))
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		// After this button the choice is kept under "split" as "Air horn", as checked below.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		click(settings, "customSndEndPref");
		AlertDialog endDialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("End sound", shadowOf(endDialog).getTitle().toString());
		// Item 4 of the end dialog is stored under "end" as "Single beep".
		shadowOf(endDialog).clickOnItem(4);
		assertEquals("Air horn", custom().getString("split", null));
		assertEquals("Single beep", custom().getString("end", null));

		SplitChrono activity = start("1");
		// The first split, at 00:10, now carries air_horn; the end notification then carries
		// single_bip.
		assertEquals(sound(R.raw.air_horn), next(10).sound.toString());
		assertEquals("00:20 00:30 00:40 00:50 end", marks(activity));
		assertEquals(sound(R.raw.single_bip), shadowOf(notifications).getNotification(1010).sound.toString());
	}
}
