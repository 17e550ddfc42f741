/*
 * Maps drawable names to fixed int values so that other code can refer to each drawable through a
 * named static field instead of a bare number. Most fields get their value in the declaration,
 * which makes them constant variables in the Java sense: code that reads one gets the value copied
 * in when that code is built. Seven fields are declared without a value and are set in the static
 * block at the end, so they are read from the field at run time, and the first such read
 * initializes this class. The values rise in declaration order with gaps between some of them, and
 * the class can be neither instantiated nor subclassed.
 */
package com.renrafen.mall.baselib;

/**
 * Holds no instance state and no behaviour apart from the private constructor, so every use is a
 * plain static field read; for example, R$drawable.btn_back yields 2131165345. The dollar sign is
 * an ordinary identifier character in Java, so the class is referenced from source exactly as
 * R$drawable.
 */
public final class R$drawable {

    /**
     * Holds the lowest value in the class. Each later field, including the seven assigned in the
     * static block, is larger than the field declared before it, so the declaration order is also
     * the sorted order of the values. Because this field is a constant variable, a class that
     * reads it keeps the number it was built with, 2131165190 here. If this value changes, every
     * reader must be rebuilt, or it will go on using the old number.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 2131165190;

    public final static int abc_action_bar_item_background_material = 2131165191;

    public final static int abc_btn_borderless_material = 2131165192;

    public final static int abc_btn_check_material = 2131165193;

    /**
     * The number at the end of this name and the next has no link to the value. The two fields are
     * simply consecutive, 2131165194 and 2131165195.
     */
    public final static int abc_btn_check_to_on_mtrl_000 = 2131165194;

    public final static int abc_btn_check_to_on_mtrl_015 = 2131165195;

    public final static int abc_btn_colored_material = 2131165196;

    public final static int abc_btn_default_mtrl_shape = 2131165197;

    public final static int abc_btn_radio_material = 2131165198;

    public final static int abc_btn_radio_to_on_mtrl_000 = 2131165199;

    public final static int abc_btn_radio_to_on_mtrl_015 = 2131165200;

    /**
     * The same holds here: the suffixes 00001 and 00012 map to the adjacent values 2131165201 and
     * 2131165202, so no value can be worked out from the digits in a name.
     */
    public final static int abc_btn_switch_to_on_mtrl_00001 = 2131165201;

    public final static int abc_btn_switch_to_on_mtrl_00012 = 2131165202;

    public final static int abc_cab_background_internal_bg = 2131165203;

    public final static int abc_cab_background_top_material = 2131165204;

    public final static int abc_cab_background_top_mtrl_alpha = 2131165205;

    public final static int abc_control_background_material = 2131165206;

    public final static int abc_dialog_material_background = 2131165207;

    public final static int abc_edit_text_material = 2131165208;

    public final static int abc_ic_ab_back_material = 2131165209;

    public final static int abc_ic_arrow_drop_right_black_24dp = 2131165210;

    public final static int abc_ic_clear_material = 2131165211;

    public final static int abc_ic_commit_search_api_mtrl_alpha = 2131165212;

    public final static int abc_ic_go_search_api_material = 2131165213;

    public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131165214;

    public final static int abc_ic_menu_cut_mtrl_alpha = 2131165215;

    public final static int abc_ic_menu_overflow_material = 2131165216;

    public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131165217;

    public final static int abc_ic_menu_selectall_mtrl_alpha = 2131165218;

    public final static int abc_ic_menu_share_mtrl_alpha = 2131165219;

    public final static int abc_ic_search_api_material = 2131165220;

    public final static int abc_ic_star_black_16dp = 2131165221;

    public final static int abc_ic_star_black_36dp = 2131165222;

    public final static int abc_ic_star_black_48dp = 2131165223;

    public final static int abc_ic_star_half_black_16dp = 2131165224;

    public final static int abc_ic_star_half_black_36dp = 2131165225;

    public final static int abc_ic_star_half_black_48dp = 2131165226;

    public final static int abc_ic_voice_search_api_material = 2131165227;

    public final static int abc_item_background_holo_dark = 2131165228;

    public final static int abc_item_background_holo_light = 2131165229;

    public final static int abc_list_divider_material = 2131165230;

    public final static int abc_list_divider_mtrl_alpha = 2131165231;

    public final static int abc_list_focused_holo = 2131165232;

