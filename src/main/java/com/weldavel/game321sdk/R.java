package com.weldavel.game321sdk;

public final class R {

    public static final class anim {
        public static final int com_weldavel_fade_in = 2130968576;
        public static final int com_weldavel_fade_out = 2130968577;
        public static final int com_weldavel_slide_in = 2130968578;
        public static final int com_weldavel_slide_out = 2130968579;
    }

    public static final class attr {
        public static final int auxiliary_view_position = 2130772060;
        public static final int confirm_logout = 2130772051;
        public static final int foreground_color = 2130772056;
        public static final int horizontal_alignment = 2130772061;
        public static final int is_cropped = 2130772055;
        public static final int login_text = 2130772052;
        public static final int logout_text = 2130772053;
        public static final int object_id = 2130772057;
        public static final int object_type = 2130772058;
        public static final int preset_size = 2130772054;
        public static final int style = 2130772059;

        public attr() {
        }
    }

    public static final class color {
        public static final int com_facebook_blue = 2131165279;
        public static final int com_facebook_button_background_color = 2131165284;
        public static final int com_facebook_button_background_color_disabled = 2131165285;
        public static final int com_facebook_button_background_color_pressed = 2131165286;
        public static final int com_facebook_button_like_background_color_selected = 2131165287;
        public static final int com_facebook_button_login_silver_background_color = 2131165288;
        public static final int com_facebook_button_login_silver_background_color_pressed = 2131165289;
        public static final int com_facebook_button_send_background_color = 2131165290;
        public static final int com_facebook_button_send_background_color_pressed = 2131165291;
        public static final int com_facebook_likeboxcountview_border_color = 2131165281;
        public static final int com_facebook_likeboxcountview_text_color = 2131165282;
        public static final int com_facebook_likeview_text_color = 2131165280;
        public static final int com_facebook_share_button_text_color = 2131165283;
        public static final int com_weldavel_hint_text_color = 2131165276;
        public static final int com_weldavel_login_dialog_bg_color = 2131165275;
        public static final int com_weldavel_topbar_bg_color = 2131165277;
        public static final int com_weldavel_topbar_button_color = 2131165278;
        public static final int text_color = 2131165296;

        public color() {
        }
    }

    public static final class dimen {
        public static final int com_facebook_likeboxcountview_border_radius = 2131230778;
        public static final int com_facebook_likeboxcountview_border_width = 2131230779;
        public static final int com_facebook_likeboxcountview_caret_height = 2131230777;
        public static final int com_facebook_likeboxcountview_caret_width = 2131230776;
        public static final int com_facebook_likeboxcountview_text_padding = 2131230781;
        public static final int com_facebook_likeboxcountview_text_size = 2131230780;
        public static final int com_facebook_likeview_edge_padding = 2131230774;
        public static final int com_facebook_likeview_internal_padding = 2131230775;
        public static final int com_facebook_likeview_text_size = 2131230773;
        public static final int com_facebook_picker_divider_width = 2131230772;
        public static final int com_facebook_profilepictureview_preset_size_large = 2131230784;
        public static final int com_facebook_profilepictureview_preset_size_normal = 2131230783;
        public static final int com_facebook_profilepictureview_preset_size_small = 2131230782;
        public static final int com_facebook_share_button_compound_drawable_padding = 2131230785;
        public static final int com_facebook_share_button_padding_bottom = 2131230786;
        public static final int com_facebook_share_button_padding_left = 2131230787;
        public static final int com_facebook_share_button_padding_right = 2131230788;
        public static final int com_facebook_share_button_padding_top = 2131230789;
        public static final int com_facebook_share_button_text_size = 2131230790;
        public static final int com_facebook_tooltip_horizontal_padding = 2131230791;
        public static final int com_weldavel_activity_horizontal_margin = 2131230757;
        public static final int com_weldavel_activity_vertical_margin = 2131230758;
        public static final int com_weldavel_big_button_height = 2131230763;
        public static final int com_weldavel_dialog_view_padding = 2131230760;
        public static final int com_weldavel_dialog_view_paddingbottom = 2131230761;
        public static final int com_weldavel_dialog_view_width = 2131230759;
        public static final int com_weldavel_pop_menu_textsize = 2131230771;
        public static final int com_weldavel_pop_menu_width = 2131230770;
        public static final int com_weldavel_text_big_size = 2131230764;
        public static final int com_weldavel_text_big_small_size = 2131230765;
        public static final int com_weldavel_text_middle_size = 2131230766;
        public static final int com_weldavel_text_small_size = 2131230767;
        public static final int com_weldavel_title_marginLeft = 2131230768;
        public static final int com_weldavel_title_text_marginLeft = 2131230769;
        public static final int com_weldavel_view_margin_vertical = 2131230762;

