package it.dalralor.SplitChrono.util;

import android.text.format.Time;
import android.widget.Chronometer;

import java.util.ArrayList;

/**
 * Contains useful time and logic methods for the 
 * time splits and sets automation.
 */
public class ChronoTimeSet {

	/**
	 * Shared counter for round(); it starts at 1, rises on each matched mark and goes back to 1
	 * when round() returns END_FLG. It is shared by every caller.
	 */
	public static int stop = 1;

	/**
	 * Method that finds the 5 to 5 seconds splits.
	 * 
	 * Returns TEN_FLG when a sound has to be played, 
	 * END_FLG when the end is reached, CONTINUE_FLG otherwise.
	 * 
	 * @param chrono
	 * @param counts
	 * @param last
	 * @return
	 */
	public static int fiveToFive(Chronometer chrono, String counts, boolean last){
		// The chronometer text is expected as "MM:SS". Minutes come from the first two characters
		// and seconds from the last ones.
		int end = chrono.getText().toString().length();
		String minutes = ""+chrono.getText().charAt(0)+chrono.getText().charAt(1);
		//I get the last digit of the time
		String seconds = ""+chrono.getText().charAt(end-1);
		String chronoText = chrono.getText().toString();
		
		// A one-digit count is compared with the second minute character only. For example, counts
		// "3" matches "03:xx" as "3".
		if(counts.length() == 1){
			minutes = ""+chrono.getText().charAt(1);			
		}
		
		//I need a count "minus one" to stop one shot before the END
		int counter = new Integer(counts);
		// With counts "3", the end is signalled at "02:55", one sound before 03:00.
		counter = counter - 1;
		//Convert counter back to string to compare with chronometer text
		String lastSound = "";
		if(counter < 10){
			lastSound = "0"+counter+":55";
		}else{
			lastSound = counter+":55";			
		}

		// When last is set, the end mark moves to exactly counts:00, e.g. "03:00".
		if(last){
			counter = new Integer(counts);
			if(counts.length() < 2){
				lastSound = "0"+counter+":00";
			}else{
				lastSound = counter+":00";			
			}
		}

		// simultaneous check to deny the pass
		if(minutes.equals(counts) || chronoText.equals(lastSound) ){
			return SplitConstants.END_FLG;
		}else{
			// check if time is 00:00 (at the beginning)
			if(chronoText.equals(SplitConstants.CHRONO_START)){
				return SplitConstants.CONTINUE_FLG;
			}
			// Seconds ending in 0 or 5 sound, so a sound plays every five seconds.
			if(seconds.equals( SplitConstants.SOUND_START) || seconds.equals( SplitConstants.SOUND_FIVE_START) ){
				return SplitConstants.TEN_FLG;
			}else{
				return SplitConstants.CONTINUE_FLG;
			}
		}

	}