    public final static int abc_list_longpressed_holo = 2131165233;

    public final static int abc_list_pressed_holo_dark = 2131165234;

    public final static int abc_list_pressed_holo_light = 2131165235;

    /**
     * A long name has no bearing on the value. The two transition entries just continue the run at
     * 2131165236 and 2131165237.
     */
    public final static int abc_list_selector_background_transition_holo_dark = 2131165236;

    public final static int abc_list_selector_background_transition_holo_light = 2131165237;

    public final static int abc_list_selector_disabled_holo_dark = 2131165238;

    public final static int abc_list_selector_disabled_holo_light = 2131165239;

    public final static int abc_list_selector_holo_dark = 2131165240;

    public final static int abc_list_selector_holo_light = 2131165241;

    public final static int abc_menu_hardkey_panel_mtrl_mult = 2131165242;

    public final static int abc_popup_background_mtrl_mult = 2131165243;

    public final static int abc_ratingbar_indicator_material = 2131165244;

    public final static int abc_ratingbar_material = 2131165245;

    public final static int abc_ratingbar_small_material = 2131165246;

    public final static int abc_scrubber_control_off_mtrl_alpha = 2131165247;

    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131165248;

    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131165249;

    public final static int abc_scrubber_primary_mtrl_alpha = 2131165250;

    public final static int abc_scrubber_track_mtrl_alpha = 2131165251;

    public final static int abc_seekbar_thumb_material = 2131165252;

    public final static int abc_seekbar_tick_mark_material = 2131165253;

    public final static int abc_seekbar_track_material = 2131165254;

    public final static int abc_spinner_mtrl_am_alpha = 2131165255;

    public final static int abc_spinner_textfield_background_material = 2131165256;

    public final static int abc_switch_thumb_material = 2131165257;

    public final static int abc_switch_track_mtrl_alpha = 2131165258;

    public final static int abc_tab_indicator_material = 2131165259;

    public final static int abc_tab_indicator_mtrl_alpha = 2131165260;

    public final static int abc_text_cursor_material = 2131165261;

    public final static int abc_text_select_handle_left_mtrl_dark = 2131165262;

    public final static int abc_text_select_handle_left_mtrl_light = 2131165263;

    public final static int abc_text_select_handle_middle_mtrl_dark = 2131165264;

    public final static int abc_text_select_handle_middle_mtrl_light = 2131165265;

    public final static int abc_text_select_handle_right_mtrl_dark = 2131165266;

    public final static int abc_text_select_handle_right_mtrl_light = 2131165267;

    public final static int abc_textfield_activated_mtrl_alpha = 2131165268;

    public final static int abc_textfield_default_mtrl_alpha = 2131165269;

    public final static int abc_textfield_search_activated_mtrl_alpha = 2131165270;

    public final static int abc_textfield_search_default_mtrl_alpha = 2131165271;

    public final static int abc_textfield_search_material = 2131165272;

    /**
     * Highest value of the run that starts at the top of the class. The next field, add_cart_bg,
     * is 2131165280, so no field here holds 2131165274 through 2131165279. Code that steps from
     * one value to value plus one cannot count on reaching another drawable.
     */
    public final static int abc_vector_test = 2131165273;

    public final static int add_cart_bg = 2131165280;

    public final static int add_shap_btn_red_8 = 2131165281;

    public final static int add_shopcar = 2131165282;

    public final static int address_divider = 2131165283;

    public final static int address_edit_page_location_icon = 2131165284;

    public final static int address_item_not_select = 2131165285;

    public final static int address_item_select = 2131165286;

    public final static int address_location = 2131165287;

    public final static int address_manager_edit_icon = 2131165288;

    public final static int address_manager_tip_icon = 2131165289;

    public final static int address_modify_notice = 2131165290;

    public final static int address_selected = 2131165291;

    public final static int album_default = 2131165292;

    public final static int arrow_coutuan_up = 2131165293;

    public final static int arrow_down = 2131165294;

    public final static int arrow_for_card_new = 2131165295;

    public final static int arrow_go = 2131165296;

    public final static int arrow_grey_small = 2131165297;

    public final static int arrow_more = 2131165298;

    public final static int arrow_right_social = 2131165299;

    public final static int arrow_up = 2131165300;