        public dimen() {
        }
    }

    public static final class drawable {
        public static final int com_facebook_button_background = 2130837509;
        public static final int com_facebook_button_icon = 2130837510;
        public static final int com_facebook_button_like_background = 2130837511;
        public static final int com_facebook_button_like_icon_selected = 2130837512;
        public static final int com_facebook_button_login_silver_background = 2130837513;
        public static final int com_facebook_button_send_background = 2130837514;
        public static final int com_facebook_button_send_icon = 2130837515;
        public static final int com_facebook_close = 2130837516;
        public static final int com_facebook_profile_picture_blank_portrait = 2130837517;
        public static final int com_facebook_profile_picture_blank_square = 2130837518;
        public static final int com_facebook_tooltip_black_background = 2130837519;
        public static final int com_facebook_tooltip_black_bottomnub = 2130837520;
        public static final int com_facebook_tooltip_black_topnub = 2130837521;
        public static final int com_facebook_tooltip_black_xout = 2130837522;
        public static final int com_facebook_tooltip_blue_background = 2130837523;
        public static final int com_facebook_tooltip_blue_bottomnub = 2130837524;
        public static final int com_facebook_tooltip_blue_topnub = 2130837525;
        public static final int com_facebook_tooltip_blue_xout = 2130837526;
        public static final int com_weldavel_account_choice_arrow_down = 2130837527;
        public static final int com_weldavel_account_choice_arrow_up = 2130837528;
        public static final int com_weldavel_account_choice_bg = 2130837529;
        public static final int com_weldavel_account_choice_delete = 2130837530;
        public static final int com_weldavel_account_popup_bg = 2130837531;
        public static final int com_weldavel_btn_back = 2130837532;
        public static final int com_weldavel_btn_blue = 2130837533;
        public static final int com_weldavel_btn_blue_normal = 2130837534;
        public static final int com_weldavel_btn_blue_press = 2130837535;
        public static final int com_weldavel_btn_green = 2130837536;
        public static final int com_weldavel_btn_green_normal = 2130837537;
        public static final int com_weldavel_btn_green_press = 2130837538;
        public static final int com_weldavel_btn_orange = 2130837539;
        public static final int com_weldavel_btn_orange_normal = 2130837540;
        public static final int com_weldavel_btn_orange_press = 2130837541;
        public static final int com_weldavel_btn_red = 2130837542;
        public static final int com_weldavel_btn_red_normal = 2130837543;
        public static final int com_weldavel_btn_red_press = 2130837544;
        public static final int com_weldavel_dialog_bind_bg = 2130837545;
        public static final int com_weldavel_dialog_close = 2130837546;
        public static final int com_weldavel_divier_line_left = 2130837547;
        public static final int com_weldavel_divier_line_left1 = 2130837548;
        public static final int com_weldavel_divier_line_right = 2130837549;
        public static final int com_weldavel_divier_line_right1 = 2130837550;
        public static final int com_weldavel_edt_login_bg = 2130837551;
        public static final int com_weldavel_icon_account_facebook = 2130837552;
        public static final int com_weldavel_icon_account_ngames = 2130837553;
        public static final int com_weldavel_icon_account_user = 2130837554;
        public static final int com_weldavel_icon_facebook = 2130837555;
        public static final int com_weldavel_icon_ngames = 2130837556;
        public static final int com_weldavel_login_dialog_bg = 2130837557;
        public static final int com_weldavel_login_dialog_logo = 2130837558;
        public static final int com_weldavel_pop_icon_narrow_left = 2130837559;
        public static final int com_weldavel_pop_icon_narrow_right = 2130837560;
        public static final int com_weldavel_pop_icon_pop_account = 2130837561;
        public static final int com_weldavel_pop_icon_pop_bahamut = 2130837562;
        public static final int com_weldavel_pop_icon_pop_bbs = 2130837563;
        public static final int com_weldavel_pop_icon_pop_bind = 2130837564;
        public static final int com_weldavel_pop_icon_pop_forum = 2130837565;
        public static final int com_weldavel_pop_icon_pop_hide = 2130837566;
        public static final int com_weldavel_pop_icon_pop_topup = 2130837567;
        public static final int com_weldavel_pop_logo_pop = 2130837568;
        public static final int com_weldavel_pop_menu_bg = 2130837569;
        public static final int com_weldavel_pop_menu_bg_left = 2130837570;
        public static final int com_weldavel_pop_menu_bg_left_normal = 2130837571;
        public static final int com_weldavel_pop_menu_bg_left_press = 2130837572;
        public static final int com_weldavel_pop_menu_bg_mid = 2130837573;
        public static final int com_weldavel_pop_menu_bg_mid_normal = 2130837574;
        public static final int com_weldavel_pop_menu_bg_mid_press = 2130837575;
        public static final int com_weldavel_pop_menu_bg_right = 2130837576;
        public static final int com_weldavel_pop_menu_bg_right_normal = 2130837577;
        public static final int com_weldavel_pop_menu_bg_right_press = 2130837578;
        public static final int com_weldavel_progress_loading = 2130837579;
        public static final int ic_launcher = 2130837656;
        public static final int messenger_bubble_large_blue = 2130837662;
        public static final int messenger_bubble_large_white = 2130837663;
        public static final int messenger_bubble_small_blue = 2130837664;
        public static final int messenger_bubble_small_white = 2130837665;
        public static final int messenger_button_blue_bg_round = 2130837666;
        public static final int messenger_button_blue_bg_selector = 2130837667;
        public static final int messenger_button_send_round_shadow = 2130837668;
        public static final int messenger_button_white_bg_round = 2130837669;
        public static final int messenger_button_white_bg_selector = 2130837670;