	/**
	 * Method that finds the 10 to 10 seconds splits.
	 *
	 * Returns TEN_FLG when a sound has to be played, 
	 * END_FLG when the end is reached, CONTINUE_FLG otherwise.
	 *
	 * @param chrono
	 * @param counts
	 * @param last
	 * @return
	 */
	public static int tenToTen(Chronometer chrono, String counts, boolean last){
		int end = chrono.getText().toString().length();
		String minutes = ""+chrono.getText().charAt(0)+chrono.getText().charAt(1);
		//I get the last digit of the time
		String seconds = ""+chrono.getText().charAt(end-1);
		String chronoText = chrono.getText().toString();

		if(counts.length() == 1){
			minutes = ""+chrono.getText().charAt(1);
		}

		//I need a count "minus one" to stop one shot before the END
		int counter = new Integer(counts);
		counter = counter - 1;
		//Convert counter back to string to compare with chronometer text
		String lastSound = "";
		if(counter < 10){
			// With counts "3", the end is signalled at "02:50".
			lastSound = "0"+counter+":50";
		}else{
			lastSound = counter+":50";
		}

		// We check here if this is the last one
		if(last){
			counter = new Integer(counts);
			if(counts.length() < 2){
				lastSound = "0"+counter+":00";
			}else{
				lastSound = counter+":00";
			}
		}

		// simultaneous check to deny the pass
		if(minutes.equals(counts) || chronoText.equals(lastSound) ){
			return SplitConstants.END_FLG;
		}else{
			// check if time is 00:00 (at the beginning)
			if(chronoText.equals(SplitConstants.CHRONO_START)){
				return SplitConstants.CONTINUE_FLG;
			}
			// Only seconds ending in 0 sound, so a sound plays every ten seconds.
			if(seconds.equals( SplitConstants.SOUND_START) ){
				return SplitConstants.TEN_FLG;
			}else{
				return SplitConstants.CONTINUE_FLG;
			}
		}

	}

	
	/**
	 * Splits on the seconds 05, 10, 20, 30, 50 and 00.
	 * 
	 * @param chrono
	 * @param counts
	 * @return
	 */
	public static int fiveTenTwenty(Chronometer chrono, String counts){
		int end = chrono.getText().toString().length();
		String minutes = ""+chrono.getText().charAt(0)+chrono.getText().charAt(1);
		//here we are working with both seconds digits
		String seconds = ""+chrono.getText().charAt(end-2)+chrono.getText().charAt(end-1);
		String chronoText = chrono.getText().toString();
		
		//I need a count "minus one" to stop one shot before the END
		int counter = new Integer(counts);
		counter = counter - 1;
		String lastSound = "";
		if(counter < 10){
			lastSound = "0"+counter+":50";
		}else{
			lastSound = counter+":50";			
		}
		
		if(counts.length() == 1){
			minutes = ""+chrono.getText().charAt(1);			
		}
		
		// simultaneous check to deny the pass
		if(minutes.equalsIgnoreCase(counts) || chronoText.equals(lastSound)){
			return SplitConstants.END_FLG;
		}else{
			// check if time is 00:00 (at the beginning) 
			if(chronoText.equals(SplitConstants.CHRONO_START)){
				return SplitConstants.CONTINUE_FLG;
			}
			if(seconds.equals( "05" ) || seconds.equals( "10" ) || seconds.equals( "20" ) ||
					seconds.equals( "30" ) || seconds.equals( "50" ) || seconds.equals( "00" )){
				return SplitConstants.TEN_FLG;
			}else{
				return SplitConstants.CONTINUE_FLG;
			}
		}

	}
	
	
	
	/**
	 * Looking for right round task
	 * 
	 *	Useful logic to recreate pause and round in chronometer
	 *
	 * @param chrono
	 * @param buzzSet
	 * @return
	 */
	public static int round(Chronometer chrono, ArrayList<String> buzzSet){
		// Call once per displayed time. A second call while the same text shows counts the mark
		// again.
		if(!buzzSet.isEmpty()){
			if(buzzSet.contains(chrono.getText().toString())){
				stop++;
				return SplitConstants.TEN_FLG;
			}else{
				// Index 0 of buzzSet is a "" placeholder, so stop reaches size only after every
				// real mark has matched. The end fires on the next non-matching tick.
				if(stop == buzzSet.size()){
					stop = 1;
					return SplitConstants.END_FLG;					
				}
			}
		}
		return SplitConstants.CONTINUE_FLG;
	}
	