    /**
     * The sequence 2131165303, 2131165304, 2131165305 is complete only because badget_oval, the
     * next field, gets 2131165304 in the static block. Its declaration alone does not show that
     * number.
     */
    public final static int back_bg = 2131165303;

    /**
     * Declared without a value and assigned once in the static block, so it is not a constant
     * variable. Reads go to the field at run time, and the first read initializes this class. It
     * also cannot serve as a switch case label or annotation element, where Java requires a
     * constant expression, while neighbours such as back_bg can.
     */
    public final static int badget_oval;

    public final static int balance_bg = 2131165305;

    public final static int bent_arrow = 2131165307;

    /**
     * The bf_ names are not contiguous: this one is 2131165311, the next is 2131165322, and
     * bf_shopcar_close at 2131165323 is followed by 2131165326. A shared prefix does not mean a
     * block of adjacent values.
     */
    public final static int bf_cs_appraise_radiobutton = 2131165311;

    public final static int bf_shape_dialog_bg = 2131165322;

    public final static int bf_shopcar_close = 2131165323;

    public final static int bf_shopcar_promo_bg = 2131165326;

    public final static int bf_shopcar_submit_btn_bg_disable = 2131165328;

    public final static int bf_shopcar_submit_btn_bg_normal = 2131165329;

    public final static int bf_shopcar_submit_btn_bg_pressed = 2131165330;

    public final static int bf_shopcar_submit_btn_bg_selector = 2131165331;

    public final static int bf_shopcar_submit_btn_reverse_bg = 2131165332;

    public final static int bf_ticket_bottom_bg = 2131165333;

    public final static int bf_ticket_bottom_explain_bg = 2131165334;

    public final static int bf_ticket_top_bg = 2131165335;

    public final static int bg_badgeview = 2131165337;

    public final static int bg_danmu = 2131165340;

    public final static int bind_selected = 2131165341;

    public final static int bind_unselected = 2131165342;

    public final static int black_arrow_right = 2131165343;

    public final static int blog_forward_comment_no = 2131165344;

    public final static int btn_back = 2131165345;

    public final static int btn_close = 2131165346;

    public final static int btn_for_search_gridview = 2131165347;

    public final static int btn_for_search_listview = 2131165348;

    public final static int btn_order_nav_search = 2131165349;

    public final static int btn_order_nav_search_red = 2131165350;

    public final static int btn_shopcart_list_delete = 2131165351;

    public final static int camera_icon = 2131165355;

    public final static int card_more = 2131165356;

    /**
     * Starts a prefix group whose values run without a gap from 2131165359 to 2131165381. That is
     * 23 fields, one per value, ending at com_facebook_tooltip_blue_xout.
     */
    public final static int com_facebook_auth_dialog_background = 2131165359;

    public final static int com_facebook_auth_dialog_cancel_background = 2131165360;

    public final static int com_facebook_auth_dialog_header_background = 2131165361;

    public final static int com_facebook_button_background = 2131165362;

    public final static int com_facebook_button_icon = 2131165363;

    public final static int com_facebook_button_like_background = 2131165364;

    public final static int com_facebook_button_like_icon_selected = 2131165365;

    public final static int com_facebook_button_send_background = 2131165366;

    public final static int com_facebook_button_send_icon_blue = 2131165367;

    public final static int com_facebook_button_send_icon_white = 2131165368;

    public final static int com_facebook_close = 2131165369;

    public final static int com_facebook_favicon_blue = 2131165370;

    public final static int com_facebook_profile_picture_blank_portrait = 2131165371;

    public final static int com_facebook_profile_picture_blank_square = 2131165372;

    public final static int com_facebook_send_button_icon = 2131165373;

    public final static int com_facebook_tooltip_black_background = 2131165374;

    public final static int com_facebook_tooltip_black_bottomnub = 2131165375;

    public final static int com_facebook_tooltip_black_topnub = 2131165376;

    public final static int com_facebook_tooltip_black_xout = 2131165377;

    public final static int com_facebook_tooltip_blue_background = 2131165378;

    public final static int com_facebook_tooltip_blue_bottomnub = 2131165379;

    public final static int com_facebook_tooltip_blue_topnub = 2131165380;

    public final static int com_facebook_tooltip_blue_xout = 2131165381;

    public final static int commend_indicator = 2131165382;

    public final static int comment_arrow_down_for_home = 2131165383;

    public final static int comment_arrow_up_for_home = 2131165384;