        public drawable() {
        }
    }

    public static final class id {
        public static final int accountAutoView = 2131296370;
        public static final int bind_icon_facebook = 2131296377;
        public static final int bind_icon_ngames = 2131296380;
        public static final int bottom = 2131296307;
        public static final int box_count = 2131296305;
        public static final int btn_account_del = 2131296383;
        public static final int btn_account_more = 2131296385;
        public static final int btn_bind = 2131296314;
        public static final int btn_clear_session = 2131296322;
        public static final int btn_facebook_like = 2131296328;
        public static final int btn_facebook_purchase = 2131296326;
        public static final int btn_guest_login = 2131296371;
        public static final int btn_invitation = 2131296321;
        public static final int btn_login = 2131296313;
        public static final int btn_login_fb = 2131296368;
        public static final int btn_recharge = 2131296315;
        public static final int btn_removepop = 2131296324;
        public static final int btn_share = 2131296319;
        public static final int btn_share_photos = 2131296320;
        public static final int btn_showpop = 2131296323;
        public static final int btn_submit = 2131296348;
        public static final int btn_topbar_back = 2131296350;
        public static final int btn_topbar_close = 2131296351;
        public static final int button = 2131296306;
        public static final int buttonLoginLogout = 2131296338;
        public static final int center = 2131296310;
        public static final int com_facebook_body_frame = 2131296332;
        public static final int com_facebook_button_xout = 2131296334;
        public static final int com_facebook_fragment_container = 2131296330;
        public static final int com_facebook_login_activity_progress_bar = 2131296331;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296336;
        public static final int com_facebook_tooltip_bubble_view_text_body = 2131296335;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296333;
        public static final int edt_facebook_purchase = 2131296325;
        public static final int edt_topup_param_appid = 2131296343;
        public static final int edt_topup_param_sid = 2131296345;
        public static final int edt_topup_param_userid = 2131296344;
        public static final int edt_topup_param_username = 2131296346;
        public static final int forgot_password = 2131296365;
        public static final int hint_tv = 2131296358;
        public static final int inline = 2131296308;
        public static final int input_account_edt = 2131296360;
        public static final int input_confirm_password_edt = 2131296372;
        public static final int input_email_edt = 2131296373;
        public static final int input_password_edt = 2131296361;
        public static final int instructionsOrLink = 2131296337;
        public static final int iv_account_icon = 2131296382;
        public static final int iv_pop_menu_logo = 2131296399;
        public static final int iv_pop_menu_narrow = 2131296400;
        public static final int large = 2131296300;
        public static final int layout_bind_facebook_text = 2131296378;
        public static final int layout_bind_ngames_text = 2131296381;
        public static final int layout_button = 2131296362;
        public static final int layout_content = 2131296359;
        public static final int layout_facebook_bind = 2131296376;
        public static final int layout_game321_bind = 2131296379;
        public static final int layout_pop_menu = 2131296398;
        public static final int left = 2131296311;
        public static final int left_button = 2131296363;
        public static final int ll_account_more = 2131296384;
        public static final int ll_account_pop = 2131296395;
        public static final int ll_login_facebook = 2131296367;
        public static final int ll_login_ngames = 2131296369;
        public static final int lv_account = 2131296393;
        public static final int mLikeView = 2131296327;
        public static final int messenger_send_button = 2131296468;
        public static final int normal = 2131296269;
        public static final int open_graph = 2131296302;
        public static final int page = 2131296303;
        public static final int pop_menu_bahamut_btn = 2131296390;
        public static final int pop_menu_bbs_btn = 2131296389;
        public static final int pop_menu_bind_btn = 2131296387;
        public static final int pop_menu_forum_btn = 2131296391;
        public static final int pop_menu_hide_btn = 2131296392;
        public static final int pop_menu_recharge_btn = 2131296388;
        public static final int probar_loading = 2131296354;
        public static final int recharge_web_view = 2131296353;
        public static final int register_btn = 2131296375;
        public static final int register_button = 2131296374;
        public static final int right = 2131296312;
        public static final int right_button = 2131296364;
        public static final int rl_accountautoview = 2131296394;
        public static final int rl_topbar = 2131296349;
        public static final int small = 2131296301;
        public static final int spinner_topup_param_usertype = 2131296347;
        public static final int standard = 2131296260;
        public static final int text = 2131296329;
        public static final int title = 2131296357;
        public static final int title_back_btn = 2131296355;
        public static final int title_tv = 2131296356;
        public static final int top = 2131296309;
        public static final int tv_account_name = 2131296386;
        public static final int tv_dialog_bind_confirm = 2131296397;
        public static final int tv_dialog_bind_prompt = 2131296396;
        public static final int tv_lang_cn = 2131296477;
        public static final int tv_lang_en = 2131296479;
        public static final int tv_lang_fr = 2131296480;
        public static final int tv_lang_th = 2131296481;
        public static final int tv_lang_tw = 2131296478;
        public static final int tv_other_account = 2131296366;
        public static final int tv_topbar_title = 2131296352;
        public static final int unknown = 2131296304;
        public static final int viewstub_login_exist = 2131296340;
        public static final int viewstub_login_exist1 = 2131296342;
        public static final int viewstub_login_noexist = 2131296339;
        public static final int viewstub_login_noexist1 = 2131296341;

