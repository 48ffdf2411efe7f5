package it.dalralor.SplitChrono;

public final class R {
    public static final class array {
        public static final int listArray = 0x7f050000;
        public static final int listValues = 0x7f050001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int back_rest = 0x7f020000;
        public static final int background = 0x7f020001;
        public static final int button = 0x7f020002;
        public static final int icon = 0x7f020003;
        public static final int icon_no_bg = 0x7f020004;
        public static final int icon_old = 0x7f020005;
        public static final int set_but_off = 0x7f020006;
        public static final int set_but_off_mini = 0x7f020007;
        public static final int set_but_on = 0x7f020008;
        public static final int set_but_on_mini = 0x7f020009;
    }
    public static final class id {
        public static final int Button01 = 0x7f080003;
        public static final int Container = 0x7f080004;
        public static final int Dashboard = 0x7f080020;
        public static final int General = 0x7f08001b;
        public static final int ImageView01 = 0x7f080000;
        public static final int ScrollView01 = 0x7f080001;
        public static final int ScrollView02 = 0x7f080005;
        public static final int Settings = 0x7f08001c;
        public static final int TextView01 = 0x7f080002;
        public static final int help = 0x7f080025;
        public static final int info = 0x7f080026;
        public static final int inputLabel = 0x7f08001f;
        public static final int minusRstMinBtn = 0x7f080012;
        public static final int minusRstSecBtn = 0x7f080017;
        public static final int minusWrkMinBtn = 0x7f080008;
        public static final int minusWrkSecBtn = 0x7f08000d;
        public static final int minutes = 0x7f080022;
        public static final int myChrono = 0x7f08001e;
        public static final int plusRstMinBtn = 0x7f080014;
        public static final int plusRstSecBtn = 0x7f080019;
        public static final int plusWrkMinBtn = 0x7f08000a;
        public static final int plusWrkSecBtn = 0x7f08000f;
        public static final int prefs = 0x7f080024;
        public static final int resetBut = 0x7f080023;
        public static final int restLabel = 0x7f080010;
        public static final int restSecLabel = 0x7f080015;
        public static final int rstMinVal = 0x7f080011;
        public static final int rstSecVal = 0x7f080016;
        public static final int seekBarMinRst = 0x7f080013;
        public static final int seekBarMinWrk = 0x7f080009;
        public static final int seekBarSecRst = 0x7f080018;
        public static final int seekBarSecWrk = 0x7f08000e;
        public static final int setButton = 0x7f08001a;
        public static final int setUpButton = 0x7f08001d;
        public static final int startButton = 0x7f080021;
        public static final int workLabel = 0x7f080006;
        public static final int workSecLabel = 0x7f08000b;
        public static final int wrkMinVal = 0x7f080007;
        public static final int wrkSecVal = 0x7f08000c;
    }
    public static final class layout {
        public static final int help_info_dialog = 0x7f030000;
        public static final int input_time_dialog = 0x7f030001;
        public static final int main = 0x7f030002;
        public static final int preferences = 0x7f030003;
    }
    public static final class menu {
        public static final int split_chrono_menu = 0x7f070000;
    }
    public static final class raw {
        public static final int air_horn = 0x7f040000;
        public static final int bell = 0x7f040001;
        public static final int boxing_bell = 0x7f040002;
        public static final int single_bip = 0x7f040003;
        public static final int timer = 0x7f040004;
    }
    public static final class string {
        public static final int about_text = 0x7f06003c;
        public static final int about_text_title = 0x7f06003b;
        public static final int app_name = 0x7f060001;
        public static final int box_bel = 0x7f060033;
        public static final int close_label = 0x7f060037;
        public static final int def_snd = 0x7f060036;
        public static final int hello = 0x7f060000;
        public static final int help_text = 0x7f06003a;
        public static final int help_text_title = 0x7f06002a;
        public static final int horn = 0x7f060035;
        public static final int label_10 = 0x7f060004;
        public static final int label_2_min = 0x7f060006;
        public static final int label_3_min = 0x7f060007;
        public static final int label_5 = 0x7f060003;
        public static final int label_5_10 = 0x7f060005;
        public static final int label_custom = 0x7f060008;
        public static final int menu_about_but = 0x7f060018;
        public static final int menu_help_but = 0x7f060017;
        public static final int minus_sign = 0x7f06002d;
        public static final int minutes_label = 0x7f06000b;
        public static final int notif = 0x7f060002;
        public static final int plus_sign = 0x7f06002c;
        public static final int preferences_cat_1 = 0x7f060019;
        public static final int preferences_cat_2 = 0x7f06001a;
        public static final int preferences_end_sound = 0x7f060031;
        public static final int preferences_end_sound_tit = 0x7f06002f;
        public static final int preferences_last_rest = 0x7f060025;
        public static final int preferences_last_rest_tit = 0x7f060024;
        public static final int preferences_orient = 0x7f06001f;
        public static final int preferences_orient_tit = 0x7f06001e;
        public static final int preferences_sound = 0x7f060023;
        public static final int preferences_sound_tit = 0x7f060022;
        public static final int preferences_ssound = 0x7f060030;
        public static final int preferences_ssound_tit = 0x7f06002e;
        public static final int preferences_times = 0x7f06001c;
        public static final int preferences_times_tit = 0x7f06001b;
        public static final int preferences_times_toast = 0x7f06001d;
        public static final int preferences_vib = 0x7f060021;
        public static final int preferences_vib_tit = 0x7f060020;
        public static final int reset_but_label = 0x7f060013;
        public static final int rest_label = 0x7f06000e;
        public static final int rest_sec_label = 0x7f060010;
        public static final int rnd_min_label = 0x7f060009;
        public static final int round_label = 0x7f06000a;
        public static final int seconds_label = 0x7f06000c;
        public static final int set_preferences = 0x7f060016;
        public static final int set_values_but = 0x7f060029;
        public static final int set_values_category = 0x7f060027;
        public static final int set_values_category_tit = 0x7f060026;
        public static final int set_values_title = 0x7f060028;
        public static final int sin_bel = 0x7f060034;
        public static final int sin_bip = 0x7f060032;
        public static final int start_but_label = 0x7f060011;
        public static final int stop_but_label = 0x7f060012;
        public static final int toast_text = 0x7f060014;
        public static final int toast_text_for = 0x7f060015;
        public static final int visual = 0x7f060039;
        public static final int visual_tit = 0x7f060038;
        public static final int work_label = 0x7f06000d;
        public static final int work_sec_label = 0x7f06000f;
        public static final int zero_value = 0x7f06002b;
    }
}