    public final static int common_full_open_on_phone = 2131165385;

    /**
     * Starts a gap-free group of 18 fields from 2131165386 to 2131165403. Each dark, light,
     * focused, normal and disabled variant has its own value, so code that picks a variant by
     * state must name the exact field.
     */
    public final static int common_google_signin_btn_icon_dark = 2131165386;

    public final static int common_google_signin_btn_icon_dark_focused = 2131165387;

    public final static int common_google_signin_btn_icon_dark_normal = 2131165388;

    public final static int common_google_signin_btn_icon_dark_normal_background = 2131165389;

    public final static int common_google_signin_btn_icon_disabled = 2131165390;

    public final static int common_google_signin_btn_icon_light = 2131165391;

    public final static int common_google_signin_btn_icon_light_focused = 2131165392;

    public final static int common_google_signin_btn_icon_light_normal = 2131165393;

    public final static int common_google_signin_btn_icon_light_normal_background = 2131165394;

    public final static int common_google_signin_btn_text_dark = 2131165395;

    public final static int common_google_signin_btn_text_dark_focused = 2131165396;

    public final static int common_google_signin_btn_text_dark_normal = 2131165397;

    public final static int common_google_signin_btn_text_dark_normal_background = 2131165398;

    public final static int common_google_signin_btn_text_disabled = 2131165399;

    public final static int common_google_signin_btn_text_light = 2131165400;

    public final static int common_google_signin_btn_text_light_focused = 2131165401;

    public final static int common_google_signin_btn_text_light_normal = 2131165402;

    public final static int common_google_signin_btn_text_light_normal_background = 2131165403;

    public final static int conpon_arrow_above = 2131165404;

    public final static int conpon_arrow_below = 2131165405;

    public final static int conpon_empty_bg = 2131165406;

    public final static int conpon_empty_line = 2131165407;

    /**
     * The cs_ fields take eight consecutive values, 2131165411 to 2131165418. The earlier cs_
     * name, bf_cs_appraise_radiobutton at 2131165311, lies outside this run because grouping
     * follows the full name, not a shared fragment.
     */
    public final static int cs_emoji_page_index_normal = 2131165411;

    public final static int cs_emoji_page_index_selected = 2131165412;

    public final static int cs_item_right_arrow = 2131165413;

    public final static int cs_left_arrow = 2131165414;

    public final static int cs_radio_selected = 2131165415;

    public final static int cs_radio_unselected = 2131165416;

    public final static int cs_radio_yellow_selected = 2131165417;

    public final static int cs_radio_yellow_unselected = 2131165418;

    /**
     * Value 2131165424 follows 2131165418 on the previous field, so 2131165419 through 2131165423
     * have no field in this class.
     */
    public final static int dash_line_hori = 2131165424;

    public final static int dashline = 2131165425;

    public final static int del_checked = 2131165426;

    public final static int delete_filter_item = 2131165427;

    /**
     * After delete_filter_item at 2131165427, this group resumes at 2131165434 and then runs
     * without a gap up to dialog_close at 2131165439.
     */
    public final static int detail_addshopcart_none = 2131165434;

    public final static int detail_delivery_method_checked = 2131165435;

    public final static int detail_delivery_method_unchecked = 2131165436;

    public final static int detail_new_back = 2131165437;

    public final static int detail_new_share = 2131165438;

    public final static int dialog_close = 2131165439;

    public final static int discount_text_bg = 2131165440;

    public final static int edit_addr = 2131165443;

    public final static int edit_delete_normal = 2131165444;

    public final static int edit_delete_selected = 2131165445;

    public final static int edittext_bg = 2131165446;

    public final static int empty_red_envelope = 2131165447;

    public final static int empty_ticket = 2131165448;

    public final static int empty_voucher_bg = 2131165449;

    public final static int enter_star_shop_icon = 2131165450;

    public final static int exit_btn_gray = 2131165451;

    public final static int expand_content = 2131165452;

    public final static int facebook_icon = 2131165453;

    public final static int fanli_dialog_bottom = 2131165454;

    public final static int fanli_dialog_top = 2131165456;

    public final static int fanli_home_text_bg = 2131165457;

    public final static int fanli_normal_text_bg = 2131165458;

    public final static int feed_item_bg = 2131165459;

    public final static int feed_item_bg_red = 2131165460;

    public final static int fill_go = 2131165461;