        public id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int com_facebook_activity_layout = 2130903041;
        public static final int com_facebook_login_fragment = 2130903042;
        public static final int com_facebook_tooltip_bubble = 2130903043;
        public static final int com_weldavel_activity_fblogin = 2130903044;
        public static final int com_weldavel_activity_login = 2130903045;
        public static final int com_weldavel_activity_login_no_ngames_login = 2130903046;
        public static final int com_weldavel_activity_topup_param = 2130903047;
        public static final int com_weldavel_dialog_recharge = 2130903048;
        public static final int com_weldavel_include_layout_title = 2130903049;
        public static final int com_weldavel_layout_account_binding = 2130903050;
        public static final int com_weldavel_layout_login_exist = 2130903051;
        public static final int com_weldavel_layout_login_exist1 = 2130903052;
        public static final int com_weldavel_layout_login_noexist = 2130903053;
        public static final int com_weldavel_layout_login_noexist1 = 2130903054;
        public static final int com_weldavel_layout_register_account = 2130903055;
        public static final int com_weldavel_layout_select_bind = 2130903056;
        public static final int com_weldavel_list_account_item = 2130903057;
        public static final int com_weldavel_pop_menu_item = 2130903058;
        public static final int com_weldavel_view_account_popup = 2130903059;
        public static final int com_weldavel_view_accountautoview = 2130903060;
        public static final int com_weldavel_view_dialog_bind = 2130903061;
        public static final int com_weldavel_view_pop_menu = 2130903062;
        public static final int messenger_button_send_blue_large = 2130903101;
        public static final int messenger_button_send_blue_round = 2130903102;
        public static final int messenger_button_send_blue_small = 2130903103;
        public static final int messenger_button_send_white_large = 2130903104;
        public static final int messenger_button_send_white_round = 2130903105;
        public static final int messenger_button_send_white_small = 2130903106;
        public static final int view_dialog_lang = 2130903111;

