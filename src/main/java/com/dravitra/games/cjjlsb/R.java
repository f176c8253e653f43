package com.dravitra.games.cjjlsb;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int yfysdk_permission_list = 2130771968;

        private array() {
        }
    }

    public static final class dimen {
        public static final int padding_large = 2130903040;
        public static final int padding_medium = 2130903041;
        public static final int padding_small = 2130903042;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_btn_agree = 2130968576;
        public static final int bg_btn_unagree = 2130968577;
        public static final int bg_update_dialog_bottom_yfy = 2130968578;
        public static final int bg_update_dialog_content_yfy = 2130968579;
        public static final int bg_update_dialog_outer_yfy = 2130968580;
        public static final int bg_update_dialog_yfy = 2130968581;
        public static final int ic_action_search = 2130968582;
        public static final int ic_launcher = 2130968583;
        public static final int ic_yfy_close = 2130968584;
        public static final int icon_right_update_dialog_yfy = 2130968585;
        public static final int icon_tiaoguo = 2130968586;
        public static final int icon_updata_yfy = 2130968587;
        public static final int layabox = 2130968588;
        public static final int progress_layer_list = 2130968589;
        public static final int qk_game_load01 = 2130968590;
        public static final int qk_game_load02 = 2130968591;
        public static final int qk_game_load03 = 2130968592;
        public static final int qk_game_load04 = 2130968593;
        public static final int qk_game_load05 = 2130968594;
        public static final int qk_game_load06 = 2130968595;
        public static final int qk_game_load07 = 2130968596;
        public static final int qk_game_load08 = 2130968597;
        public static final int qk_game_loadbg = 2130968598;
        public static final int qk_game_loading = 2130968599;
        public static final int shape_button_bg_update_dialog_yfy = 2130968600;
        public static final int shape_text_bg_update_dialog_yfy = 2130968601;
        public static final int share_4399_1_s = 2130968602;
        public static final int share_4399_2_s = 2130968603;
        public static final int share_4399_3_s = 2130968604;
        public static final int share_hykb_1_s = 2130968605;
        public static final int share_hykb_2_s = 2130968606;
        public static final int share_hykb_3_s = 2130968607;
        public static final int share_taptap_1_s = 2130968608;
        public static final int share_taptap_2_s = 2130968609;
        public static final int share_taptap_3_s = 2130968610;
        public static final int shareimg = 2130968611;
        public static final int splash_bg = 2130968612;
        public static final int web_progress_bg_yfy = 2130968613;
        public static final int yfysdk_policy_content_bg = 2130968614;

        private drawable() {
        }
    }

    public static final class id {
        public static final int agreement_content_title_yfy = 2131034112;
        public static final int agreement_content_wanjia_yfy = 2131034113;
        public static final int agreement_content_yfy = 2131034114;
        public static final int auth_content_title_yfy = 2131034115;
        public static final int auth_content_wanjia_yfy = 2131034116;
        public static final int auth_content_yfy = 2131034117;
        public static final int btn_opengame = 2131034118;
        public static final int button_layout = 2131034119;
        public static final int button_layout_yfy = 2131034120;
        public static final int button_left_yfy = 2131034121;
        public static final int button_right_yfy = 2131034122;
        public static final int close_iv = 2131034123;
        public static final int html_webview = 2131034124;
        public static final int imageView = 2131034125;
        public static final int layout = 2131034126;
        public static final int logoView = 2131034127;
        public static final int menu_settings = 2131034128;
        public static final int progressBar = 2131034129;
        public static final int progress_number_yfy = 2131034130;
        public static final int progress_percent_yfy = 2131034131;
        public static final int progress_yfy = 2131034132;
        public static final int qk_img_loading = 2131034133;
        public static final int textView1 = 2131034134;
        public static final int tip_button = 2131034135;
        public static final int tip_content = 2131034136;
        public static final int tip_content_title = 2131034137;
        public static final int tipsView = 2131034138;
        public static final int update_apk_size_yfy = 2131034139;
        public static final int update_content_title_yfy = 2131034140;
        public static final int update_content_yfy = 2131034141;
        public static final int web_container = 2131034142;
        public static final int yfysdk_policy_content = 2131034143;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_splash = 2131099648;
        public static final int activity_web_two_yfy = 2131099649;
        public static final int activity_yfysdk_policy = 2131099650;
        public static final int dialog_agreement_yfy = 2131099651;
        public static final int dialog_auth_yfy = 2131099652;
        public static final int dialog_init_failed_yfy = 2131099653;
        public static final int dialog_update_common_image_yfy = 2131099654;
        public static final int dialog_update_common_text_yfy = 2131099655;
        public static final int dialog_update_yfy = 2131099656;
        public static final int hostdemo_main = 2131099657;
        public static final int progress_dialog_yfy = 2131099658;
        public static final int qk_game_view_loading = 2131099659;
        public static final int splash_dialog = 2131099660;
        public static final int splash_dialog2 = 2131099661;

        private layout() {
        }
    }

    public static final class menu {
        public static final int activity_splash = 2131165184;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131230720;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int alert_dialog_title = 2131296256;
        public static final int app_name = 2131296257;
        public static final int hello_world = 2131296258;
        public static final int menu_settings = 2131296259;
        public static final int on_back_pressed = 2131296260;
        public static final int title_activity_splash = 2131296261;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131361792;
        public static final int AppTheme = 2131361793;
        public static final int AppTheme_StartingWindowTheme = 2131361794;
        public static final int AuthDialogStyle_yfy = 2131361795;
        public static final int MyDialogStyle_yfy = 2131361796;
        public static final int Splash = 2131361797;
        public static final int my_progress_style_yfy = 2131361798;
        public static final int no_title_yfy = 2131361799;
        public static final int qk_game_style_loading = 2131361800;

        private style() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2130837504;
        public static final int colorPrimary = 2130837505;
        public static final int colorPrimaryDark = 2130837506;
        public static final int splashBgColor = 2130837507;
        public static final int tab_text_color_yfy = 2130837508;
        public static final int transparent = 2130837509;

        private color() {
        }
    }

    public static final class xml {
        public static final int qqshare_file_paths = 2131427328;
        public static final int yfy_file_paths = 2131427329;

        private xml() {
        }
    }
}
