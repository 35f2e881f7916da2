package com.db.ta.sdk;

public final class R {

    public static final class styleable {
        public static final int GifView_gif = 0;
        public static final int GifView_paused = 1;
        public static final int[] GifView = {2130772284, 2130772285};
        public static final int TMAwView_shape = 0;
        public static final int[] TMAwView = {2130772353};
        public static final int TMBrTmView_TMBr_size = 0;
        public static final int[] TMBrTmView = {2130772354};
        public static final int TMNaTmView_TMNa_size = 0;
        public static final int[] TMNaTmView = {2130772355};
        public static final int TMShTmView_countTime = 0;
        public static final int[] TMShTmView = {2130772356};
    }

    public static final class drawable {
        public static final int default_image_background = 2130837934;
        public static final int tm_ad_icon = 2130837923;
        public static final int tm_btn_back_normal = 2130837924;
        public static final int tm_btn_photograph = 2130837925;
        public static final int tm_close = 2130837926;
        public static final int tm_count_down_bg = 2130837927;
        public static final int tm_new_close = 2130837928;
        public static final int tm_progress_bar_horizontal = 2130837929;
        public static final int progress_bar_bg = 2130837937;
    }

    public static final class attr {
        public static final int TMBr_size = 2130772354;
        public static final int TMNa_size = 2130772355;
        public static final int countTime = 2130772356;
        public static final int gif = 2130772284;
        public static final int paused = 2130772285;
        public static final int shape = 2130772353;
    }

    public static final class id {
        public static final int TMBr = 2131689595;
        public static final int TMNa_750_180 = 2131689597;
        public static final int TMNa_750_420 = 2131689598;
        public static final int ad_icon = 2131690082;
        public static final int browser_controller_back = 2131690076;
        public static final int browser_controller_back2 = 2131690078;
        public static final int browser_controller_title = 2131690077;
        public static final int close_button = 2131690081;
        public static final int image_content = 2131690079;
        public static final int image_gif = 2131690080;
        public static final int time_button = 2131690085;
        public static final int tm_common_web_browser_layout = 2131690075;
        public static final int circular = 2131689593;
        public static final int square = 2131689594;
        public static final int lander_TMBr = 2131689596;
        public static final int my_profile_tracker = 2131690083;
        public static final int layout_frame = 2131690084;
    }

    public static final class layout {
        public static final int tm_activity_webview_in_sdk = 2130968812;
        public static final int tm_browser_controller = 2130968813;
        public static final int tm_dialog_tmit = 2130968814;
        public static final int tm_progress_horizontal = 2130968815;
        public static final int tm_splash_container = 2130968816;
    }

    public static final class string {
        public static final int app_name = 2131230938;
    }

    public static final class style {
        public static final int Theme_CustomDialog = 2131427653;
        public static final int Widget_GifView = 2131427748;
        public static final int MyTheme = 2131427541;
    }
}