        public layout() {
        }
    }

    public static final class menu {
        public static final int main = 2131623942;

        public menu() {
        }
    }

    public static final class string {
        public static final int com_facebook_image_download_unknown_error = 2131493077;
        public static final int com_facebook_internet_permission_error_message = 2131493075;
        public static final int com_facebook_internet_permission_error_title = 2131493074;
        public static final int com_facebook_like_button_liked = 2131493065;
        public static final int com_facebook_like_button_not_liked = 2131493064;
        public static final int com_facebook_loading = 2131493073;
        public static final int com_facebook_loginview_cancel_action = 2131493072;
        public static final int com_facebook_loginview_log_in_button = 2131493067;
        public static final int com_facebook_loginview_log_in_button_long = 2131493068;
        public static final int com_facebook_loginview_log_out_action = 2131493071;
        public static final int com_facebook_loginview_log_out_button = 2131493066;
        public static final int com_facebook_loginview_logged_in_as = 2131493069;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2131493070;
        public static final int com_facebook_send_button_text = 2131493079;
        public static final int com_facebook_share_button_text = 2131493078;
        public static final int com_facebook_tooltip_default = 2131493076;
        public static final int com_weldavel_account_bound = 2131493006;
        public static final int com_weldavel_account_ok = 2131493031;
        public static final int com_weldavel_back = 2131493055;
        public static final int com_weldavel_bind_fault = 2131493050;
        public static final int com_weldavel_bind_register = 2131493023;
        public static final int com_weldavel_bind_success = 2131493049;
        public static final int com_weldavel_cancel = 2131493083;
        public static final int com_weldavel_check_guest_is_bind = 2131493043;
        public static final int com_weldavel_check_guest_is_bind_getinfo = 2131493044;
        public static final int com_weldavel_close = 2131493056;
        public static final int com_weldavel_confirm = 2131493042;
        public static final int com_weldavel_confirm_bind = 2131493020;
        public static final int com_weldavel_confirm_register = 2131493018;
        public static final int com_weldavel_exist_facebook_account_login = 2131493034;
        public static final int com_weldavel_exist_ngames_account_login = 2131493035;
        public static final int com_weldavel_facebook_account_bound = 2131493009;
        public static final int com_weldavel_facebook_share_ing = 2131493063;
        public static final int com_weldavel_forgot_password = 2131493080;
        public static final int com_weldavel_guest = 2131493054;
        public static final int com_weldavel_guest_is_bind = 2131493047;
        public static final int com_weldavel_hide = 2131493082;
        public static final int com_weldavel_hide_pop = 2131493081;
        public static final int com_weldavel_hint = 2131493041;
        public static final int com_weldavel_hint_input_account = 2131493011;
        public static final int com_weldavel_hint_input_confirm_password = 2131493032;
        public static final int com_weldavel_hint_input_confirm_password_fault = 2131493033;
        public static final int com_weldavel_hint_input_email = 2131493014;
        public static final int com_weldavel_hint_input_password = 2131493012;
        public static final int com_weldavel_hint_input_password_again = 2131493013;
        public static final int com_weldavel_info_obtain = 2131493046;
        public static final int com_weldavel_login = 2131493015;
        public static final int com_weldavel_login_games = 2131493022;
        public static final int com_weldavel_login_other_account = 2131493016;
        public static final int com_weldavel_login_success = 2131493052;
        public static final int com_weldavel_net_work_fault = 2131493039;
        public static final int com_weldavel_ngames_account_bound = 2131493010;
        public static final int com_weldavel_ngames_account_login = 2131493021;
        public static final int com_weldavel_noexist_facebook_account_login = 2131493037;
        public static final int com_weldavel_noexist_guest_account_login = 2131493036;
        public static final int com_weldavel_noexist_ngames_account_login = 2131493038;
        public static final int com_weldavel_pop_menu_title_bahamut = 2131493060;
        public static final int com_weldavel_pop_menu_title_bbs = 2131493059;
        public static final int com_weldavel_pop_menu_title_bing = 2131493057;
        public static final int com_weldavel_pop_menu_title_forum = 2131493061;
        public static final int com_weldavel_pop_menu_title_hide = 2131493062;
        public static final int com_weldavel_pop_menu_title_topup = 2131493058;
        public static final int com_weldavel_recharge_dialog_loading = 2131493053;
        public static final int com_weldavel_register = 2131493017;
        public static final int com_weldavel_register_account = 2131493024;
        public static final int com_weldavel_register_account_bound = 2131493025;
        public static final int com_weldavel_register_account_rules = 2131493026;
        public static final int com_weldavel_register_bind_success = 2131493048;
        public static final int com_weldavel_register_bound = 2131493007;
        public static final int com_weldavel_register_fault_account = 2131493027;
        public static final int com_weldavel_register_fault_account_first = 2131493028;
        public static final int com_weldavel_register_fault_password_length = 2131493030;
        public static final int com_weldavel_register_password_rules = 2131493029;
        public static final int com_weldavel_register_succeed = 2131493019;
        public static final int com_weldavel_use_already_have = 2131493008;
        public static final int com_weldavel_wait_guest_bind = 2131493045;
        public static final int com_weldavel_wait_login = 2131493051;
        public static final int com_weldavel_wait_register = 2131493040;
        public static final int messenger_send_button_text = 2131493005;

