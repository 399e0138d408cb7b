package com.cybelix.game.client.geetest;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class array {
        public static final int select_image_dialog_items=0x7f080000;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020042;
    }
    public static final class id {
        public static final int change_log=0x7f0a0003;
        public static final int update_contents=0x7f0a0006;
        public static final int update_time=0x7f0a0002;
        public static final int update_title=0x7f0a0001;
    }
    public static final class layout {
        public static final int changelog=0x7f030001;
        public static final int update_content=0x7f030004;
    }
    public static final class string {
        public static final int app_name=0x7f060002;
        public static final int btn_update_no=0x7f060016;
        public static final int btn_update_yes=0x7f060015;
        public static final int change_portrait_prompt=0x7f06000c;
        public static final int crash_dialog_cancel=0x7f06000a;
        public static final int crash_dialog_message=0x7f060005;
        public static final int crash_dialog_report=0x7f060009;
        public static final int crash_dialog_title=0x7f060004;
        public static final int crash_report_send_toast=0x7f060003;
        public static final int crop_portrait_failed=0x7f060010;
        public static final int download_complete_message=0x7f060014;
        public static final int download_complete_title=0x7f060013;
        public static final int load_portrait_failed=0x7f06000f;
        public static final int no_browser_installed=0x7f060011;
        public static final int pick_portrait_title=0x7f06000d;
        public static final int processing=0x7f06000b;
        public static final int qq_not_installed=0x7f060012;
        public static final int report_email_subject=0x7f060006;
        public static final int report_email_text=0x7f060007;
        public static final int report_email_title=0x7f060008;
        public static final int unable_to_use_camara=0x7f06000e;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070001;
        public static final int AppTheme=0x7f070002;
        public static final int Transparent_Dialog=0x7f070003;
    }
}