    public final static int filter_close_more = 2131165464;

    public final static int filter_item_selected = 2131165467;

    public final static int filter_radio_off = 2131165468;

    public final static int filter_radio_on = 2131165469;

    public final static int free_postage = 2131165470;

    public final static int gallery_icon = 2131165471;

    public final static int gallery_img_selected = 2131165472;

    public final static int gallery_img_unselected = 2131165473;

    public final static int gb_help = 2131165474;

    public final static int gift_white_arrow = 2131165475;

    public final static int goicon = 2131165476;

    public final static int goicon_ops = 2131165477;

    public final static int goods_del = 2131165478;

    public final static int goods_fav = 2131165479;

    public final static int goods_not_fav = 2131165480;

    public final static int goods_not_fav_1 = 2131165481;

    public final static int google_icon = 2131165482;

    public final static int googleg_disabled_color_18 = 2131165483;

    public final static int googleg_standard_color_18 = 2131165484;

    public final static int gray_link = 2131165485;

    public final static int home_arrow_down_black = 2131165486;

    public final static int home_arrow_down_gray = 2131165487;

    public final static int home_arrow_up_black = 2131165488;

    public final static int home_arrow_up_white = 2131165489;

    public final static int home_card_close_icon = 2131165490;

    public final static int home_grid_img_desc_text_bg = 2131165491;

    public final static int home_refresh_close = 2131165493;

    public final static int host_setting_switch_normal = 2131165494;

    public final static int host_setting_switch_selector = 2131165495;

    public final static int ic_arrow_down_bkg_gray = 2131165496;

    public final static int ic_arrow_down_bkg_red = 2131165497;

    public final static int ic_arrow_down_stroke_circle_gray = 2131165498;

    public final static int ic_arrow_up_stroke_circle_gray = 2131165499;

    /**
     * Numbers here skip in small steps: ic_arrow_up_stroke_circle_gray is 2131165499, this field
     * is 2131165502, the next is 2131165504, and icon_address is 2131165509. Only the listed
     * values are defined.
     */
    public final static int ic_close = 2131165502;

    public final static int ic_home_search_icon = 2131165504;

    public final static int icon_address = 2131165509;

    public final static int icon_arrow_down = 2131165510;

    public final static int icon_arrow_right = 2131165511;

    public final static int icon_checked = 2131165512;

    public final static int icon_close = 2131165513;

    public final static int icon_collapse = 2131165514;

    public final static int icon_default_order = 2131165515;

    public final static int icon_gray_question_mark = 2131165516;

    public final static int icon_introduce = 2131165517;

    public final static int icon_like = 2131165518;

    public final static int icon_location = 2131165519;

    public final static int icon_note = 2131165520;

    public final static int icon_order_asc = 2131165521;

    public final static int icon_order_delivery = 2131165522;

    public final static int icon_order_desc = 2131165523;

    public final static int icon_order_search_input = 2131165524;

    public final static int icon_red_right_arrow = 2131165525;

    public final static int icon_right_nav = 2131165526;

    public final static int icon_share = 2131165527;

    public final static int icon_shopcar_cancle = 2131165528;

    public final static int icon_short_cut = 2131165529;

    public final static int icon_short_cut_start = 2131165530;

    public final static int icon_tel = 2131165531;

    public final static int icon_xingding = 2131165532;

    public final static int image_location = 2131165538;

    public final static int img_customer_clock = 2131165539;

    public final static int img_hide_password = 2131165540;

    public final static int img_show_password = 2131165541;

    public final static int india_girl = 2131165542;

    public final static int iv_back_white = 2131165543;

    public final static int jm_bottom_brand_icon_normal = 2131165544;

    public final static int jm_bottom_brand_icon_selected = 2131165545;

    /**
     * One of six fields in a row declared without a value. The static block gives them 2131165546
     * through 2131165551, filling the slot between jm_bottom_brand_icon_selected at 2131165545 and
     * jm_check_normal at 2131165552. Like badget_oval, each of them is read at run time and cannot
     * be a case label.
     */
    public final static int jm_bottom_groupbuying_icon_normal;

    public final static int jm_bottom_groupbuying_icon_selected;

    /**
     * Each selected and normal pair here gets adjacent values, normal first, as in the
     * constant-valued pair just above at 2131165544 and 2131165545. The pairing holds only because
     * the static block assigns them in that order.
     */
    public final static int jm_bottom_myjm_icon_normal;

