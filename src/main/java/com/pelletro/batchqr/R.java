package com.pelletro.batchqr;

public final class R {

    public static final class anim {
        public static final int slide_in_left = 0x7f010042;
        public static final int slide_in_right = 0x7f010043;
        public static final int slide_out_left = 0x7f010044;
        public static final int slide_out_right = 0x7f010045;

        private anim() {
        }
    }

    public static final class array {
        public static final int spinner_baccolor = 0x7f030002;
        public static final int spinner_color = 0x7f030003;
        public static final int spinner_mode = 0x7f030004;
        public static final int spinner_size = 0x7f030005;
        public static final int spinnerarr_margin = 0x7f030006;
        public static final int spinnerarr_type = 0x7f030007;

        private array() {
        }
    }

    public static final class color {
        public static final int batch1 = 0x7f060030;
        public static final int batch2 = 0x7f060031;
        public static final int batch3 = 0x7f060032;
        public static final int batch4 = 0x7f060033;
        public static final int batch5 = 0x7f060034;
        public static final int black = 0x7f060046;
        public static final int colorAccent = 0x7f060054;
        public static final int colorPrimary = 0x7f060056;
        public static final int colorPrimaryDark = 0x7f060057;
        public static final int grey = 0x7f0600a5;
        public static final int purple_200 = 0x7f060111;
        public static final int purple_500 = 0x7f060112;
        public static final int purple_700 = 0x7f060113;
        public static final int teal_200 = 0x7f06012b;
        public static final int teal_700 = 0x7f06012c;
        public static final int transform = 0x7f060134;
        public static final int white = 0x7f060140;

        private color() {
        }
    }

    public static final class drawable {
        public static final int all = 0x7f08006b;
        public static final int bac = 0x7f08006e;
        public static final int bac_color = 0x7f08006f;
        public static final int bianhua01 = 0x7f080071;
        public static final int bianhua02 = 0x7f080072;
        public static final int bianhua03 = 0x7f080073;
        public static final int bianhua04 = 0x7f080074;
        public static final int border01 = 0x7f080076;
        public static final int border01_ld = 0x7f080077;
        public static final int border01_rd = 0x7f080078;
        public static final int color = 0x7f080092;
        public static final int dash_line01 = 0x7f080096;
        public static final int dash_line02 = 0x7f080097;
        public static final int dd = 0x7f080098;
        public static final int delete = 0x7f080099;
        public static final int e_set = 0x7f08009f;
        public static final int excle = 0x7f0800a1;
        public static final int files = 0x7f0800a2;
        public static final int group = 0x7f0800a5;
        public static final int ic_launcher_background = 0x7f0800b3;
        public static final int ic_launcher_foreground = 0x7f0800b4;
        public static final int list = 0x7f0800bc;
        public static final int margin = 0x7f0800bf;
        public static final int move = 0x7f0800ca;
        public static final int no_data = 0x7f0800d8;
        public static final int reward = 0x7f0800e7;
        public static final int save = 0x7f0800ea;
        public static final int set_agreen = 0x7f0800fe;
        public static final int set_feedback = 0x7f0800ff;
        public static final int set_go = 0x7f080100;
        public static final int set_proli = 0x7f080101;
        public static final int set_set = 0x7f080102;
        public static final int set_update = 0x7f080103;
        public static final int share = 0x7f080104;
        public static final int size = 0x7f080105;
        public static final int type = 0x7f08011e;

        private drawable() {
        }
    }

