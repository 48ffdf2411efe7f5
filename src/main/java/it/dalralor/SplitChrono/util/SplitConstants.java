package it.dalralor.SplitChrono.util;

/**
 * Just some constants.
 */
public class SplitConstants {
	
	// times
	public static final String CHRONO_START = "00:00";

	// default vars
	public static final String DEFAULT_SEC_RST_WRK = "10";
	public static final String DEFAULT_MIN_RST_WRK = "0";
	public static final String DEFAULT_TIME_TO_SPLIT = "2";
		
	// Sound start splitter (last digit of the seconds)
	public static final String SOUND_START = "0";
	public static final String SOUND_FIVE_START = "5";
	
	// flags
	public static final int TEN_FLG = 10;
	public static final int CONTINUE_FLG = 1;
	public static final int END_FLG = 0;
	
	// descriptions
	public static final String NO_SND = "no_sound";
	
	// dialog ids
	public static final String INFO_ID = "info";
	public static final String HELP_ID = "help";

	// sound preference keys
	public static final String SPLIT_SND = "split";
	public static final String END_SND = "end";
	
	/**
	 * A raw resource id is appended to this prefix to build the notification sound Uri.
	 */
	public static final String RES_PATH = "android.resource://it.dalralor.SplitChrono/";
}
