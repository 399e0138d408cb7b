package com.cybelix.game.android.sharesdk.sms;

public final class R {
	public static final class style {
		public static final int AppBaseTheme=2131165185;
		public static final int AppTheme=2131165186;
		public static final int Transparent_Dialog=2131165187;
	}

	public static final class string {
		public static final int action_settings=2131099672;
		public static final int app_name=2131099650;
		public static final int btn_update_no=2131099670;
		public static final int btn_update_yes=2131099669;
		public static final int change_portrait_prompt=2131099660;
		public static final int crash_dialog_cancel=2131099658;
		public static final int crash_dialog_message=2131099653;
		public static final int crash_dialog_report=2131099657;
		public static final int crash_dialog_title=2131099652;
		public static final int crash_report_send_toast=2131099651;
		public static final int crop_portrait_failed=2131099664;
		public static final int download_complete_message=2131099668;
		public static final int download_complete_title=2131099667;
		public static final int hello_world=2131099673;
		public static final int load_portrait_failed=2131099663;
		public static final int no_browser_installed=2131099665;
		public static final int pick_portrait_title=2131099661;
		public static final int processing=2131099659;
		public static final int qq_not_installed=2131099666;
		public static final int report_email_subject=2131099654;
		public static final int report_email_text=2131099655;
		public static final int report_email_title=2131099656;
		public static final int smssdk_appkey=2131099772;
		public static final int smssdk_appkey_dialog_title=2131099771;
		public static final int smssdk_appkey_hint=2131099773;
		public static final int smssdk_appsecret=2131099774;
		public static final int smssdk_appsecrethint=2131099775;
		public static final int smssdk_bind_mobile_show=2131099769;
		public static final int smssdk_contact=2131099770;
		public static final int smssdk_error_desc_400=2131099675;
		public static final int smssdk_error_desc_401=2131099676;
		public static final int smssdk_error_desc_402=2131099677;
		public static final int smssdk_error_desc_403=2131099678;
		public static final int smssdk_error_desc_404=2131099679;
		public static final int smssdk_error_desc_405=2131099680;
		public static final int smssdk_error_desc_406=2131099681;
		public static final int smssdk_error_desc_407=2131099682;
		public static final int smssdk_error_desc_408=2131099683;
		public static final int smssdk_error_desc_418=2131099684;
		public static final int smssdk_error_desc_419=2131099685;
		public static final int smssdk_error_desc_450=2131099686;
		public static final int smssdk_error_desc_451=2131099687;
		public static final int smssdk_error_desc_452=2131099688;
		public static final int smssdk_error_desc_453=2131099689;
		public static final int smssdk_error_desc_454=2131099690;
		public static final int smssdk_error_desc_455=2131099691;
		public static final int smssdk_error_desc_456=2131099692;
		public static final int smssdk_error_desc_457=2131099693;
		public static final int smssdk_error_desc_458=2131099694;
		public static final int smssdk_error_desc_459=2131099695;
		public static final int smssdk_error_desc_460=2131099696;
		public static final int smssdk_error_desc_461=2131099697;
		public static final int smssdk_error_desc_462=2131099698;
		public static final int smssdk_error_desc_463=2131099699;
		public static final int smssdk_error_desc_464=2131099700;
		public static final int smssdk_error_desc_465=2131099701;
		public static final int smssdk_error_desc_466=2131099702;
		public static final int smssdk_error_desc_467=2131099703;
		public static final int smssdk_error_desc_468=2131099704;
		public static final int smssdk_error_desc_469=2131099705;
		public static final int smssdk_error_desc_470=2131099706;
		public static final int smssdk_error_desc_471=2131099707;
		public static final int smssdk_error_desc_472=2131099708;
		public static final int smssdk_error_desc_473=2131099709;
		public static final int smssdk_error_desc_474=2131099710;
		public static final int smssdk_error_desc_475=2131099711;
		public static final int smssdk_error_desc_476=2131099712;
		public static final int smssdk_error_desc_477=2131099713;
		public static final int smssdk_error_desc_478=2131099714;
		public static final int smssdk_error_desc_500=2131099715;
		public static final int smssdk_error_desc_600=2131099716;
		public static final int smssdk_error_desc_601=2131099717;
		public static final int smssdk_error_desc_602=2131099718;
		public static final int smssdk_error_desc_603=2131099719;
		public static final int smssdk_error_desc_604=2131099720;
		public static final int smssdk_error_desc_605=2131099721;
		public static final int smssdk_error_desc_server_busy=2131099674;
		public static final int smssdk_error_detail_400=2131099722;
		public static final int smssdk_error_detail_401=2131099723;
		public static final int smssdk_error_detail_402=2131099724;
		public static final int smssdk_error_detail_403=2131099725;
		public static final int smssdk_error_detail_404=2131099726;
		public static final int smssdk_error_detail_405=2131099727;
		public static final int smssdk_error_detail_406=2131099728;
		public static final int smssdk_error_detail_407=2131099729;
		public static final int smssdk_error_detail_408=2131099730;
		public static final int smssdk_error_detail_418=2131099731;
		public static final int smssdk_error_detail_419=2131099732;
		public static final int smssdk_error_detail_450=2131099733;
		public static final int smssdk_error_detail_451=2131099734;
		public static final int smssdk_error_detail_452=2131099735;
		public static final int smssdk_error_detail_453=2131099736;
		public static final int smssdk_error_detail_454=2131099737;
		public static final int smssdk_error_detail_455=2131099738;
		public static final int smssdk_error_detail_456=2131099739;
		public static final int smssdk_error_detail_457=2131099740;
		public static final int smssdk_error_detail_458=2131099741;
		public static final int smssdk_error_detail_459=2131099742;
		public static final int smssdk_error_detail_460=2131099743;
		public static final int smssdk_error_detail_461=2131099744;
		public static final int smssdk_error_detail_462=2131099745;
		public static final int smssdk_error_detail_463=2131099746;
		public static final int smssdk_error_detail_464=2131099747;
		public static final int smssdk_error_detail_465=2131099748;
		public static final int smssdk_error_detail_466=2131099749;
		public static final int smssdk_error_detail_467=2131099750;
		public static final int smssdk_error_detail_468=2131099751;
		public static final int smssdk_error_detail_469=2131099752;
		public static final int smssdk_error_detail_470=2131099753;
		public static final int smssdk_error_detail_471=2131099754;
		public static final int smssdk_error_detail_472=2131099755;
		public static final int smssdk_error_detail_473=2131099756;
		public static final int smssdk_error_detail_474=2131099757;
		public static final int smssdk_error_detail_475=2131099758;
		public static final int smssdk_error_detail_476=2131099759;
		public static final int smssdk_error_detail_477=2131099760;
		public static final int smssdk_error_detail_478=2131099761;
		public static final int smssdk_error_detail_500=2131099762;
		public static final int smssdk_error_detail_600=2131099763;
		public static final int smssdk_error_detail_601=2131099764;
		public static final int smssdk_error_detail_602=2131099765;
		public static final int smssdk_error_detail_603=2131099766;
		public static final int smssdk_error_detail_604=2131099767;
		public static final int smssdk_error_detail_605=2131099768;
		public static final int unable_to_use_camara=2131099662;
	}

