package com.quarelia.cjjlsb.guopan;

public final class R {
	public static final class xml {
		public static final int qqshare_file_paths=0x7f0b0000;
		public static final int yfy_file_paths=0x7f0b0001;
	}
	public static final class style {
		public static final int AppBaseTheme=0x7f0a0000;
		public static final int AppTheme=0x7f0a0001;
		public static final int AppTheme_StartingWindowTheme=0x7f0a0002;
		public static final int AuthDialogStyle_yfy=0x7f0a0003;
		public static final int MyDialogStyle_yfy=0x7f0a0004;
		public static final int Splash=0x7f0a0005;
		public static final int my_progress_style_yfy=0x7f0a0006;
		public static final int no_title_yfy=0x7f0a0007;
		public static final int qk_game_style_loading=0x7f0a0008;
	}
	public static final class string {
		public static final int alert_dialog_title=0x7f090000;
		public static final int app_name=0x7f090001;
		public static final int hello_world=0x7f090002;
		public static final int menu_settings=0x7f090003;
		public static final int on_back_pressed=0x7f090004;
		public static final int title_activity_splash=0x7f090005;
	}
	public static final class mipmap{
		public static final int ic_launcher=0x7f080000;
		public static final int ic_launcher_foreground=0x7f080001;
	}
	public static final class menu {
		public static final int activity_splash=0x7f070000;
	}
	public static final class layout {
		public static final int activity_splash=0x7f060000;
		public static final int activity_web_two_yfy=0x7f060001;
		public static final int activity_yfysdk_policy=0x7f060002;
		public static final int dialog_agreement_yfy=0x7f060003;
		public static final int dialog_auth_yfy=0x7f060004;
		public static final int dialog_init_failed_yfy=0x7f060005;
		public static final int dialog_update_common_image_yfy=0x7f060006;
		public static final int dialog_update_common_text_yfy=0x7f060007;
		public static final int dialog_update_yfy=0x7f060008;
		public static final int hostdemo_main=0x7f060009;
		public static final int progress_dialog_yfy=0x7f06000a;
		public static final int qk_game_view_loading=0x7f06000b;
		public static final int splash_dialog=0x7f06000c;
		public static final int splash_dialog2=0x7f06000d;
	}
	public static final class id {
		public static final int agreement_content_title_yfy=0x7f050000;
		public static final int agreement_content_wanjia_yfy=0x7f050001;
		public static final int agreement_content_yfy=0x7f050002;
		public static final int auth_content_title_yfy=0x7f050003;
		public static final int auth_content_wanjia_yfy=0x7f050004;
		public static final int auth_content_yfy=0x7f050005;
		public static final int btn_opengame=0x7f050006;
		public static final int button_layout=0x7f050007;
		public static final int button_layout_yfy=0x7f050008;
		public static final int button_left_yfy=0x7f050009;
		public static final int button_right_yfy=0x7f05000a;
		public static final int close_iv=0x7f05000b;
		public static final int html_webview=0x7f05000c;
		public static final int imageView=0x7f05000d;
		public static final int layout=0x7f05000e;
		public static final int logoView=0x7f05000f;
		public static final int menu_settings=0x7f050010;
		public static final int progressBar=0x7f050011;
		public static final int progress_number_yfy=0x7f050012;
		public static final int progress_percent_yfy=0x7f050013;
		public static final int progress_yfy=0x7f050014;
		public static final int qk_img_loading=0x7f050015;
		public static final int textView1=0x7f050016;
		public static final int tip_button=0x7f050017;
		public static final int tip_content=0x7f050018;
		public static final int tip_content_title=0x7f050019;
		public static final int tipsView=0x7f05001a;
		public static final int update_apk_size_yfy=0x7f05001b;
		public static final int update_content_title_yfy=0x7f05001c;
		public static final int update_content_yfy=0x7f05001d;
		public static final int web_container=0x7f05001e;
		public static final int yfysdk_policy_content=0x7f05001f;
	}
	public static final class drawable {
		public static final int bg_btn_agree=0x7f040000;
		public static final int bg_btn_unagree=0x7f040001;
		public static final int bg_update_dialog_bottom_yfy=0x7f040002;
		public static final int bg_update_dialog_content_yfy=0x7f040003;
		public static final int bg_update_dialog_outer_yfy=0x7f040004;
		public static final int bg_update_dialog_yfy=0x7f040005;
		public static final int ic_action_search=0x7f040006;
		public static final int ic_launcher=0x7f040007;
		public static final int ic_yfy_close=0x7f040008;
		public static final int icon_right_update_dialog_yfy=0x7f040009;
		public static final int icon_tiaoguo=0x7f04000a;
		public static final int icon_updata_yfy=0x7f04000b;
		public static final int layabox=0x7f04000c;
		public static final int progress_layer_list=0x7f04000d;
		public static final int qk_game_load01=0x7f04000e;
		public static final int qk_game_load02=0x7f04000f;
		public static final int qk_game_load03=0x7f040010;
		public static final int qk_game_load04=0x7f040011;
		public static final int qk_game_load05=0x7f040012;
		public static final int qk_game_load06=0x7f040013;
		public static final int qk_game_load07=0x7f040014;
		public static final int qk_game_load08=0x7f040015;
		public static final int qk_game_loadbg=0x7f040016;
		public static final int qk_game_loading=0x7f040017;
		public static final int shape_button_bg_update_dialog_yfy=0x7f040018;
		public static final int shape_text_bg_update_dialog_yfy=0x7f040019;
		public static final int share_4399_1_s=0x7f04001a;
		public static final int share_4399_2_s=0x7f04001b;
		public static final int share_4399_3_s=0x7f04001c;
		public static final int share_hykb_1_s=0x7f04001d;
		public static final int share_hykb_2_s=0x7f04001e;
		public static final int share_hykb_3_s=0x7f04001f;
		public static final int share_taptap_1_s=0x7f040020;
		public static final int share_taptap_2_s=0x7f040021;
		public static final int share_taptap_3_s=0x7f040022;
		public static final int shareimg=0x7f040023;
		public static final int splash_bg=0x7f040024;
		public static final int web_progress_bg_yfy=0x7f040025;
		public static final int yfysdk_policy_content_bg=0x7f040026;
	}
	public static final class dimen {
		public static final int padding_large=0x7f030000;
		public static final int padding_medium=0x7f030001;
		public static final int padding_small=0x7f030002;
	}
	public static final class color {
		public static final int colorAccent=0x7f020000;
		public static final int colorPrimary=0x7f020001;
		public static final int colorPrimaryDark=0x7f020002;
		public static final int splashBgColor=0x7f020003;
		public static final int tab_text_color_yfy=0x7f020004;
		public static final int transparent=0x7f020005;
	}
	public static final class attr {
	}
	public static final class array {
		public static final int yfysdk_permission_list=0x7f010000;
	}
}
