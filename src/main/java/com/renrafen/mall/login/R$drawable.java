/*
 * Maps a fixed set of names to int ids and has no behaviour of its own; other code reads a field
 * to get the id it needs. Every field is static final with a literal initializer, so each is a
 * compile-time constant that Java copies into any class that refers to it. The only constructor is
 * private, so the class is reached only through its static fields. Values rise strictly from the
 * first field to the last, so no two names share an id.
 */
package com.renrafen.mall.login;

/**
 * Final, with only a private constructor, so it can be neither subclassed nor instantiated. The
 * `$` is simply part of this class's name, and Java source must refer to it as R$drawable.
 */
public final class R$drawable {
    /**
     * This is a constant variable, so a class that reads it gets 2131165190 built in when that
     * class is compiled. Editing the number here changes nothing for classes that are not rebuilt
     * with this one.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165194;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165195;
    public static final int abc_btn_colored_material = 2131165196;
    public static final int abc_btn_default_mtrl_shape = 2131165197;
    public static final int abc_btn_radio_material = 2131165198;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165199;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165200;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165201;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165202;
    public static final int abc_cab_background_internal_bg = 2131165203;
    public static final int abc_cab_background_top_material = 2131165204;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165205;
    public static final int abc_control_background_material = 2131165206;
    public static final int abc_dialog_material_background = 2131165207;
    public static final int abc_edit_text_material = 2131165208;
    public static final int abc_ic_ab_back_material = 2131165209;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165210;
    public static final int abc_ic_clear_material = 2131165211;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165212;
    public static final int abc_ic_go_search_api_material = 2131165213;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165214;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165215;
    public static final int abc_ic_menu_overflow_material = 2131165216;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165217;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165218;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165219;
    public static final int abc_ic_search_api_material = 2131165220;
    public static final int abc_ic_star_black_16dp = 2131165221;
    public static final int abc_ic_star_black_36dp = 2131165222;
    public static final int abc_ic_star_black_48dp = 2131165223;
    public static final int abc_ic_star_half_black_16dp = 2131165224;
    public static final int abc_ic_star_half_black_36dp = 2131165225;
    public static final int abc_ic_star_half_black_48dp = 2131165226;
    public static final int abc_ic_voice_search_api_material = 2131165227;
    public static final int abc_item_background_holo_dark = 2131165228;
    public static final int abc_item_background_holo_light = 2131165229;
    public static final int abc_list_divider_material = 2131165230;
    public static final int abc_list_divider_mtrl_alpha = 2131165231;
    public static final int abc_list_focused_holo = 2131165232;
    public static final int abc_list_longpressed_holo = 2131165233;
    public static final int abc_list_pressed_holo_dark = 2131165234;
    public static final int abc_list_pressed_holo_light = 2131165235;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165236;
    public static final int abc_list_selector_background_transition_holo_light = 2131165237;
    public static final int abc_list_selector_disabled_holo_dark = 2131165238;
    public static final int abc_list_selector_disabled_holo_light = 2131165239;
    public static final int abc_list_selector_holo_dark = 2131165240;
    public static final int abc_list_selector_holo_light = 2131165241;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165242;
    public static final int abc_popup_background_mtrl_mult = 2131165243;
    public static final int abc_ratingbar_indicator_material = 2131165244;
    public static final int abc_ratingbar_material = 2131165245;
    public static final int abc_ratingbar_small_material = 2131165246;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165247;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165248;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165249;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165250;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165251;
    public static final int abc_seekbar_thumb_material = 2131165252;
    public static final int abc_seekbar_tick_mark_material = 2131165253;
    public static final int abc_seekbar_track_material = 2131165254;
    public static final int abc_spinner_mtrl_am_alpha = 2131165255;
    public static final int abc_spinner_textfield_background_material = 2131165256;
    public static final int abc_switch_thumb_material = 2131165257;
    public static final int abc_switch_track_mtrl_alpha = 2131165258;
    public static final int abc_tab_indicator_material = 2131165259;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165260;
    public static final int abc_text_cursor_material = 2131165261;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165262;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165263;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165267;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165268;
    public static final int abc_textfield_default_mtrl_alpha = 2131165269;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_material = 2131165272;
    /**
     * Values are not contiguous. abc_vector_test is 2131165273 and the next field, add_cart_bg, is
     * 2131165280, a step of 7. Adding 1 to one id does not give the next name's id, so each must
     * be looked up by its own field.
     */
    public static final int abc_vector_test = 2131165273;
    public static final int add_cart_bg = 2131165280;
    public static final int add_shap_btn_red_8 = 2131165281;
    public static final int add_shopcar = 2131165282;
    public static final int address_divider = 2131165283;
    public static final int address_edit_page_location_icon = 2131165284;
    public static final int address_item_not_select = 2131165285;
    public static final int address_item_select = 2131165286;
    public static final int address_location = 2131165287;
    public static final int address_manager_edit_icon = 2131165288;
    public static final int address_manager_tip_icon = 2131165289;
    public static final int address_modify_notice = 2131165290;
    public static final int address_selected = 2131165291;
    public static final int album_default = 2131165292;
    public static final int arrow_coutuan_up = 2131165293;
    public static final int arrow_down = 2131165294;
    public static final int arrow_for_card_new = 2131165295;
    public static final int arrow_go = 2131165296;
    public static final int arrow_grey_small = 2131165297;
    public static final int arrow_more = 2131165298;
    public static final int arrow_right_social = 2131165299;
    public static final int arrow_up = 2131165300;
    /**
     * Two fields with related names still hold separate values: 2131165301 here and 2131165302 on
     * the next line. img_hide_password, img_show_password and show_password further down each have
     * their own ids as well, so code must name the exact field it means.
     */
    public static final int avd_hide_password = 2131165301;
    public static final int avd_show_password = 2131165302;
    public static final int back_bg = 2131165303;
    public static final int badget_oval = 2131165304;
    public static final int balance_bg = 2131165305;
    /**
     * Another gap of 2: balance_bg is 2131165305 and bent_arrow is 2131165307. Nothing in this
     * class holds 2131165306, so a lookup by that value finds no name here.
     */
    public static final int bent_arrow = 2131165307;
    public static final int bf_cs_appraise_radiobutton = 2131165311;
    public static final int bf_shape_dialog_bg = 2131165322;
    public static final int bf_shopcar_close = 2131165323;
    public static final int bf_shopcar_promo_bg = 2131165326;
    public static final int bf_shopcar_submit_btn_bg_disable = 2131165328;
    public static final int bf_shopcar_submit_btn_bg_normal = 2131165329;
    public static final int bf_shopcar_submit_btn_bg_pressed = 2131165330;
    public static final int bf_shopcar_submit_btn_bg_selector = 2131165331;
    public static final int bf_shopcar_submit_btn_reverse_bg = 2131165332;
    public static final int bf_ticket_bottom_bg = 2131165333;
    public static final int bf_ticket_bottom_explain_bg = 2131165334;
    public static final int bf_ticket_top_bg = 2131165335;
    public static final int bg_badgeview = 2131165337;
    public static final int bg_danmu = 2131165340;
    public static final int bind_selected = 2131165341;
    public static final int bind_unselected = 2131165342;
    public static final int black_arrow_right = 2131165343;
    public static final int blog_forward_comment_no = 2131165344;
    /**
     * No value here equals any other, so any group of these fields can serve together as case
     * labels in one switch over an int id without a duplicate-label error. Adding a field that
     * repeats an existing value would break such a switch at compile time.
     */
    public static final int btn_back = 2131165345;
    public static final int btn_close = 2131165346;
    public static final int btn_for_search_gridview = 2131165347;
    public static final int btn_for_search_listview = 2131165348;
    public static final int btn_order_nav_search = 2131165349;
    public static final int btn_order_nav_search_red = 2131165350;
    public static final int btn_shopcart_list_delete = 2131165351;
    public static final int camera_icon = 2131165355;
    public static final int card_more = 2131165356;
    public static final int com_facebook_auth_dialog_background = 2131165359;
    public static final int com_facebook_auth_dialog_cancel_background = 2131165360;
    public static final int com_facebook_auth_dialog_header_background = 2131165361;
    public static final int com_facebook_button_background = 2131165362;
    public static final int com_facebook_button_icon = 2131165363;
    public static final int com_facebook_button_like_background = 2131165364;
    public static final int com_facebook_button_like_icon_selected = 2131165365;
    public static final int com_facebook_button_send_background = 2131165366;
    public static final int com_facebook_button_send_icon_blue = 2131165367;
    public static final int com_facebook_button_send_icon_white = 2131165368;
    public static final int com_facebook_close = 2131165369;
    public static final int com_facebook_favicon_blue = 2131165370;
    public static final int com_facebook_profile_picture_blank_portrait = 2131165371;
    public static final int com_facebook_profile_picture_blank_square = 2131165372;
    public static final int com_facebook_send_button_icon = 2131165373;
    public static final int com_facebook_tooltip_black_background = 2131165374;
    public static final int com_facebook_tooltip_black_bottomnub = 2131165375;
    public static final int com_facebook_tooltip_black_topnub = 2131165376;
    public static final int com_facebook_tooltip_black_xout = 2131165377;
    public static final int com_facebook_tooltip_blue_background = 2131165378;
    public static final int com_facebook_tooltip_blue_bottomnub = 2131165379;
    public static final int com_facebook_tooltip_blue_topnub = 2131165380;
    public static final int com_facebook_tooltip_blue_xout = 2131165381;
    public static final int commend_indicator = 2131165382;
    public static final int comment_arrow_down_for_home = 2131165383;
    public static final int comment_arrow_up_for_home = 2131165384;
    public static final int common_full_open_on_phone = 2131165385;
    public static final int common_google_signin_btn_icon_dark = 2131165386;
    public static final int common_google_signin_btn_icon_dark_focused = 2131165387;
    public static final int common_google_signin_btn_icon_dark_normal = 2131165388;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131165389;
    public static final int common_google_signin_btn_icon_disabled = 2131165390;
    public static final int common_google_signin_btn_icon_light = 2131165391;
    public static final int common_google_signin_btn_icon_light_focused = 2131165392;
    public static final int common_google_signin_btn_icon_light_normal = 2131165393;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131165394;
    public static final int common_google_signin_btn_text_dark = 2131165395;
    public static final int common_google_signin_btn_text_dark_focused = 2131165396;
    public static final int common_google_signin_btn_text_dark_normal = 2131165397;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131165398;
    public static final int common_google_signin_btn_text_disabled = 2131165399;
    public static final int common_google_signin_btn_text_light = 2131165400;
    public static final int common_google_signin_btn_text_light_focused = 2131165401;
    public static final int common_google_signin_btn_text_light_normal = 2131165402;
    public static final int common_google_signin_btn_text_light_normal_background = 2131165403;
    public static final int conpon_arrow_above = 2131165404;
    public static final int conpon_arrow_below = 2131165405;
    public static final int conpon_empty_bg = 2131165406;
    public static final int conpon_empty_line = 2131165407;
    public static final int cs_emoji_page_index_normal = 2131165411;
    public static final int cs_emoji_page_index_selected = 2131165412;
    public static final int cs_item_right_arrow = 2131165413;
    public static final int cs_left_arrow = 2131165414;
    public static final int cs_radio_selected = 2131165415;
    public static final int cs_radio_unselected = 2131165416;
    public static final int cs_radio_yellow_selected = 2131165417;
    public static final int cs_radio_yellow_unselected = 2131165418;
    public static final int dash_line_hori = 2131165424;
    public static final int dashline = 2131165425;
    public static final int del_checked = 2131165426;
    public static final int delete_filter_item = 2131165427;
    public static final int design_bottom_navigation_item_background = 2131165428;
    public static final int design_fab_background = 2131165429;
    public static final int design_ic_visibility = 2131165430;
    public static final int design_ic_visibility_off = 2131165431;
    public static final int design_password_eye = 2131165432;
    public static final int design_snackbar_background = 2131165433;
    public static final int detail_addshopcart_none = 2131165434;
    public static final int detail_delivery_method_checked = 2131165435;
    public static final int detail_delivery_method_unchecked = 2131165436;
    public static final int detail_new_back = 2131165437;
    public static final int detail_new_share = 2131165438;
    public static final int dialog_close = 2131165439;
    public static final int discount_text_bg = 2131165440;
    public static final int edit_addr = 2131165443;
    public static final int edit_delete_normal = 2131165444;
    public static final int edit_delete_selected = 2131165445;
    public static final int edittext_bg = 2131165446;
    public static final int empty_red_envelope = 2131165447;
    public static final int empty_ticket = 2131165448;
    public static final int empty_voucher_bg = 2131165449;
    public static final int enter_star_shop_icon = 2131165450;
    public static final int exit_btn_gray = 2131165451;
    public static final int expand_content = 2131165452;
    public static final int facebook_icon = 2131165453;
    public static final int fanli_dialog_bottom = 2131165454;
    /**
     * Paired names need not hold neighbouring values: fanli_dialog_bottom is 2131165454 but
     * fanli_dialog_top is 2131165456, not 2131165455. Deriving one member of a pair from the other
     * by arithmetic would give the wrong id.
     */
    public static final int fanli_dialog_top = 2131165456;
    public static final int fanli_home_text_bg = 2131165457;
    public static final int fanli_normal_text_bg = 2131165458;
    public static final int feed_item_bg = 2131165459;
    public static final int feed_item_bg_red = 2131165460;
    public static final int fill_go = 2131165461;
    public static final int filter_close_more = 2131165464;
    public static final int filter_item_selected = 2131165467;
    public static final int filter_radio_off = 2131165468;
    public static final int filter_radio_on = 2131165469;
    public static final int free_postage = 2131165470;
    public static final int gallery_icon = 2131165471;
    public static final int gallery_img_selected = 2131165472;
    public static final int gallery_img_unselected = 2131165473;
    public static final int gb_help = 2131165474;
    public static final int gift_white_arrow = 2131165475;
    public static final int goicon = 2131165476;
    public static final int goicon_ops = 2131165477;
    public static final int goods_del = 2131165478;
    public static final int goods_fav = 2131165479;
    public static final int goods_not_fav = 2131165480;
    public static final int goods_not_fav_1 = 2131165481;
    public static final int google_icon = 2131165482;
    public static final int googleg_disabled_color_18 = 2131165483;
    public static final int googleg_standard_color_18 = 2131165484;
    public static final int gray_link = 2131165485;
    public static final int home_arrow_down_black = 2131165486;
    public static final int home_arrow_down_gray = 2131165487;
    public static final int home_arrow_up_black = 2131165488;
    public static final int home_arrow_up_white = 2131165489;
    public static final int home_card_close_icon = 2131165490;
    public static final int home_grid_img_desc_text_bg = 2131165491;
    public static final int home_refresh_close = 2131165493;
    public static final int host_setting_switch_normal = 2131165494;
    public static final int host_setting_switch_selector = 2131165495;
    public static final int ic_arrow_down_bkg_gray = 2131165496;
    public static final int ic_arrow_down_bkg_red = 2131165497;
    public static final int ic_arrow_down_stroke_circle_gray = 2131165498;
    public static final int ic_arrow_up_stroke_circle_gray = 2131165499;
    public static final int ic_close = 2131165502;
    public static final int ic_home_search_icon = 2131165504;
    public static final int ic_mtrl_chip_checked_black = 2131165505;
    public static final int ic_mtrl_chip_checked_circle = 2131165506;
    public static final int ic_mtrl_chip_close_circle = 2131165507;
    public static final int icon_address = 2131165509;
    public static final int icon_arrow_down = 2131165510;
    public static final int icon_arrow_right = 2131165511;
    public static final int icon_checked = 2131165512;
    public static final int icon_close = 2131165513;
    public static final int icon_collapse = 2131165514;
    public static final int icon_default_order = 2131165515;
    public static final int icon_gray_question_mark = 2131165516;
    public static final int icon_introduce = 2131165517;
    public static final int icon_like = 2131165518;
    public static final int icon_location = 2131165519;
    public static final int icon_note = 2131165520;
    public static final int icon_order_asc = 2131165521;
    public static final int icon_order_delivery = 2131165522;
    public static final int icon_order_desc = 2131165523;
    public static final int icon_order_search_input = 2131165524;
    public static final int icon_red_right_arrow = 2131165525;
    public static final int icon_right_nav = 2131165526;
    public static final int icon_share = 2131165527;
    public static final int icon_shopcar_cancle = 2131165528;
    public static final int icon_short_cut = 2131165529;
    public static final int icon_short_cut_start = 2131165530;
    public static final int icon_tel = 2131165531;
    public static final int icon_xingding = 2131165532;
    public static final int image_location = 2131165538;
    public static final int img_customer_clock = 2131165539;
    public static final int img_hide_password = 2131165540;
    public static final int img_show_password = 2131165541;
    public static final int india_girl = 2131165542;
    public static final int iv_back_white = 2131165543;
    /**
     * Here a normal/selected pair does sit side by side: 2131165544 and 2131165545. The
     * fanli_dialog pair above shows this is not a rule, so code that switches between two states
     * should read both fields.
     */
    public static final int jm_bottom_brand_icon_normal = 2131165544;
    public static final int jm_bottom_brand_icon_selected = 2131165545;
    public static final int jm_bottom_groupbuying_icon_normal = 2131165546;
    public static final int jm_bottom_groupbuying_icon_selected = 2131165547;
    public static final int jm_bottom_myjm_icon_normal = 2131165548;
    public static final int jm_bottom_myjm_icon_selected = 2131165549;
    public static final int jm_bottom_shopcar_icon_normal = 2131165550;
    public static final int jm_bottom_shopcar_icon_selected = 2131165551;
    public static final int jm_check_normal = 2131165552;
    public static final int jm_check_selected = 2131165553;
    public static final int jm_list_item_new_arrow = 2131165554;
    public static final int jm_listview_totop = 2131165555;
    public static final int jm_new_list_item_triangle = 2131165556;
    public static final int jm_new_share_icon = 2131165557;
    public static final int jm_new_title_back_icon = 2131165558;
    public static final int jm_title_close_icon = 2131165559;
    public static final int jumei_edit_text_background = 2131165560;
    public static final int jumei_toast_uc_background = 2131165561;
    public static final int jumei_up = 2131165562;
    public static final int lg_bg_login_button = 2131165565;
    public static final int lg_color48_corner4 = 2131165566;
    public static final int lg_color52_corner4 = 2131165567;
    public static final int lg_colorbf_corner24 = 2131165568;
    public static final int lg_colorfd_corner24 = 2131165569;
    public static final int lg_colorhffd_corner24 = 2131165570;
    public static final int lg_forget_password_number_bg = 2131165571;
    public static final int lg_icon_delete = 2131165572;
    /**
     * lg_icon_eye, lg_icon_eye_close and lg_icon_eye_open are three separate constants, 2131165573
     * to 2131165575. Code that expects one of the open or closed values gets neither if it reads
     * lg_icon_eye.
     */
    public static final int lg_icon_eye = 2131165573;
    public static final int lg_icon_eye_close = 2131165574;
    public static final int lg_icon_eye_open = 2131165575;
    public static final int lg_icon_facebook = 2131165576;
    public static final int lg_icon_google = 2131165577;
    public static final int lg_jm_list_item_new_arrow = 2131165578;
    public static final int lg_license_not_selected = 2131165579;
    public static final int lg_license_selected = 2131165580;
    public static final int lg_red_point = 2131165581;
    public static final int lg_selecter_license = 2131165582;
    public static final int lg_textcolor_login_button = 2131165583;
    public static final int license_not_selected = 2131165584;
    public static final int license_selected = 2131165585;
    public static final int line_bar = 2131165586;
    public static final int live_item_red_dot = 2131165587;
    public static final int live_list_find_more_icon = 2131165588;
    public static final int local_address_icon_normal = 2131165589;
    public static final int local_address_icon_selected = 2131165590;
    public static final int login_overlay_arrow_down = 2131165591;
    public static final int login_overlay_arrow_up = 2131165592;
    public static final int ls_address_search_icon = 2131165593;
    public static final int ls_filter_arrow_close = 2131165594;
    /**
     * Names that look alike do not share ids: ls_icon_checked is 2131165595 while icon_checked is
     * 2131165512. Replacing one field with the other in calling code silently changes the value
     * passed.
     */
    public static final int ls_icon_checked = 2131165595;
    public static final int ls_icon_collapse = 2131165596;
    public static final int ls_icon_expand = 2131165597;
    public static final int ls_icon_shrink = 2131165598;
    public static final int ls_order_asc = 2131165599;
    public static final int ls_order_default = 2131165600;
    public static final int ls_order_desc = 2131165601;
    public static final int ls_search_change_double = 2131165602;
    public static final int ls_search_change_single = 2131165603;
    public static final int ls_search_icon = 2131165604;
    public static final int ls_sort_arrow_open = 2131165605;
    public static final int ls_sort_arrow_open_red = 2131165606;
    public static final int messenger_bubble_large_blue = 2131165607;
    public static final int messenger_bubble_large_white = 2131165608;
    public static final int messenger_bubble_small_blue = 2131165609;
    public static final int messenger_bubble_small_white = 2131165610;
    public static final int messenger_button_blue_bg_round = 2131165611;
    public static final int messenger_button_blue_bg_selector = 2131165612;
    public static final int messenger_button_send_round_shadow = 2131165613;
    public static final int messenger_button_white_bg_round = 2131165614;
    public static final int messenger_button_white_bg_selector = 2131165615;
    public static final int mine_card_arrow_icon = 2131165616;
    public static final int more = 2131165617;
    public static final int msg_count_bg = 2131165618;
    public static final int mtrl_snackbar_background = 2131165619;
    public static final int mtrl_tabs_default_indicator = 2131165620;
    public static final int mute = 2131165621;
    public static final int navigation_empty_icon = 2131165622;
    public static final int network_error = 2131165623;
    public static final int new_close_sms_verify_btn = 2131165624;
    public static final int new_commer_dialog_bottom = 2131165626;
    public static final int new_commer_dialog_top = 2131165627;
    public static final int new_home_search_bg = 2131165628;
    public static final int new_home_search_bg2 = 2131165629;
    public static final int new_metro_viewpager_indicator = 2131165630;
    public static final int new_metro_viewpager_indicator_pressed = 2131165631;
    public static final int new_payment_btn_selected = 2131165632;
    public static final int new_scroll_top_btn = 2131165633;
    public static final int no_address = 2131165634;
    public static final int notification_action_background = 2131165635;
    public static final int notification_bg = 2131165636;
    public static final int notification_bg_low = 2131165637;
    public static final int notification_bg_low_normal = 2131165638;
    public static final int notification_bg_low_pressed = 2131165639;
    public static final int notification_bg_normal = 2131165640;
    public static final int notification_bg_normal_pressed = 2131165641;
    public static final int notification_icon_background = 2131165642;
    public static final int notification_template_icon_bg = 2131165643;
    public static final int notification_template_icon_low_bg = 2131165644;
    public static final int notification_tile_bg = 2131165645;
    public static final int notify_panel_notification_icon_bg = 2131165646;
    public static final int open_more = 2131165647;
    public static final int order_auth_show_icon = 2131165648;
    public static final int order_item_product_complex_icon = 2131165649;
    public static final int pay_fail = 2131165650;
    public static final int pay_methord_more_arrow_down = 2131165651;
    public static final int pay_success = 2131165652;
    public static final int pay_wait = 2131165653;
    public static final int paycenter_address_empty = 2131165654;
    public static final int paycenter_location = 2131165655;
    public static final int paycenter_phone_input = 2131165656;
    public static final int paycenter_receive_type = 2131165657;
    public static final int paycenter_warehouse = 2131165658;
    public static final int paystatus_youlike_divider = 2131165659;
    public static final int play = 2131165663;
    public static final int point_normal = 2131165664;
    public static final int point_selected = 2131165665;
    public static final int pop_up_close = 2131165666;
    public static final int presale_rule_arrow_right = 2131165667;
    public static final int price_ext_horn = 2131165668;
    public static final int price_reduce = 2131165669;
    public static final int price_reduce_expire = 2131165670;
    public static final int product_item_bg = 2131165671;
    public static final int product_sold_out_bg = 2131165672;
    public static final int promo_arrow_down = 2131165673;
    public static final int promo_arrow_up = 2131165674;
    public static final int promo_bg_arrow = 2131165675;
    public static final int publish_delete = 2131165676;
    public static final int radius15_bgfff_bg = 2131165677;
    public static final int radius15_bgfff_bottom_bg = 2131165678;
    public static final int radius15_bgfff_middle_bg = 2131165679;
    public static final int radius15_bgfff_top_bg = 2131165680;
    public static final int radius15_bor_yellow_bg = 2131165681;
    public static final int red_point = 2131165682;
    public static final int redright = 2131165683;
    public static final int refresh = 2131165684;
    public static final int relate_javroom_red_point = 2131165685;
    public static final int reset_icon_del_old = 2131165686;
    public static final int return_top = 2131165687;
    public static final int right_link = 2131165688;
    public static final int scroll_icon_down = 2131165698;
    public static final int scroll_icon_up = 2131165699;
    public static final int search = 2131165700;
    public static final int search_delete = 2131165701;
    public static final int search_glass_item = 2131165702;
    public static final int search_history = 2131165703;
    public static final int search_recommend = 2131165704;
    public static final int search_sort_filter = 2131165705;
    public static final int search_view_category_icon = 2131165706;
    public static final int set_switch_normal = 2131165707;
    public static final int set_switch_selected = 2131165708;
    /**
     * A run of values is absent between search views and shapes: set_switch_selected is 2131165708
     * and shape_addshopcar_sellout_bg is 2131165711. A few lines on, shape_circle_gray
     * (2131165712) jumps to shape_rectangle_gray (2131165723), a step of 11.
     */
    public static final int shape_addshopcar_sellout_bg = 2131165711;
    public static final int shape_circle_gray = 2131165712;
    public static final int shape_rectangle_gray = 2131165723;
    public static final int shape_sku_choice = 2131165724;
    public static final int share = 2131165727;
    public static final int share_btn_bg = 2131165728;
    public static final int share_copy_link = 2131165729;
    public static final int share_facebook = 2131165731;
    public static final int share_messenger = 2131165732;
    public static final int share_whatsapp = 2131165733;
    public static final int shop_cart_collar_btn = 2131165734;
    public static final int shopcar_empty = 2131165735;
    public static final int shopcart_number_decrease = 2131165736;
    public static final int shopcart_number_increase = 2131165737;
    public static final int show_password = 2131165738;
    public static final int showmore = 2131165739;
    public static final int shrink_content = 2131165740;
    public static final int sku_dialog_bg = 2131165741;
    public static final int social_action_icon = 2131165742;
    public static final int social_live_recommend_more = 2131165743;
    public static final int sort_asc = 2131165744;
    public static final int sort_default = 2131165745;
    public static final int sort_desc = 2131165746;
    public static final int sort_selected = 2131165747;
    public static final int sort_unselect = 2131165748;
    public static final int star_empty = 2131165749;
    public static final int star_full = 2131165750;
    public static final int star_half = 2131165751;
    public static final int start = 2131165752;
    public static final int switch_bg_blue = 2131165753;
    public static final int switch_bg_grey = 2131165754;
    public static final int switch_button_track_bg = 2131165755;
    public static final int switch_point = 2131165756;
    public static final int tab_text_selector = 2131165757;
    public static final int tooltip_frame_dark = 2131165760;
    public static final int tooltip_frame_light = 2131165761;
    public static final int triangle = 2131165763;
    public static final int uc_address_item_not_select = 2131165764;
    public static final int uc_address_item_select = 2131165765;
    public static final int uc_bg_grade_shape = 2131165768;
    public static final int uc_icon_setting = 2131165771;
    public static final int uc_mine_portrait_icon = 2131165772;
    public static final int unfree_postage = 2131165777;
    public static final int video_back = 2131165779;
    public static final int volume = 2131165780;
    public static final int voucher_line_dot = 2131165781;
    public static final int yellow_btn_bg = 2131165782;
    /**
     * This is the largest value in the class, 2131165783, which is 16317864 below
     * Integer.MAX_VALUE (2147483647). Every constant here is therefore positive and fits in an int
     * without wrapping to a negative number.
     */
    public static final int zhanweitu_white = 2131165783;

    /**
     * The constructor is empty and private, and nothing inside the class calls it, so no instance
     * ever exists and every read goes through a static field.
     */
    private R$drawable() {
    }
}