	public static final class id {
		public static final int change_log=2131361795;
		public static final int update_contents=2131361798;
		public static final int update_time=2131361794;
		public static final int update_title=2131361793;
	}

	public static final class drawable {
		public static final int ic_launcher=2130837570;
	}

	public static final class layout {
		public static final int changelog=2130903041;
		public static final int update_content=2130903044;
	}

	public static final class array {
		public static final int select_image_dialog_items=2131230720;
		public static final int smssdk_country_group_a=2131230721;
		public static final int smssdk_country_group_b=2131230722;
		public static final int smssdk_country_group_c=2131230723;
		public static final int smssdk_country_group_d=2131230724;
		public static final int smssdk_country_group_e=2131230725;
		public static final int smssdk_country_group_f=2131230726;
		public static final int smssdk_country_group_g=2131230727;
		public static final int smssdk_country_group_h=2131230728;
		public static final int smssdk_country_group_i=2131230729;
		public static final int smssdk_country_group_j=2131230730;
		public static final int smssdk_country_group_k=2131230731;
		public static final int smssdk_country_group_l=2131230732;
		public static final int smssdk_country_group_m=2131230733;
		public static final int smssdk_country_group_n=2131230734;
		public static final int smssdk_country_group_o=2131230735;
		public static final int smssdk_country_group_p=2131230736;
		public static final int smssdk_country_group_q=2131230737;
		public static final int smssdk_country_group_r=2131230738;
		public static final int smssdk_country_group_s=2131230739;
		public static final int smssdk_country_group_t=2131230740;
		public static final int smssdk_country_group_u=2131230741;
		public static final int smssdk_country_group_v=2131230742;
		public static final int smssdk_country_group_w=2131230743;
		public static final int smssdk_country_group_x=2131230744;
		public static final int smssdk_country_group_y=2131230745;
		public static final int smssdk_country_group_z=2131230746;
	}
}
