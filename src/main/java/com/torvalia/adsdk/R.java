package com.torvalia.adsdk;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int ptg_dialog_scale_in = 2130772073;
        public static final int ptg_dialog_scale_out = 2130772074;
        public static final int ptg_marquee_anim_bottom_in = 2130772075;
        public static final int ptg_marquee_anim_bottom_out = 2130772076;
        public static final int ptg_marquee_anim_left_in = 2130772077;
        public static final int ptg_marquee_anim_left_out = 2130772078;
        public static final int ptg_marquee_anim_right_in = 2130772079;
        public static final int ptg_marquee_anim_right_out = 2130772080;
        public static final int ptg_marquee_anim_top_in = 2130772081;
        public static final int ptg_marquee_anim_top_out = 2130772082;
        public static final int ptg_phone_rotate = 2130772083;

        private anim() {
        }
    }

    public static final class attr {
        public static final int clip_background = 2130903242;
        public static final int clip_padding = 2130903243;
        public static final int img1 = 2130903640;
        public static final int layout_aspectRatio = 2130903809;
        public static final int layout_heightPercent = 2130903867;
        public static final int layout_marginBottomPercent = 2130903870;
        public static final int layout_marginEndPercent = 2130903871;
        public static final int layout_marginLeftPercent = 2130903872;
        public static final int layout_marginPercent = 2130903873;
        public static final int layout_marginRightPercent = 2130903874;
        public static final int layout_marginStartPercent = 2130903875;
        public static final int layout_marginTopPercent = 2130903876;
        public static final int layout_widthPercent = 2130903887;
        public static final int ptg_actionDistance = 2130904082;
        public static final int ptg_civ_border_color = 2130904083;
        public static final int ptg_civ_border_overlay = 2130904084;
        public static final int ptg_civ_border_width = 2130904085;
        public static final int ptg_civ_circle_background_color = 2130904086;
        public static final int ptg_flip_marquee_anim_duration = 2130904087;
        public static final int ptg_flip_marquee_direction = 2130904088;
        public static final int ptg_flip_marquee_font = 2130904089;
        public static final int ptg_flip_marquee_gravity = 2130904090;
        public static final int ptg_flip_marquee_interval = 2130904091;
        public static final int ptg_flip_marquee_single_line = 2130904092;
        public static final int ptg_flip_marquee_text_color = 2130904093;
        public static final int ptg_flip_marquee_text_size = 2130904094;
        public static final int ptg_funcbarBackColor = 2130904095;
        public static final int ptg_funcbarRightText = 2130904096;
        public static final int ptg_maxRotation = 2130904097;
        public static final int ptg_round_rect_circle = 2130904098;
        public static final int ptg_round_rect_corner = 2130904099;
        public static final int ptg_round_rect_corner_bottom_to_left = 2130904100;
        public static final int ptg_round_rect_corner_bottom_to_right = 2130904101;
        public static final int ptg_round_rect_corner_top_to_left = 2130904102;
        public static final int ptg_round_rect_corner_top_to_right = 2130904103;
        public static final int ptg_round_rect_stroke_color = 2130904104;
        public static final int ptg_round_rect_stroke_width = 2130904105;
        public static final int ptg_scaleDownGravity = 2130904106;
        public static final int ptg_scroll_marquee__is_reset_location = 2130904107;
        public static final int ptg_scroll_marquee_is_click_stop = 2130904108;
        public static final int ptg_scroll_marquee_repeat_type = 2130904109;
        public static final int ptg_scroll_marquee_text_color = 2130904110;
        public static final int ptg_scroll_marquee_text_distance = 2130904111;
        public static final int ptg_scroll_marquee_text_size = 2130904112;
        public static final int ptg_scroll_marquee_text_speed = 2130904113;
        public static final int ptg_scroll_marquee_text_start_location_distance = 2130904114;
        public static final int ptg_splashImg1 = 2130904115;
        public static final int ptg_splashImg2 = 2130904116;
        public static final int ptg_unselectedAlpha = 2130904117;
        public static final int ptg_unselectedSaturation = 2130904118;
        public static final int ptg_unselectedScale = 2130904119;
        public static final int roundHeight = 2130904144;
        public static final int roundWidth = 2130904146;
        public static final int round_as_circle = 2130904147;
        public static final int round_corner = 2130904148;
        public static final int round_corner_bottom_left = 2130904149;
        public static final int round_corner_bottom_right = 2130904150;
        public static final int round_corner_top_left = 2130904151;
        public static final int round_corner_top_right = 2130904152;
        public static final int round_stroke_color = 2130904153;
        public static final int round_stroke_width = 2130904154;

        private attr() {
        }
    }

    public static final class color {
        public static final int ptg_bgGrey = 2131034960;
        public static final int ptg_black = 2131034961;
        public static final int ptg_colorAccent = 2131034962;
        public static final int ptg_colorPrimary = 2131034963;
        public static final int ptg_colorPrimaryDark = 2131034964;
        public static final int ptg_cs_black = 2131034965;
        public static final int ptg_download_app_name = 2131034966;
        public static final int ptg_download_bar_background = 2131034967;
        public static final int ptg_download_bar_background_new = 2131034968;
        public static final int ptg_download_text_background = 2131034969;
        public static final int ptg_e6e6e6 = 2131034970;
        public static final int ptg_float_text_background = 2131034971;
        public static final int ptg_proGrey = 2131034972;
        public static final int ptg_red_bag_line = 2131034973;
        public static final int ptg_textBlack = 2131034974;
        public static final int ptg_textGrey = 2131034975;
        public static final int ptg_titlebar_background_dark = 2131034976;
        public static final int ptg_titlebar_background_light = 2131034977;
        public static final int ptg_transparent = 2131034978;
        public static final int ptg_white = 2131034979;

        private color() {
        }
    }

    public static final class dimen {
        public static final int ptg_buy_now = 2131100470;
        public static final int ptg_loading_text_size_12sp = 2131100471;
        public static final int ptg_news_item_bottom_text_11dp = 2131100472;
        public static final int ptg_news_item_bottom_view_right_padding = 2131100473;
        public static final int ptg_news_item_diving_top = 2131100474;
        public static final int ptg_news_item_lr_padding = 2131100475;
        public static final int ptg_news_item_padding_bottom_14dp = 2131100476;
        public static final int ptg_news_item_padding_top_14dp = 2131100477;
        public static final int ptg_news_item_tb_padding = 2131100478;
        public static final int ptg_news_item_title_line_spacing_extra = 2131100479;
        public static final int ptg_news_small = 2131100480;
        public static final int ptg_news_title_size = 2131100481;
        public static final int ptg_padding_news_item = 2131100482;
        public static final int ptg_text_m_12dp = 2131100483;
        public static final int ptg_text_s_14dp = 2131100484;
        public static final int ptg_text_xm_10dp = 2131100485;
        public static final int ptg_text_xm_11dp = 2131100486;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_button_ok = 2131165764;
        public static final int ptg_ad_hot_area_btn_bg = 2131167175;
        public static final int ptg_ad_logo = 2131167176;
        public static final int ptg_ad_shake_bg = 2131167177;
        public static final int ptg_ad_skip_btn_bg = 2131167178;
        public static final int ptg_bg_change_clarity_checked = 2131167179;
        public static final int ptg_bg_change_clarity_normal = 2131167180;
        public static final int ptg_bg_dialog_white = 2131167181;
        public static final int ptg_bg_main = 2131167182;
        public static final int ptg_bg_radius_4 = 2131167183;
        public static final int ptg_bg_retry = 2131167184;
        public static final int ptg_bg_video_bar = 2131167185;
        public static final int ptg_bg_video_button_ok = 2131167186;
        public static final int ptg_bg_video_finished_bar = 2131167187;
        public static final int ptg_bottom_solid_dark = 2131167188;
        public static final int ptg_bottom_solid_white = 2131167189;
        public static final int ptg_browser_download_selector = 2131167190;
        public static final int ptg_browser_progress_style = 2131167191;
        public static final int ptg_clip_drawable = 2131167192;
        public static final int ptg_download_corner_bg = 2131167193;
        public static final int ptg_ic_download = 2131167194;
        public static final int ptg_ic_palyer_brightness = 2131167195;
        public static final int ptg_ic_palyer_share = 2131167196;
        public static final int ptg_ic_palyer_volume = 2131167197;
        public static final int ptg_ic_player_back = 2131167198;
        public static final int ptg_ic_player_center_start = 2131167199;
        public static final int ptg_ic_player_enlarge = 2131167200;
        public static final int ptg_ic_player_pause = 2131167201;
        public static final int ptg_ic_player_replay = 2131167202;
        public static final int ptg_ic_player_shrink = 2131167203;
        public static final int ptg_ic_player_start = 2131167204;
        public static final int ptg_icon_arrow = 2131167205;
        public static final int ptg_icon_close = 2131167206;
        public static final int ptg_icon_point = 2131167207;
        public static final int ptg_icon_rotating = 2131167208;
        public static final int ptg_icon_rotating2 = 2131167209;
        public static final int ptg_insert_close_bg = 2131167210;
        public static final int ptg_leftbackbutton_titlebar_photo_preview = 2131167211;
        public static final int ptg_leftbackicon_selector = 2131167212;
        public static final int ptg_leftbackicon_selector_for_dark = 2131167213;
        public static final int ptg_lefterbackicon_titlebar = 2131167214;
        public static final int ptg_lefterbackicon_titlebar_for_dark = 2131167215;
        public static final int ptg_lefterbackicon_titlebar_press = 2131167216;
        public static final int ptg_lefterbackicon_titlebar_press_for_dark = 2131167217;
        public static final int ptg_loading = 2131167218;
        public static final int ptg_mute = 2131167219;
        public static final int ptg_mute_btn_bg = 2131167220;
        public static final int ptg_overlay_top = 2131167221;
        public static final int ptg_pb_change = 2131167222;
        public static final int ptg_playable_btn_bk = 2131167223;
        public static final int ptg_playable_progress_style = 2131167224;
        public static final int ptg_player_mask_bottom = 2131167225;
        public static final int ptg_player_mask_top = 2131167226;
        public static final int ptg_progress_bar = 2131167227;
        public static final int ptg_progress_web_view = 2131167228;
        public static final int ptg_rect_ad = 2131167229;
        public static final int ptg_rect_solid_ad = 2131167230;
        public static final int ptg_rect_solid_dark = 2131167231;
        public static final int ptg_rect_video_center = 2131167232;
        public static final int ptg_rect_white_6 = 2131167233;
        public static final int ptg_reward_countdown_bg = 2131167234;
        public static final int ptg_reward_full_new_bar_bg = 2131167235;
        public static final int ptg_reward_full_new_bar_btn_bg = 2131167236;
        public static final int ptg_reward_full_video_backup_btn_bg = 2131167237;
        public static final int ptg_reward_video_download_btn_bg = 2131167238;
        public static final int ptg_reward_white_action = 2131167239;
        public static final int ptg_seek_progress = 2131167240;
        public static final int ptg_seek_thumb = 2131167241;
        public static final int ptg_seek_thumb_normal = 2131167242;
        public static final int ptg_seek_thumb_pressed = 2131167243;
        public static final int ptg_select_change_clarity = 2131167244;
        public static final int ptg_titlebar_close_drawable = 2131167245;
        public static final int ptg_titlebar_close_for_dark = 2131167246;
        public static final int ptg_titlebar_close_press = 2131167247;
        public static final int ptg_titlebar_close_press_for_dark = 2131167248;
        public static final int ptg_titlebar_close_seletor = 2131167249;
        public static final int ptg_titlebar_close_seletor_for_dark = 2131167250;
        public static final int ptg_unmute = 2131167251;
        public static final int ptg_video_close_drawable = 2131167252;
        public static final int ptg_white_lefterbackicon_titlebar = 2131167253;
        public static final int ptg_white_lefterbackicon_titlebar_press = 2131167254;

        private drawable() {
        }
    }

    public static final class id {
        public static final int adll = 2131231247;
        public static final int auto = 2131231455;
        public static final int back = 2131231464;
        public static final int battery = 2131231480;
        public static final int battery_time = 2131231481;
        public static final int bottom = 2131231732;
        public static final int bottom_to_top = 2131231744;
        public static final int center = 2131231835;
        public static final int center_start = 2131231843;
        public static final int change_brightness = 2131231849;
        public static final int change_brightness_progress = 2131231850;
        public static final int change_position = 2131231851;
        public static final int change_position_current = 2131231852;
        public static final int change_position_progress = 2131231853;
        public static final int change_volume = 2131231854;
        public static final int change_volume_progress = 2131231855;
        public static final int clarity = 2131231909;
        public static final int completed = 2131231942;
        public static final int container = 2131231951;
        public static final int continuous = 2131231962;
        public static final int duration = 2131232156;
        public static final int error = 2131232184;
        public static final int full_screen = 2131232323;
        public static final int image = 2131232479;
        public static final int img = 2131232532;
        public static final int img_back = 2131232536;
        public static final int img_close = 2131232539;
        public static final int interval = 2131232555;
        public static final int left = 2131233495;
        public static final int left_to_right = 2131233503;
        public static final int length = 2131233504;
        public static final int load_text = 2131233619;
        public static final int loading = 2131233620;
        public static final int lv_dislike_custom = 2131233642;
        public static final int nice_video_player = 2131234132;
        public static final int once_time = 2131234495;
        public static final int position = 2131234619;
        public static final int progressBar = 2131234632;
        public static final int ptgAdvertBarLayout = 2131234639;
        public static final int ptgAdvertCloseIv = 2131234640;
        public static final int ptgAdvertIv = 2131234641;
        public static final int ptgAdvertLayout = 2131234642;
        public static final int ptgAdvertLogoIv = 2131234643;
        public static final int ptgAdvertTitleTv = 2131234644;
        public static final int ptgRootAdvertLayout = 2131234645;
        public static final int ptg_ad_img_iv = 2131234646;
        public static final int ptg_ad_logo = 2131234647;
        public static final int ptg_ad_logo_iv = 2131234648;
        public static final int ptg_app_authority_tv = 2131234649;
        public static final int ptg_app_company_tv = 2131234650;
        public static final int ptg_app_function_tv = 2131234651;
        public static final int ptg_app_layout = 2131234652;
        public static final int ptg_app_privacy_tv = 2131234653;
        public static final int ptg_app_version_tv = 2131234654;
        public static final int ptg_bottom_bar = 2131234655;
        public static final int ptg_bottom_bar_icon = 2131234656;
        public static final int ptg_bottom_bar_subtitle = 2131234657;
        public static final int ptg_bottom_bar_title = 2131234658;
        public static final int ptg_browser_download_btn = 2131234659;
        public static final int ptg_browser_download_btn_stub = 2131234660;
        public static final int ptg_browser_progress = 2131234661;
        public static final int ptg_browser_titlebar_dark_view_stub = 2131234662;
        public static final int ptg_browser_titlebar_view_stub = 2131234663;
        public static final int ptg_browser_webview = 2131234664;
        public static final int ptg_browser_webview_loading = 2131234665;
        public static final int ptg_cancel_btn = 2131234666;
        public static final int ptg_click_lower_non_content_layout = 2131234667;
        public static final int ptg_click_upper_non_content_layout = 2131234668;
        public static final int ptg_close = 2131234669;
        public static final int ptg_close_iv = 2131234670;
        public static final int ptg_comment_backup = 2131234671;
        public static final int ptg_comment_vertical = 2131234672;
        public static final int ptg_continue_btn = 2131234673;
        public static final int ptg_controller_btn = 2131234674;
        public static final int ptg_cover = 2131234675;
        public static final int ptg_finished_ad_icon = 2131234676;
        public static final int ptg_finished_app_authority_tv = 2131234677;
        public static final int ptg_finished_app_company_tv = 2131234678;
        public static final int ptg_finished_app_function_tv = 2131234679;
        public static final int ptg_finished_app_layout = 2131234680;
        public static final int ptg_finished_app_privacy_tv = 2131234681;
        public static final int ptg_finished_app_version_tv = 2131234682;
        public static final int ptg_finished_download = 2131234683;
        public static final int ptg_finished_layout = 2131234684;
        public static final int ptg_finished_subtitle = 2131234685;
        public static final int ptg_finished_title = 2131234686;
        public static final int ptg_img1 = 2131234687;
        public static final int ptg_img2 = 2131234688;
        public static final int ptg_img3 = 2131234689;
        public static final int ptg_img_1 = 2131234690;
        public static final int ptg_img_close = 2131234691;
        public static final int ptg_img_video = 2131234692;
        public static final int ptg_line = 2131234693;
        public static final int ptg_ll_img = 2131234694;
        public static final int ptg_ll_item = 2131234695;
        public static final int ptg_ll_videoCenter = 2131234696;
        public static final int ptg_progress = 2131234697;
        public static final int ptg_progress_ll = 2131234698;
        public static final int ptg_reward_ad_appname = 2131234699;
        public static final int ptg_reward_ad_appname_backup = 2131234700;
        public static final int ptg_reward_ad_download = 2131234701;
        public static final int ptg_reward_ad_download_backup = 2131234702;
        public static final int ptg_reward_ad_icon = 2131234703;
        public static final int ptg_reward_ad_icon_backup = 2131234704;
        public static final int ptg_reward_browser_webview = 2131234705;
        public static final int ptg_reward_full_endcard_backup = 2131234706;
        public static final int ptg_reward_playable_loading = 2131234707;
        public static final int ptg_reward_root = 2131234708;
        public static final int ptg_rl_bot1 = 2131234709;
        public static final int ptg_rl_media = 2131234710;
        public static final int ptg_round_panel_view = 2131234711;
        public static final int ptg_source = 2131234712;
        public static final int ptg_splash_custom_view = 2131234713;
        public static final int ptg_splash_express_container = 2131234714;
        public static final int ptg_splash_video_ad_mute = 2131234715;
        public static final int ptg_text_title = 2131234716;
        public static final int ptg_title_tv = 2131234717;
        public static final int ptg_titlebar_back = 2131234718;
        public static final int ptg_titlebar_close = 2131234719;
        public static final int ptg_titlebar_title = 2131234720;
        public static final int ptg_top_close_advert = 2131234721;
        public static final int ptg_top_countdown = 2131234722;
        public static final int ptg_top_countdown_layout = 2131234723;
        public static final int ptg_top_layout_proxy = 2131234724;
        public static final int ptg_top_mute = 2131234725;
        public static final int ptg_tv_2 = 2131234726;
        public static final int ptg_tv_3 = 2131234727;
        public static final int ptg_tv_float_title = 2131234728;
        public static final int ptg_tv_title = 2131234729;
        public static final int ptg_tv_video_duration = 2131234730;
        public static final int ptg_videoView = 2131234731;
        public static final int ptg_video_ad_close = 2131234732;
        public static final int ptg_video_ad_close_layout = 2131234733;
        public static final int ptg_video_reward_bar = 2131234734;
        public static final int ptg_video_reward_container = 2131234735;
        public static final int replay = 2131234905;
        public static final int restart_or_pause = 2131234907;
        public static final int retry = 2131234908;
        public static final int right = 2131234918;
        public static final int right_img = 2131234927;
        public static final int right_title = 2131234929;
        public static final int right_to_left = 2131234930;
        public static final int rl_bot2 = 2131234946;
        public static final int root = 2131234997;
        public static final int sec = 2131235121;
        public static final int seek = 2131235136;
        public static final int share = 2131235147;
        public static final int skip_fl = 2131235247;
        public static final int splashHotArea = 2131235339;
        public static final int splashIv = 2131235340;
        public static final int splashShakeIv = 2131235341;
        public static final int splashShakeLayout = 2131235342;
        public static final int text_content = 2131235458;
        public static final int time = 2131235504;
        public static final int title = 2131235508;
        public static final int titleBar = 2131235509;
        public static final int top = 2131235529;
        public static final int top_to_bottom = 2131235555;
        public static final int viedoView = 2131236132;
        public static final int webView = 2131236359;

        private id() {
        }
    }

    public static final class layout {
        public static final int prg_dialog_download = 2131428512;
        public static final int ptg_activity_interaction_landscape = 2131428514;
        public static final int ptg_activity_interaction_portrait = 2131428515;
        public static final int ptg_activity_landingpage = 2131428516;
        public static final int ptg_activity_r = 2131428517;
        public static final int ptg_activity_r_fullr = 2131428518;
        public static final int ptg_activity_reward_video = 2131428519;
        public static final int ptg_activity_reward_video_bar_landscape = 2131428520;
        public static final int ptg_activity_reward_video_bar_portrait = 2131428521;
        public static final int ptg_activity_reward_video_landscape = 2131428522;
        public static final int ptg_activity_reward_video_portrait = 2131428523;
        public static final int ptg_activity_web = 2131428524;
        public static final int ptg_ad_activity_launcher = 2131428525;
        public static final int ptg_advert_logo = 2131428526;
        public static final int ptg_browser_download_layout = 2131428527;
        public static final int ptg_browser_titlebar = 2131428528;
        public static final int ptg_browser_titlebar_for_dark = 2131428529;
        public static final int ptg_dialog_close_video = 2131428530;
        public static final int ptg_dialog_interaction = 2131428531;
        public static final int ptg_dlg_dislike_custom = 2131428532;
        public static final int ptg_download_progress = 2131428533;
        public static final int ptg_feed_view = 2131428534;
        public static final int ptg_layout_web_view_left = 2131428535;
        public static final int ptg_layout_web_view_right = 2131428536;
        public static final int ptg_native_banner = 2131428537;
        public static final int ptg_native_img = 2131428538;
        public static final int ptg_native_img_bottom = 2131428539;
        public static final int ptg_native_img_bottom_float = 2131428540;
        public static final int ptg_native_img_float = 2131428541;
        public static final int ptg_native_img_left = 2131428542;
        public static final int ptg_native_img_right = 2131428543;
        public static final int ptg_native_img_top = 2131428544;
        public static final int ptg_native_img_top_float = 2131428545;
        public static final int ptg_native_threeimg = 2131428546;
        public static final int ptg_news_item_bot1 = 2131428547;
        public static final int ptg_news_item_bot2 = 2131428548;
        public static final int ptg_reward_top_view = 2131428549;
        public static final int ptg_splash_image_layout = 2131428550;
        public static final int ptg_splash_img_view = 2131428551;
        public static final int ptg_splash_video_view = 2131428552;
        public static final int ptg_splash_view = 2131428553;
        public static final int ptg_video_palyer_controller = 2131428554;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ptg_api_logo = 2131493071;
        public static final int ptg_icon_close_home = 2131493072;
        public static final int ptg_icon_reward = 2131493073;
        public static final int ptg_img_back_arrow = 2131493074;
        public static final int ptg_img_loading = 2131493075;
        public static final int ptg_img_video_close = 2131493076;
        public static final int ptg_img_web_close = 2131493077;
        public static final int ptg_video_preview_play_normal = 2131493078;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int ptg_ad_logo_txt = 2131690338;
        public static final int ptg_buynow = 2131690339;
        public static final int ptg_comment_num = 2131690340;
        public static final int ptg_comment_num_backup = 2131690341;
        public static final int ptg_comment_score = 2131690342;
        public static final int ptg_hint_left = 2131690343;
        public static final int ptg_key_render_module = 2131690344;
        public static final int ptg_playable_btn_play = 2131690345;
        public static final int ptg_reward_screen_skip_tx = 2131690346;
        public static final int ptg_video_bytesize = 2131690347;
        public static final int ptg_video_bytesize_M = 2131690348;
        public static final int ptg_video_bytesize_MB = 2131690349;
        public static final int ptg_video_continue_play = 2131690350;
        public static final int ptg_video_dial_phone = 2131690351;
        public static final int ptg_video_download_apk = 2131690352;
        public static final int ptg_video_mobile_go_detail = 2131690353;
        public static final int ptg_video_retry_des_txt = 2131690354;
        public static final int ptg_video_without_wifi_tips = 2131690355;
        public static final int ptg_will_play = 2131690356;

        private string() {
        }
    }

    public static final class style {
        public static final int ptg_activity_dialog = 2131755895;
        public static final int ptg_alert_dialog = 2131755896;
        public static final int ptg_dialog = 2131755897;
        public static final int ptg_progress_bar = 2131755898;

        private style() {
        }
    }

    public static final class styleable {
        public static final int PercentLayout_Layout_layout_aspectRatio = 0;
        public static final int PercentLayout_Layout_layout_heightPercent = 1;
        public static final int PercentLayout_Layout_layout_marginBottomPercent = 2;
        public static final int PercentLayout_Layout_layout_marginEndPercent = 3;
        public static final int PercentLayout_Layout_layout_marginLeftPercent = 4;
        public static final int PercentLayout_Layout_layout_marginPercent = 5;
        public static final int PercentLayout_Layout_layout_marginRightPercent = 6;
        public static final int PercentLayout_Layout_layout_marginStartPercent = 7;
        public static final int PercentLayout_Layout_layout_marginTopPercent = 8;
        public static final int PercentLayout_Layout_layout_widthPercent = 9;
        public static final int PtgCircleImageView_ptg_civ_border_color = 0;
        public static final int PtgCircleImageView_ptg_civ_border_overlay = 1;
        public static final int PtgCircleImageView_ptg_civ_border_width = 2;
        public static final int PtgCircleImageView_ptg_civ_circle_background_color = 3;
        public static final int PtgFlipMarqueeView_ptg_flip_marquee_anim_duration = 0;
        public static final int PtgFlipMarqueeView_ptg_flip_marquee_direction = 1;
        public static final int PtgFlipMarqueeView_ptg_flip_marquee_font = 2;
        public static final int PtgFlipMarqueeView_ptg_flip_marquee_gravity = 3;
        public static final int PtgFlipMarqueeView_ptg_flip_marquee_interval = 4;
        public static final int PtgFlipMarqueeView_ptg_flip_marquee_single_line = 5;
        public static final int PtgFlipMarqueeView_ptg_flip_marquee_text_color = 6;
        public static final int PtgFlipMarqueeView_ptg_flip_marquee_text_size = 7;
        public static final int PtgRoundRectLayout_ptg_round_rect_circle = 0;
        public static final int PtgRoundRectLayout_ptg_round_rect_corner = 1;
        public static final int PtgRoundRectLayout_ptg_round_rect_corner_bottom_to_left = 2;
        public static final int PtgRoundRectLayout_ptg_round_rect_corner_bottom_to_right = 3;
        public static final int PtgRoundRectLayout_ptg_round_rect_corner_top_to_left = 4;
        public static final int PtgRoundRectLayout_ptg_round_rect_corner_top_to_right = 5;
        public static final int PtgRoundRectLayout_ptg_round_rect_stroke_color = 6;
        public static final int PtgRoundRectLayout_ptg_round_rect_stroke_width = 7;
        public static final int PtgScrollMarqueeView_ptg_scroll_marquee__is_reset_location = 0;
        public static final int PtgScrollMarqueeView_ptg_scroll_marquee_is_click_stop = 1;
        public static final int PtgScrollMarqueeView_ptg_scroll_marquee_repeat_type = 2;
        public static final int PtgScrollMarqueeView_ptg_scroll_marquee_text_color = 3;
        public static final int PtgScrollMarqueeView_ptg_scroll_marquee_text_distance = 4;
        public static final int PtgScrollMarqueeView_ptg_scroll_marquee_text_size = 5;
        public static final int PtgScrollMarqueeView_ptg_scroll_marquee_text_speed = 6;
        public static final int PtgScrollMarqueeView_ptg_scroll_marquee_text_start_location_distance = 7;
        public static final int RoundFrameLayout_background_radius = 0;
        public static final int RoundFrameLayout_clip_background = 1;
        public static final int RoundFrameLayout_clip_padding = 2;
        public static final int RoundFrameLayout_round_as_circle = 3;
        public static final int RoundFrameLayout_round_corner = 4;
        public static final int RoundFrameLayout_round_corner_bottom_left = 5;
        public static final int RoundFrameLayout_round_corner_bottom_right = 6;
        public static final int RoundFrameLayout_round_corner_top_left = 7;
        public static final int RoundFrameLayout_round_corner_top_right = 8;
        public static final int RoundFrameLayout_round_stroke_color = 9;
        public static final int RoundFrameLayout_round_stroke_width = 10;
        public static final int ptg_PtgCoverFlow_ptg_actionDistance = 0;
        public static final int ptg_PtgCoverFlow_ptg_maxRotation = 1;
        public static final int ptg_PtgCoverFlow_ptg_scaleDownGravity = 2;
        public static final int ptg_PtgCoverFlow_ptg_unselectedAlpha = 3;
        public static final int ptg_PtgCoverFlow_ptg_unselectedSaturation = 4;
        public static final int ptg_PtgCoverFlow_ptg_unselectedScale = 5;
        public static final int ptg_RoundAngleImageView_roundHeight = 0;
        public static final int ptg_RoundAngleImageView_roundWidth = 1;
        public static final int ptg_SplashGalleryView_ptg_funcbarBackColor = 0;
        public static final int ptg_SplashGalleryView_ptg_funcbarRightText = 1;
        public static final int ptg_SplashGalleryView_ptg_splashImg1 = 2;
        public static final int ptg_SplashGalleryView_ptg_splashImg2 = 3;
        public static final int ptg_SplashSlidingView_img1 = 0;
        public static final int[] PercentLayout_Layout = new int[]{R.attr.layout_aspectRatio, R.attr.layout_heightPercent, R.attr.layout_marginBottomPercent, R.attr.layout_marginEndPercent, R.attr.layout_marginLeftPercent, R.attr.layout_marginPercent, R.attr.layout_marginRightPercent, R.attr.layout_marginStartPercent, R.attr.layout_marginTopPercent, R.attr.layout_widthPercent};
        public static final int[] PtgCircleImageView = new int[]{R.attr.ptg_civ_border_color, R.attr.ptg_civ_border_overlay, R.attr.ptg_civ_border_width, R.attr.ptg_civ_circle_background_color};
        public static final int[] PtgFlipMarqueeView = new int[]{R.attr.ptg_flip_marquee_anim_duration, R.attr.ptg_flip_marquee_direction, R.attr.ptg_flip_marquee_font, R.attr.ptg_flip_marquee_gravity, R.attr.ptg_flip_marquee_interval, R.attr.ptg_flip_marquee_single_line, R.attr.ptg_flip_marquee_text_color, R.attr.ptg_flip_marquee_text_size};
        public static final int[] PtgRoundRectLayout = new int[]{R.attr.ptg_round_rect_circle, R.attr.ptg_round_rect_corner, R.attr.ptg_round_rect_corner_bottom_to_left, R.attr.ptg_round_rect_corner_bottom_to_right, R.attr.ptg_round_rect_corner_top_to_left, R.attr.ptg_round_rect_corner_top_to_right, R.attr.ptg_round_rect_stroke_color, R.attr.ptg_round_rect_stroke_width};
        public static final int[] PtgScrollMarqueeView = new int[]{R.attr.ptg_scroll_marquee__is_reset_location, R.attr.ptg_scroll_marquee_is_click_stop, R.attr.ptg_scroll_marquee_repeat_type, R.attr.ptg_scroll_marquee_text_color, R.attr.ptg_scroll_marquee_text_distance, R.attr.ptg_scroll_marquee_text_size, R.attr.ptg_scroll_marquee_text_speed, R.attr.ptg_scroll_marquee_text_start_location_distance};
        public static final int[] RoundFrameLayout = new int[]{2130903135, R.attr.clip_background, R.attr.clip_padding, R.attr.round_as_circle, R.attr.round_corner, R.attr.round_corner_bottom_left, R.attr.round_corner_bottom_right, R.attr.round_corner_top_left, R.attr.round_corner_top_right, R.attr.round_stroke_color, R.attr.round_stroke_width};
        public static final int[] ptg_PtgCoverFlow = new int[]{R.attr.ptg_actionDistance, R.attr.ptg_maxRotation, R.attr.ptg_scaleDownGravity, R.attr.ptg_unselectedAlpha, R.attr.ptg_unselectedSaturation, R.attr.ptg_unselectedScale};
        public static final int[] ptg_RoundAngleImageView = new int[]{R.attr.roundHeight, R.attr.roundWidth};
        public static final int[] ptg_SplashGalleryView = new int[]{R.attr.ptg_funcbarBackColor, R.attr.ptg_funcbarRightText, R.attr.ptg_splashImg1, R.attr.ptg_splashImg2};
        public static final int[] ptg_SplashSlidingView = new int[]{R.attr.img1};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int network_config = 2131886094;
        public static final int ptg_core_file_path = 2131886097;

        private xml() {
        }
    }
}