        public string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131558448;
        public static final int AppTheme = 2131558449;
        public static final int MessengerButton = 2131558434;
        public static final int MessengerButtonText = 2131558441;
        public static final int MessengerButtonText_Blue = 2131558442;
        public static final int MessengerButtonText_Blue_Large = 2131558443;
        public static final int MessengerButtonText_Blue_Small = 2131558444;
        public static final int MessengerButtonText_White = 2131558445;
        public static final int MessengerButtonText_White_Large = 2131558446;
        public static final int MessengerButtonText_White_Small = 2131558447;
        public static final int MessengerButton_Blue = 2131558435;
        public static final int MessengerButton_Blue_Large = 2131558436;
        public static final int MessengerButton_Blue_Small = 2131558437;
        public static final int MessengerButton_White = 2131558438;
        public static final int MessengerButton_White_Large = 2131558439;
        public static final int MessengerButton_White_Small = 2131558440;
        public static final int com_facebook_button = 2131558459;
        public static final int com_facebook_button_like = 2131558460;
        public static final int com_facebook_button_send = 2131558463;
        public static final int com_facebook_button_share = 2131558464;
        public static final int com_facebook_loginview_default_style = 2131558461;
        public static final int com_facebook_loginview_silver_style = 2131558462;
        public static final int com_weldavel_MorePopupAnimation = 2131558451;
        public static final int com_weldavel_account_item_style = 2131558452;
        public static final int com_weldavel_btn_topbar_orange_style = 2131558457;
        public static final int com_weldavel_edittext_style = 2131558453;
        public static final int com_weldavel_edittext_style1 = 2131558454;
        public static final int com_weldavel_hint_textview_style = 2131558455;
        public static final int com_weldavel_pop_menu_button = 2131558465;
        public static final int com_weldavel_style_recharge_dialog = 2131558456;
        public static final int ngames_dialog = 2131558450;
        public static final int tooltip_bubble_text = 2131558458;

        public style() {
        }
    }

    public static final class styleable {
        public static final int[] com_facebook_like_view = {2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061};
        public static final int com_facebook_like_view_auxiliary_view_position = 4;
        public static final int com_facebook_like_view_foreground_color = 0;
        public static final int com_facebook_like_view_horizontal_alignment = 5;
        public static final int com_facebook_like_view_object_id = 1;
        public static final int com_facebook_like_view_object_type = 2;
        public static final int com_facebook_like_view_style = 3;
        public static final int[] com_facebook_login_view = {2130772051, 2130772052, 2130772053};
        public static final int com_facebook_login_view_confirm_logout = 0;
        public static final int com_facebook_login_view_login_text = 1;
        public static final int com_facebook_login_view_logout_text = 2;
        public static final int[] com_facebook_profile_picture_view = {2130772054, 2130772055};
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
        public static final int com_facebook_profile_picture_view_preset_size = 0;

        public styleable() {
        }
    }

    public R() {
    }
}