    public final static int jm_bottom_myjm_icon_selected;

    public final static int jm_bottom_shopcar_icon_normal;

    public final static int jm_bottom_shopcar_icon_selected;

    /**
     * Declarations with values resume here, continuing the count at 2131165552 right after the
     * last value assigned in the static block.
     */
    public final static int jm_check_normal = 2131165552;

    public final static int jm_check_selected = 2131165553;

    public final static int jm_list_item_new_arrow = 2131165554;

    public final static int jm_listview_totop = 2131165555;

    public final static int jm_new_list_item_triangle = 2131165556;

    public final static int jm_new_share_icon = 2131165557;

    public final static int jm_new_title_back_icon = 2131165558;

    public final static int jm_title_close_icon = 2131165559;

    public final static int jumei_edit_text_background = 2131165560;

    public final static int jumei_toast_uc_background = 2131165561;

    public final static int jumei_up = 2131165562;

    /**
     * The lg_ fields have several gaps: 2131165565, then 2131165568 to 2131165570, then
     * 2131165572, then 2131165574 through 2131165581. Lookup code should not iterate over a
     * numeric range to find this group.
     */
    public final static int lg_bg_login_button = 2131165565;

    public final static int lg_colorbf_corner24 = 2131165568;

    public final static int lg_colorfd_corner24 = 2131165569;

    public final static int lg_colorhffd_corner24 = 2131165570;

    public final static int lg_icon_delete = 2131165572;

    public final static int lg_icon_eye_close = 2131165574;

    public final static int lg_icon_eye_open = 2131165575;

    public final static int lg_icon_facebook = 2131165576;

    public final static int lg_icon_google = 2131165577;

    public final static int lg_jm_list_item_new_arrow = 2131165578;

    public final static int lg_license_not_selected = 2131165579;

    public final static int lg_license_selected = 2131165580;

    public final static int lg_red_point = 2131165581;

    /**
     * These two names match the lg_license pair above without the prefix but have their own
     * values, 2131165584 and 2131165585, so the two pairs cannot be swapped for each other.
     */
    public final static int license_not_selected = 2131165584;

    public final static int license_selected = 2131165585;

    public final static int line_bar = 2131165586;

    public final static int live_item_red_dot = 2131165587;

    public final static int live_list_find_more_icon = 2131165588;

    public final static int local_address_icon_normal = 2131165589;

    public final static int local_address_icon_selected = 2131165590;

    public final static int login_overlay_arrow_down = 2131165591;

    public final static int login_overlay_arrow_up = 2131165592;

    /**
     * The ls_ fields form one gap-free run of 14 values, 2131165593 to 2131165606, ending at
     * ls_sort_arrow_open_red.
     */
    public final static int ls_address_search_icon = 2131165593;

    public final static int ls_filter_arrow_close = 2131165594;

    public final static int ls_icon_checked = 2131165595;

    public final static int ls_icon_collapse = 2131165596;

    public final static int ls_icon_expand = 2131165597;

    public final static int ls_icon_shrink = 2131165598;

    public final static int ls_order_asc = 2131165599;

    public final static int ls_order_default = 2131165600;

    public final static int ls_order_desc = 2131165601;

    public final static int ls_search_change_double = 2131165602;

    public final static int ls_search_change_single = 2131165603;

    public final static int ls_search_icon = 2131165604;

    public final static int ls_sort_arrow_open = 2131165605;

    public final static int ls_sort_arrow_open_red = 2131165606;

    /**
     * Nine consecutive values, 2131165607 to 2131165615, cover the messenger_ names. Large and
     * small, blue and white, round and selector variants each have their own field.
     */
    public final static int messenger_bubble_large_blue = 2131165607;

    public final static int messenger_bubble_large_white = 2131165608;

    public final static int messenger_bubble_small_blue = 2131165609;

    public final static int messenger_bubble_small_white = 2131165610;

    public final static int messenger_button_blue_bg_round = 2131165611;

    public final static int messenger_button_blue_bg_selector = 2131165612;

    public final static int messenger_button_send_round_shadow = 2131165613;

    public final static int messenger_button_white_bg_round = 2131165614;

    public final static int messenger_button_white_bg_selector = 2131165615;

    public final static int mine_card_arrow_icon = 2131165616;

    public final static int more = 2131165617;