	/**
	 * Builds the marks for rounds of roundMinutes, each followed by a one-minute pause. Index 0 is
	 * "". For example, rounds "3" and 3 minutes give "", "03:00", "04:00", "07:00", "08:00",
	 * "11:00".
	 */
	public static ArrayList<String> buzzSetGenerator(String rounds, int roundMinutes){
		ArrayList<String> roundSet = new ArrayList<String>();
		// string to integer
		int intRound = new Integer(rounds);
		int pauses = intRound - 1;
		
		// set cases 0 and 1
		roundSet.add(0,"");
		if(roundMinutes < 10){
			roundSet.add(1,"0"+roundMinutes+":00");
		}else{
			roundSet.add(1,roundMinutes+":00");
		}

		for(int i = 2; i <= intRound+pauses; i++){
			// Odd indexes end a round and add roundMinutes. Even indexes end a pause and add one
			// minute.
			if(i%2 != 0){
				String prec = roundSet.get(i-1);
				//Verify the double digit minute format and take in int
				String minutes = prec.substring(0, prec.indexOf(":"));
				int minute = new Integer(minutes);
				minute += roundMinutes;
				
				if(minute < 10){
					roundSet.add(i,"0"+minute+":"+"00");					
				}else{
					roundSet.add(i,minute+":"+"00");				
				}
			}else{
				String prec = roundSet.get(i-1);
				String minutes = prec.substring(0, prec.indexOf(":"));
				int minute = new Integer(minutes);
				minute++;
				
				if(minute < 10){
					roundSet.add(i,"0"+minute+":"+"00");					
				}else{
					roundSet.add(i,minute+":"+"00");					
				}
			}
		}
		

		return roundSet;
	}

	/**
	 * Builds alternating work/rest end marks after a "" at index 0, giving 2*repeat-1 marks. For
	 * example, repeat "2", work 1:30 and rest 0:45 give "", "01:30", "02:15", "03:45".
	 */
	public static ArrayList<String> custom(String repeat, int workMin, int workSec, int restMin, int restSec){

		Time workTime;
		Time restTime;
		// Converting on int
		int repInt = new Integer(repeat);
		// Round-rest or rest
		int size = (repInt*2)-1;
		// Allocating set
		ArrayList<String> roundSet = new ArrayList<String>(size);

		workTime = new Time();
		workTime.set(0, 0, 0, 0, 0, 0);
		restTime = new Time();
		restTime.set(0, 0, 0, 0, 0, 0);
		// Work time
		workTime.set(workSec, workMin , 0, 0, 0, 0);
		// Rest time
		restTime.set(restSec, restMin, 0, 0, 0, 0);

		roundSet.add(0,"");
		roundSet.add(1,formatTime(workTime));

		for(int i = 2; i <= size; i++){
			String prec = roundSet.get(i-1);
			
			String minStr = prec.substring(0, prec.indexOf(":"));
			String secStr = prec.substring(prec.indexOf(":")+1);
			Time newTime = new Time();
			newTime.set(0, 0, 0, 0, 0, 0);
			int min = new Integer(minStr);
			int sec = new Integer(secStr);
			// if odd round
			if(i%2 != 0){
				sec += workTime.second;
				min += workTime.minute;

				// A single carry is enough only when the stored seconds and the added seconds are
				// both below 60.
				if(sec >= 60){
					min++;
					sec -= 60;
				}
				// check max time
				if(min >= 60){
					min = 0;
					sec = 0;
				}
				newTime.set(sec, min, 0, 0, 0, 0);

				roundSet.add(i,formatTime(newTime));
			}else{
				// Even indexes add the rest time.
				sec += restTime.second;
				min += restTime.minute;
				if(sec >= 60){
					min++;
					sec -= 60;
				}
				// check max time
				if(min >= 60){
					min = 0;
					sec = 0;
				}

				newTime.set(sec, min, 0, 0, 0, 0);

				roundSet.add(i,formatTime(newTime));
			}
		}

		return roundSet;
	}

	/**
	 * Method that insert 0 in the MM:SS time format.
	 * 
	 * @param time
	 * @return str
	 */
	private static String formatTime(Time time){
		String strTime;
		if(time.minute < 10){
			strTime = "0"+time.minute;
		}else{
			strTime = ""+time.minute;
		}
		if(time.second < 10){
			strTime += ":0"+time.second;
		}else{
			strTime += ":"+time.second;
		}

		return strTime;
	}
}