    public static final class id {
        public static final int Set_img1 = 0x7f090010;
        public static final int Set_img2 = 0x7f090011;
        public static final int Set_t1 = 0x7f090012;
        public static final int batch01 = 0x7f090065;
        public static final int batchtips = 0x7f090066;
        public static final int bottom_popup01 = 0x7f09006c;
        public static final int bottom_popup02 = 0x7f09006d;
        public static final int bottom_popup03 = 0x7f09006e;
        public static final int bottom_popup04 = 0x7f09006f;
        public static final int card01 = 0x7f090083;
        public static final int card02 = 0x7f090084;
        public static final int card03 = 0x7f090085;
        public static final int card04 = 0x7f090086;
        public static final int drawer_view = 0x7f0900d5;
        public static final int his_qr_add = 0x7f090107;
        public static final int his_qr_baccolor_set = 0x7f090108;
        public static final int his_qr_color_set = 0x7f090109;
        public static final int his_qr_drawer_layout = 0x7f09010a;
        public static final int his_qr_recyle01 = 0x7f09010b;
        public static final int his_qr_search_view = 0x7f09010c;
        public static final int his_qr_size_set = 0x7f09010d;
        public static final int his_qr_titlebar = 0x7f09010e;
        public static final int his_qr_type_set = 0x7f09010f;
        public static final int his_reward = 0x7f090110;
        public static final int http01 = 0x7f090118;
        public static final int http02 = 0x7f090119;
        public static final int http03 = 0x7f09011a;
        public static final int http04 = 0x7f09011b;
        public static final int http05 = 0x7f09011c;
        public static final int id_content = 0x7f090126;
        public static final int id_main_framelayout = 0x7f090132;
        public static final int id_menu_main = 0x7f090135;
        public static final int id_menu_set = 0x7f090136;
        public static final int id_title_bar = 0x7f090147;
        public static final int lin1 = 0x7f09016f;
        public static final int msg = 0x7f0901a5;
        public static final int navigation = 0x7f0901be;
        public static final int oneshot_image = 0x7f0901cf;
        public static final int qr_generate_backgroundcolor = 0x7f0901ed;
        public static final int qr_generate_batch = 0x7f0901ee;
        public static final int qr_generate_card = 0x7f0901ef;
        public static final int qr_generate_choosemode = 0x7f0901f0;
        public static final int qr_generate_color = 0x7f0901f1;
        public static final int qr_generate_editStatus = 0x7f0901f2;
        public static final int qr_generate_ge = 0x7f0901f3;
        public static final int qr_generate_http = 0x7f0901f4;
        public static final int qr_generate_image = 0x7f0901f5;
        public static final int qr_generate_input = 0x7f0901f6;
        public static final int qr_generate_margin = 0x7f0901f7;
        public static final int qr_generate_mode01 = 0x7f0901f8;
        public static final int qr_generate_mode02 = 0x7f0901f9;
        public static final int qr_generate_mode03 = 0x7f0901fa;
        public static final int qr_generate_mode04 = 0x7f0901fb;
        public static final int qr_generate_size = 0x7f0901fc;
        public static final int qr_generate_titlebar = 0x7f0901fd;
        public static final int qr_generate_type = 0x7f0901fe;
        public static final int qr_group_new = 0x7f0901ff;
        public static final int qr_group_recyle = 0x7f090200;
        public static final int qr_group_titlebar = 0x7f090201;
        public static final int qr_look_delete01 = 0x7f090202;
        public static final int qr_look_index = 0x7f090203;
        public static final int qr_look_share01 = 0x7f090204;
        public static final int qr_look_share02 = 0x7f090205;
        public static final int qr_look_show = 0x7f090206;
        public static final int qr_look_time = 0x7f090207;
        public static final int qr_look_titlebar = 0x7f090208;
        public static final int set_b1 = 0x7f090252;
        public static final int set_image = 0x7f090253;
        public static final int set_items = 0x7f090254;
        public static final int set_login = 0x7f090255;
        public static final int set_main_titlebar = 0x7f090256;
        public static final int skip_view = 0x7f090264;
        public static final int splash_container = 0x7f09026d;
        public static final int splash_holder = 0x7f09026e;
        public static final int splash_main = 0x7f09026f;
        public static final int start_dialog01_b1 = 0x7f09027d;
        public static final int start_dialog01_b2 = 0x7f09027e;
        public static final int start_dialog01_check01 = 0x7f09027f;
        public static final int start_dialog01_t1 = 0x7f090280;
        public static final int start_dialog01_t2 = 0x7f090281;
        public static final int textView10 = 0x7f0902a6;
        public static final int tv_cancel = 0x7f0902e1;
        public static final int tv_sure = 0x7f0902ed;
        public static final int tv_title = 0x7f0902ef;
        public static final int webView = 0x7f090307;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 0x7f0c003f;
        public static final int activity_qr_generate = 0x7f0c0041;
        public static final int activity_qr_group = 0x7f0c0042;
        public static final int activity_qr_look = 0x7f0c0043;
        public static final int activity_reward_video = 0x7f0c0044;
        public static final int activity_set_main = 0x7f0c0048;
        public static final int activity_splash = 0x7f0c0049;
        public static final int activity_splash_toutiao = 0x7f0c004a;
        public static final int activity_start = 0x7f0c004b;
        public static final int activity_webview = 0x7f0c004c;
        public static final int ad_gdt_reward_video = 0x7f0c004d;
        public static final int ad_splash_gdt = 0x7f0c004e;
        public static final int dialog_xy_agreement = 0x7f0c0069;
        public static final int fragment_historyqr = 0x7f0c006e;
        public static final int fragment_set = 0x7f0c006f;
        public static final int set_dialog01 = 0x7f0c00ca;
        public static final int start_dialog01 = 0x7f0c00cc;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu = 0x7f0d0002;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0e0008;
        public static final int ic_launcher_round = 0x7f0e0009;
        public static final int qr_icon = 0x7f0e0010;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f11001b;
        public static final int bbh = 0x7f11001d;
        public static final int qsn = 0x7f110079;
        public static final int wall_description = 0x7f1100d6;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_BatchQR = 0x7f1201d5;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f140000;
        public static final int data_extraction_rules = 0x7f140001;
        public static final int file_paths = 0x7f140002;
        public static final int wallpaper_file = 0x7f140009;

        private xml() {
        }
    }

    private R() {
    }
}