    public final static int msg_count_bg = 2131165618;

    public final static int mute = 2131165621;

    public final static int network_error = 2131165623;

    public final static int new_close_sms_verify_btn = 2131165624;

    public final static int new_commer_dialog_bottom = 2131165626;

    public final static int new_commer_dialog_top = 2131165627;

    public final static int new_home_search_bg = 2131165628;

    public final static int new_home_search_bg2 = 2131165629;

    public final static int new_metro_viewpager_indicator = 2131165630;

    public final static int new_metro_viewpager_indicator_pressed = 2131165631;

    public final static int new_payment_btn_selected = 2131165632;

    public final static int new_scroll_top_btn = 2131165633;

    public final static int no_address = 2131165634;

    /**
     * Twelve consecutive values, 2131165635 to 2131165646, span the notification_ names and the
     * notify_panel_ name at the end of the run.
     */
    public final static int notification_action_background = 2131165635;

    public final static int notification_bg = 2131165636;

    public final static int notification_bg_low = 2131165637;

    public final static int notification_bg_low_normal = 2131165638;

    public final static int notification_bg_low_pressed = 2131165639;

    public final static int notification_bg_normal = 2131165640;

    public final static int notification_bg_normal_pressed = 2131165641;

    public final static int notification_icon_background = 2131165642;

    public final static int notification_template_icon_bg = 2131165643;

    public final static int notification_template_icon_low_bg = 2131165644;

    public final static int notification_tile_bg = 2131165645;

    public final static int notify_panel_notification_icon_bg = 2131165646;

    public final static int open_more = 2131165647;

    public final static int order_auth_show_icon = 2131165648;

    public final static int order_item_product_complex_icon = 2131165649;

    public final static int pay_fail = 2131165650;

    public final static int pay_methord_more_arrow_down = 2131165651;

    public final static int pay_success = 2131165652;

    public final static int pay_wait = 2131165653;

    public final static int paycenter_address_empty = 2131165654;

    public final static int paycenter_location = 2131165655;

    public final static int paycenter_phone_input = 2131165656;

    public final static int paycenter_receive_type = 2131165657;

    public final static int paycenter_warehouse = 2131165658;

    public final static int paystatus_youlike_divider = 2131165659;

    /**
     * Jumps from 2131165659 on the previous field to 2131165663, so three values have no field
     * here.
     */
    public final static int play = 2131165663;

    public final static int point_normal = 2131165664;

    public final static int point_selected = 2131165665;

    public final static int pop_up_close = 2131165666;

    public final static int presale_rule_arrow_right = 2131165667;

    public final static int price_ext_horn = 2131165668;

    public final static int price_reduce = 2131165669;

    public final static int price_reduce_expire = 2131165670;

    public final static int product_item_bg = 2131165671;

    public final static int product_sold_out_bg = 2131165672;

    public final static int promo_arrow_down = 2131165673;

    public final static int promo_arrow_up = 2131165674;

    public final static int promo_bg_arrow = 2131165675;

    public final static int publish_delete = 2131165676;

    /**
     * The four radius15_bgfff_ fields differ only in the trailing part of the name, and
     * alphabetical declaration order puts bottom before middle before top, at 2131165678,
     * 2131165679 and 2131165680.
     */
    public final static int radius15_bgfff_bg = 2131165677;

    public final static int radius15_bgfff_bottom_bg = 2131165678;

    public final static int radius15_bgfff_middle_bg = 2131165679;

    public final static int radius15_bgfff_top_bg = 2131165680;

    public final static int radius15_bor_yellow_bg = 2131165681;

    public final static int red_point = 2131165682;

    public final static int redright = 2131165683;

    public final static int refresh = 2131165684;

    public final static int relate_javroom_red_point = 2131165685;

    public final static int reset_icon_del_old = 2131165686;

    public final static int return_top = 2131165687;

    public final static int right_link = 2131165688;

    /**
     * The previous field, right_link, is 2131165688 and this one is 2131165698, so the nine values
     * 2131165689 through 2131165697 are absent. This is the widest gap after the one above
     * shape_rectangle_gray.
     */
    public final static int scroll_icon_down = 2131165698;

    public final static int scroll_icon_up = 2131165699;

    public final static int search = 2131165700;

    public final static int search_delete = 2131165701;

    public final static int search_glass_item = 2131165702;

    public final static int search_history = 2131165703;

