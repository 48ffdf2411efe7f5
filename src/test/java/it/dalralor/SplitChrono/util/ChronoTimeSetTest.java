/*
 * Calls ChronoTimeSet's split functions directly on a Chronometer whose text is set by hand,
 * covering times and settings that the full runs never reach. No clock ticks here: each call
 * returns TEN_FLG for a split, END_FLG for the end, or a list of round marks.
 */
package it.dalralor.SplitChrono.util;

import static org.junit.Assert.assertEquals;

import android.widget.Chronometer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The split rules that the runs rest on, at the times that the job tests don't reach */
@RunWith(RobolectricTestRunner.class)
public class ChronoTimeSetTest {

	/**
	 * Setting the text directly lets a split function read any time without running the clock.
	 */
	private Chronometer at(String time) {
		Chronometer chrono = new Chronometer(RuntimeEnvironment.getApplication());
		chrono.setText(time);
		return chrono;
	}

	@Test
	public void theLastSettingMovesTheEndToTheFullCount() {
		// With the last flag on and count "1", 00:55 is still a split and 01:00 becomes the end,
		// instead of the end coming one split before the count.
		assertEquals(SplitConstants.TEN_FLG, ChronoTimeSet.fiveToFive(at("00:55"), "1", true));
		assertEquals(SplitConstants.END_FLG, ChronoTimeSet.fiveToFive(at("01:00"), "1", true));
		assertEquals(SplitConstants.TEN_FLG, ChronoTimeSet.tenToTen(at("00:50"), "1", true));
		assertEquals(SplitConstants.END_FLG, ChronoTimeSet.tenToTen(at("01:00"), "1", true));
	}

	@Test
	public void aTwoDigitCountIsComparedWithBothMinuteDigits() {
		// For count "10", 01:00 is only a split, because both minute digits are compared, while
		// 09:50 and 09:55 end the run one split before 10:00.
		assertEquals(SplitConstants.TEN_FLG, ChronoTimeSet.tenToTen(at("01:00"), "10", false));
		assertEquals(SplitConstants.END_FLG, ChronoTimeSet.tenToTen(at("09:50"), "10", false));
		assertEquals(SplitConstants.END_FLG, ChronoTimeSet.fiveToFive(at("09:55"), "10", false));
	}

	@Test
	public void roundMarksAddTheRoundAndRestTimesCarryingSeconds() {
		// Marks start with an empty entry, then alternate work and rest: three-minute rounds with
		// a one-minute rest give 03:00, 04:00, 07:00; 0:45 work plus 0:30 rest carries 75 seconds
		// into 01:15.
		assertEquals(Arrays.asList("", "03:00", "04:00", "07:00"), ChronoTimeSet.buzzSetGenerator("2", 3));
		assertEquals(Arrays.asList("", "00:45", "01:15", "02:00"), ChronoTimeSet.custom("2", 0, 45, 0, 30));
	}
}