    public final static int search_recommend = 2131165704;

    public final static int search_sort_filter = 2131165705;

    public final static int search_view_category_icon = 2131165706;

    public final static int set_switch_normal = 2131165707;

    public final static int set_switch_selected = 2131165708;

    public final static int shape_addshopcar_sellout_bg = 2131165711;

    public final static int shape_circle_gray = 2131165712;

    /**
     * Comes ten values after shape_circle_gray at 2131165712, leaving 2131165713 through
     * 2131165722 without a field. Adjacent names do not imply adjacent values.
     */
    public final static int shape_rectangle_gray = 2131165723;

    public final static int shape_sku_choice = 2131165724;

    public final static int share = 2131165727;

    public final static int share_btn_bg = 2131165728;

    public final static int share_copy_link = 2131165729;

    public final static int share_facebook = 2131165731;

    public final static int share_messenger = 2131165732;

    public final static int share_whatsapp = 2131165733;

    public final static int shop_cart_collar_btn = 2131165734;

    public final static int shopcar_empty = 2131165735;

    public final static int shopcart_number_decrease = 2131165736;

    public final static int shopcart_number_increase = 2131165737;

    public final static int show_password = 2131165738;

    public final static int showmore = 2131165739;

    public final static int shrink_content = 2131165740;

    public final static int sku_dialog_bg = 2131165741;

    public final static int social_action_icon = 2131165742;

    public final static int social_live_recommend_more = 2131165743;

    public final static int sort_asc = 2131165744;

    public final static int sort_default = 2131165745;

    public final static int sort_desc = 2131165746;

    public final static int sort_selected = 2131165747;

    public final static int sort_unselect = 2131165748;

    /**
     * The three star_ fields are consecutive in alphabetical order, empty, full, half, at
     * 2131165749 to 2131165751. That order says nothing about a fill level, so it should not be
     * used to compute one.
     */
    public final static int star_empty = 2131165749;

    public final static int star_full = 2131165750;

    public final static int star_half = 2131165751;

    public final static int start = 2131165752;

    public final static int switch_bg_blue = 2131165753;

    public final static int switch_bg_grey = 2131165754;

    /**
     * Skips 2131165755 after switch_bg_grey at 2131165754. The fields below skip further, with
     * 2131165757 through 2131165759 and 2131165762 also absent.
     */
    public final static int switch_point = 2131165756;

    public final static int tooltip_frame_dark = 2131165760;

    public final static int tooltip_frame_light = 2131165761;

    public final static int triangle = 2131165763;

    public final static int uc_address_item_not_select = 2131165764;

    public final static int uc_address_item_select = 2131165765;

    public final static int uc_bg_grade_shape = 2131165768;

    public final static int uc_icon_setting = 2131165771;

    public final static int uc_mine_portrait_icon = 2131165772;

    public final static int unfree_postage = 2131165777;

    public final static int video_back = 2131165779;

    public final static int volume = 2131165780;

    public final static int voucher_line_dot = 2131165781;

    public final static int yellow_btn_bg = 2131165782;

    /**
     * Holds the highest value, 2131165783. With the lowest at 2131165190, the range spans 594
     * values, but the class declares 474 fields, so 120 values in the range have no field here.
     */
    public final static int zhanweitu_white = 2131165783;

    static {
        // Runs once, during class initialization, and gives each of the seven fields declared
        // without a value its only assignment. Java requires every such final static field to be
        // definitely assigned exactly once here. Removing a line, or assigning a field twice, is a
        // compile error. The constant-valued fields do not depend on this block, so reading only
        // those never runs it.
        badget_oval = 2131165304;
        // The six assignments from here down run in declaration order and give strictly increasing
        // values from 2131165546 to 2131165551. That keeps the class-wide ascending order intact
        // once initialization has finished.
        jm_bottom_groupbuying_icon_normal = 2131165546;
        jm_bottom_groupbuying_icon_selected = 2131165547;
        jm_bottom_myjm_icon_normal = 2131165548;
        jm_bottom_myjm_icon_selected = 2131165549;
        jm_bottom_shopcar_icon_normal = 2131165550;
        jm_bottom_shopcar_icon_selected = 2131165551;
    }

    /**
     * The private constructor is the only one, and the class is final, so no instance or subclass
     * can exist. The fields can only be read statically.
     */
    private R$drawable() {}
}
