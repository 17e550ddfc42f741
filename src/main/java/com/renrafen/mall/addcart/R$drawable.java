/*
 * Maps drawable names to fixed int identifiers, each held in a public static final field of a
 * class that cannot be instantiated. Most fields are set from a hex literal, which makes them
 * compile-time constants that javac copies into any class reading them. Five fields are blank
 * finals assigned in the static block at the end, so readers fetch them from this class at run
 * time instead. Every value shares the high 16 bits 0x7f07 and differs only in the low 16 bits,
 * and the values rise as the names go in alphabetical order.
 */
package com.renrafen.mall.addcart;

/**
 * Only a namespace for constants: it is final, and its sole constructor is private, so it can be
 * neither subclassed nor instantiated from outside.
 */
public final class R$drawable {
    /**
     * Android resource ids pack a package byte, a type byte and a 16-bit entry index. Here that
     * gives 0x7f, 0x07 and 0x0006. As a decimal int this is 127 * 16777216 + 7 * 65536 + 6 =
     * 2131165190. Because the top byte is 0x7f, the sign bit is clear, so every literal in this
     * class is a positive int. A literal-initialized final like this is inlined at compile time,
     * so changing it has no effect on already compiled readers until they are recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    public static final int abc_action_bar_item_background_material = 0x7f070007;
    public static final int abc_btn_borderless_material = 0x7f070008;
    public static final int abc_btn_check_material = 0x7f070009;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000a;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000b;
    public static final int abc_btn_colored_material = 0x7f07000c;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000d;
    public static final int abc_btn_radio_material = 0x7f07000e;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07000f;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070010;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070011;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070012;
    public static final int abc_cab_background_internal_bg = 0x7f070013;
    public static final int abc_cab_background_top_material = 0x7f070014;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070015;
    public static final int abc_control_background_material = 0x7f070016;
    public static final int abc_dialog_material_background = 0x7f070017;
    public static final int abc_edit_text_material = 0x7f070018;
    public static final int abc_ic_ab_back_material = 0x7f070019;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001a;
    public static final int abc_ic_clear_material = 0x7f07001b;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001c;
    public static final int abc_ic_go_search_api_material = 0x7f07001d;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07001e;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07001f;
    public static final int abc_ic_menu_overflow_material = 0x7f070020;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070021;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070022;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070023;
    public static final int abc_ic_search_api_material = 0x7f070024;
    public static final int abc_ic_star_black_16dp = 0x7f070025;
    public static final int abc_ic_star_black_36dp = 0x7f070026;
    public static final int abc_ic_star_black_48dp = 0x7f070027;
    public static final int abc_ic_star_half_black_16dp = 0x7f070028;
    public static final int abc_ic_star_half_black_36dp = 0x7f070029;
    public static final int abc_ic_star_half_black_48dp = 0x7f07002a;
    public static final int abc_ic_voice_search_api_material = 0x7f07002b;
    public static final int abc_item_background_holo_dark = 0x7f07002c;
    public static final int abc_item_background_holo_light = 0x7f07002d;
    public static final int abc_list_divider_material = 0x7f07002e;
    public static final int abc_list_divider_mtrl_alpha = 0x7f07002f;
    public static final int abc_list_focused_holo = 0x7f070030;
    public static final int abc_list_longpressed_holo = 0x7f070031;
    public static final int abc_list_pressed_holo_dark = 0x7f070032;
    public static final int abc_list_pressed_holo_light = 0x7f070033;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070034;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070035;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070036;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070037;
    public static final int abc_list_selector_holo_dark = 0x7f070038;
    public static final int abc_list_selector_holo_light = 0x7f070039;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003a;
    public static final int abc_popup_background_mtrl_mult = 0x7f07003b;
    public static final int abc_ratingbar_indicator_material = 0x7f07003c;
    public static final int abc_ratingbar_material = 0x7f07003d;
    public static final int abc_ratingbar_small_material = 0x7f07003e;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003f;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070040;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070041;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070042;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070043;
    public static final int abc_seekbar_thumb_material = 0x7f070044;
    public static final int abc_seekbar_tick_mark_material = 0x7f070045;
    public static final int abc_seekbar_track_material = 0x7f070046;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070047;
    public static final int abc_spinner_textfield_background_material = 0x7f070048;
    public static final int abc_switch_thumb_material = 0x7f070049;
    public static final int abc_switch_track_mtrl_alpha = 0x7f07004a;
    public static final int abc_tab_indicator_material = 0x7f07004b;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004c;
    public static final int abc_text_cursor_material = 0x7f07004d;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07004e;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f07004f;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070050;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070051;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070052;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070053;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070054;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070055;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070056;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070057;
    public static final int abc_textfield_search_material = 0x7f070058;
    public static final int abc_vector_test = 0x7f070059;
    /**
     * A blank final has no initializer here, so Java requires exactly one assignment in the static
     * block. Leaving it out, or assigning it twice, is a compile error. Since it is not a constant
     * expression, it cannot be used as a switch case label, and each read goes through the field
     * rather than a copied literal.
     */
    public static final int add_btn_arc;
    public static final int add_btn_left_arc;
    public static final int add_btn_right_arc;
    /**
     * The value continues the run set in the static block: the three blank finals above get
     * 0x...5c, 0x...5d and 0x...5e. That makes this 0x...5f and keeps the ascending order of the
     * names.
     */
    public static final int add_btn_sell_out = 0x7f07005f;
    public static final int add_cart_bg = 0x7f070060;
    public static final int add_shap_btn_red_8 = 0x7f070061;
    public static final int add_shopcar = 0x7f070062;
    public static final int address_divider = 0x7f070063;
    public static final int address_edit_page_location_icon = 0x7f070064;
    public static final int address_item_not_select = 0x7f070065;
    public static final int address_item_select = 0x7f070066;
    public static final int address_location = 0x7f070067;
    public static final int address_manager_edit_icon = 0x7f070068;
    public static final int address_manager_tip_icon = 0x7f070069;
    public static final int address_modify_notice = 0x7f07006a;
    public static final int address_selected = 0x7f07006b;
    public static final int album_default = 0x7f07006c;
    public static final int arrow_coutuan_up = 0x7f07006d;
    public static final int arrow_down = 0x7f07006e;
    public static final int arrow_for_card_new = 0x7f07006f;
    public static final int arrow_go = 0x7f070070;
    public static final int arrow_grey_small = 0x7f070071;
    public static final int arrow_more = 0x7f070072;
    public static final int arrow_right_social = 0x7f070073;
    public static final int arrow_up = 0x7f070074;
    public static final int avd_hide_password = 0x7f070075;
    public static final int avd_show_password = 0x7f070076;
    public static final int back_bg = 0x7f070077;
    public static final int badget_oval = 0x7f070078;
    public static final int balance_bg = 0x7f070079;
    /**
     * Adjacent names do not always have adjacent values: balance_bg is 0x...79 and this is
     * 0x...7b. Code must not derive one id from another by adding an offset; it has to name the
     * field it wants.
     */
    public static final int bent_arrow = 0x7f07007b;
    public static final int bf_cs_appraise_radiobutton = 0x7f07007f;
    /**
     * Another jump between neighbors, from 0x...7f on the line above to 0x...8a here, a difference
     * of 11.
     */
    public static final int bf_shape_dialog_bg = 0x7f07008a;
    public static final int bf_shopcar_close = 0x7f07008b;
    public static final int bf_shopcar_promo_bg = 0x7f07008e;
    public static final int bf_shopcar_submit_btn_bg_disable = 0x7f070090;
    public static final int bf_shopcar_submit_btn_bg_normal = 0x7f070091;
    public static final int bf_shopcar_submit_btn_bg_pressed = 0x7f070092;
    public static final int bf_shopcar_submit_btn_bg_selector = 0x7f070093;
    public static final int bf_shopcar_submit_btn_reverse_bg = 0x7f070094;
    public static final int bf_ticket_bottom_bg = 0x7f070095;
    public static final int bf_ticket_bottom_explain_bg = 0x7f070096;
    public static final int bf_ticket_top_bg = 0x7f070097;
    public static final int bg_badgeview = 0x7f070099;
    public static final int bg_danmu = 0x7f07009c;
    public static final int bind_selected = 0x7f07009d;
    public static final int bind_unselected = 0x7f07009e;
    public static final int black_arrow_right = 0x7f07009f;
    public static final int blog_forward_comment_no = 0x7f0700a0;
    public static final int btn_back = 0x7f0700a1;
    public static final int btn_close = 0x7f0700a2;
    public static final int btn_for_search_gridview = 0x7f0700a3;
    public static final int btn_for_search_listview = 0x7f0700a4;
    public static final int btn_order_nav_search = 0x7f0700a5;
    public static final int btn_order_nav_search_red = 0x7f0700a6;
    public static final int btn_shopcart_list_delete = 0x7f0700a7;
    public static final int camera_icon = 0x7f0700ab;
    public static final int card_more = 0x7f0700ac;
    public static final int com_facebook_auth_dialog_background = 0x7f0700af;
    public static final int com_facebook_auth_dialog_cancel_background = 0x7f0700b0;
    public static final int com_facebook_auth_dialog_header_background = 0x7f0700b1;
    public static final int com_facebook_button_background = 0x7f0700b2;
    public static final int com_facebook_button_icon = 0x7f0700b3;
    public static final int com_facebook_button_like_background = 0x7f0700b4;
    public static final int com_facebook_button_like_icon_selected = 0x7f0700b5;
    public static final int com_facebook_button_send_background = 0x7f0700b6;
    public static final int com_facebook_button_send_icon_blue = 0x7f0700b7;
    public static final int com_facebook_button_send_icon_white = 0x7f0700b8;
    public static final int com_facebook_close = 0x7f0700b9;
    public static final int com_facebook_favicon_blue = 0x7f0700ba;
    public static final int com_facebook_profile_picture_blank_portrait = 0x7f0700bb;
    public static final int com_facebook_profile_picture_blank_square = 0x7f0700bc;
    public static final int com_facebook_send_button_icon = 0x7f0700bd;
    public static final int com_facebook_tooltip_black_background = 0x7f0700be;
    public static final int com_facebook_tooltip_black_bottomnub = 0x7f0700bf;
    public static final int com_facebook_tooltip_black_topnub = 0x7f0700c0;
    public static final int com_facebook_tooltip_black_xout = 0x7f0700c1;
    public static final int com_facebook_tooltip_blue_background = 0x7f0700c2;
    public static final int com_facebook_tooltip_blue_bottomnub = 0x7f0700c3;
    public static final int com_facebook_tooltip_blue_topnub = 0x7f0700c4;
    public static final int com_facebook_tooltip_blue_xout = 0x7f0700c5;
    public static final int commend_indicator = 0x7f0700c6;
    public static final int comment_arrow_down_for_home = 0x7f0700c7;
    public static final int comment_arrow_up_for_home = 0x7f0700c8;
    public static final int common_full_open_on_phone = 0x7f0700c9;
    public static final int common_google_signin_btn_icon_dark = 0x7f0700ca;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f0700cb;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f0700cc;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0700cd;
    public static final int common_google_signin_btn_icon_disabled = 0x7f0700ce;
    public static final int common_google_signin_btn_icon_light = 0x7f0700cf;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f0700d0;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f0700d1;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0700d2;
    public static final int common_google_signin_btn_text_dark = 0x7f0700d3;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f0700d4;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f0700d5;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0700d6;
    public static final int common_google_signin_btn_text_disabled = 0x7f0700d7;
    public static final int common_google_signin_btn_text_light = 0x7f0700d8;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0700d9;
    public static final int common_google_signin_btn_text_light_normal = 0x7f0700da;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f0700db;
    public static final int conpon_arrow_above = 0x7f0700dc;
    public static final int conpon_arrow_below = 0x7f0700dd;
    public static final int conpon_empty_bg = 0x7f0700de;
    public static final int conpon_empty_line = 0x7f0700df;
    public static final int cs_emoji_page_index_normal = 0x7f0700e3;
    public static final int cs_emoji_page_index_selected = 0x7f0700e4;
    public static final int cs_item_right_arrow = 0x7f0700e5;
    public static final int cs_left_arrow = 0x7f0700e6;
    public static final int cs_radio_selected = 0x7f0700e7;
    public static final int cs_radio_unselected = 0x7f0700e8;
    public static final int cs_radio_yellow_selected = 0x7f0700e9;
    public static final int cs_radio_yellow_unselected = 0x7f0700ea;
    public static final int dash_line_hori = 0x7f0700f0;
    public static final int dashline = 0x7f0700f1;
    public static final int del_checked = 0x7f0700f2;
    public static final int delete_filter_item = 0x7f0700f3;
    public static final int design_bottom_navigation_item_background = 0x7f0700f4;
    public static final int design_fab_background = 0x7f0700f5;
    public static final int design_ic_visibility = 0x7f0700f6;
    public static final int design_ic_visibility_off = 0x7f0700f7;
    public static final int design_password_eye = 0x7f0700f8;
    public static final int design_snackbar_background = 0x7f0700f9;
    public static final int detail_addshopcart_none = 0x7f0700fa;
    public static final int detail_delivery_method_checked = 0x7f0700fb;
    public static final int detail_delivery_method_unchecked = 0x7f0700fc;
    public static final int detail_new_back = 0x7f0700fd;
    public static final int detail_new_share = 0x7f0700fe;
    public static final int dialog_close = 0x7f0700ff;
    public static final int discount_text_bg = 0x7f070100;
    public static final int edit_addr = 0x7f070103;
    public static final int edit_delete_normal = 0x7f070104;
    public static final int edit_delete_selected = 0x7f070105;
    public static final int edittext_bg = 0x7f070106;
    public static final int empty_red_envelope = 0x7f070107;
    public static final int empty_ticket = 0x7f070108;
    public static final int empty_voucher_bg = 0x7f070109;
    public static final int enter_star_shop_icon = 0x7f07010a;
    public static final int exit_btn_gray = 0x7f07010b;
    public static final int expand_content = 0x7f07010c;
    public static final int facebook_icon = 0x7f07010d;
    public static final int fanli_dialog_bottom = 0x7f07010e;
    public static final int fanli_dialog_top = 0x7f070110;
    public static final int fanli_home_text_bg = 0x7f070111;
    public static final int fanli_normal_text_bg = 0x7f070112;
    public static final int feed_item_bg = 0x7f070113;
    public static final int feed_item_bg_red = 0x7f070114;
    public static final int fill_go = 0x7f070115;
    public static final int filter_close_more = 0x7f070118;
    public static final int filter_item_selected = 0x7f07011b;
    public static final int filter_radio_off = 0x7f07011c;
    public static final int filter_radio_on = 0x7f07011d;
    public static final int free_postage = 0x7f07011e;
    public static final int gallery_icon = 0x7f07011f;
    public static final int gallery_img_selected = 0x7f070120;
    public static final int gallery_img_unselected = 0x7f070121;
    public static final int gb_help = 0x7f070122;
    public static final int gift_white_arrow = 0x7f070123;
    public static final int goicon = 0x7f070124;
    public static final int goicon_ops = 0x7f070125;
    public static final int goods_del = 0x7f070126;
    public static final int goods_fav = 0x7f070127;
    public static final int goods_not_fav = 0x7f070128;
    public static final int goods_not_fav_1 = 0x7f070129;
    public static final int google_icon = 0x7f07012a;
    public static final int googleg_disabled_color_18 = 0x7f07012b;
    public static final int googleg_standard_color_18 = 0x7f07012c;
    public static final int gray_link = 0x7f07012d;
    public static final int home_arrow_down_black = 0x7f07012e;
    public static final int home_arrow_down_gray = 0x7f07012f;
    public static final int home_arrow_up_black = 0x7f070130;
    public static final int home_arrow_up_white = 0x7f070131;
    public static final int home_card_close_icon = 0x7f070132;
    public static final int home_grid_img_desc_text_bg = 0x7f070133;
    public static final int home_refresh_close = 0x7f070135;
    public static final int host_setting_switch_normal = 0x7f070136;
    public static final int host_setting_switch_selector = 0x7f070137;
    public static final int ic_arrow_down_bkg_gray = 0x7f070138;
    public static final int ic_arrow_down_bkg_red = 0x7f070139;
    public static final int ic_arrow_down_stroke_circle_gray = 0x7f07013a;
    public static final int ic_arrow_up_stroke_circle_gray = 0x7f07013b;
    public static final int ic_close = 0x7f07013e;
    public static final int ic_home_search_icon = 0x7f070140;
    public static final int ic_mtrl_chip_checked_black = 0x7f070141;
    public static final int ic_mtrl_chip_checked_circle = 0x7f070142;
    public static final int ic_mtrl_chip_close_circle = 0x7f070143;
    public static final int icon_address = 0x7f070145;
    public static final int icon_arrow_down = 0x7f070146;
    public static final int icon_arrow_right = 0x7f070147;
    public static final int icon_checked = 0x7f070148;
    public static final int icon_close = 0x7f070149;
    public static final int icon_collapse = 0x7f07014a;
    public static final int icon_default_order = 0x7f07014b;
    public static final int icon_gray_question_mark = 0x7f07014c;
    public static final int icon_introduce = 0x7f07014d;
    public static final int icon_like = 0x7f07014e;
    public static final int icon_location = 0x7f07014f;
    public static final int icon_note = 0x7f070150;
    public static final int icon_order_asc = 0x7f070151;
    public static final int icon_order_delivery = 0x7f070152;
    public static final int icon_order_desc = 0x7f070153;
    public static final int icon_order_search_input = 0x7f070154;
    public static final int icon_red_right_arrow = 0x7f070155;
    public static final int icon_right_nav = 0x7f070156;
    public static final int icon_share = 0x7f070157;
    public static final int icon_shopcar_cancle = 0x7f070158;
    public static final int icon_short_cut = 0x7f070159;
    public static final int icon_short_cut_start = 0x7f07015a;
    public static final int icon_tel = 0x7f07015b;
    public static final int icon_xingding = 0x7f07015c;
    /**
     * The step from icon_xingding at 0x...15c to this 0x...162 is 6. It shows again that the entry
     * index is ordered but not dense.
     */
    public static final int image_location = 0x7f070162;
    public static final int img_customer_clock = 0x7f070163;
    public static final int img_hide_password = 0x7f070164;
    public static final int img_show_password = 0x7f070165;
    public static final int india_girl = 0x7f070166;
    public static final int iv_back_white = 0x7f070167;
    public static final int jm_bottom_brand_icon_normal = 0x7f070168;
    public static final int jm_bottom_brand_icon_selected = 0x7f070169;
    public static final int jm_bottom_groupbuying_icon_normal = 0x7f07016a;
    public static final int jm_bottom_groupbuying_icon_selected = 0x7f07016b;
    public static final int jm_bottom_myjm_icon_normal = 0x7f07016c;
    public static final int jm_bottom_myjm_icon_selected = 0x7f07016d;
    public static final int jm_bottom_shopcar_icon_normal = 0x7f07016e;
    public static final int jm_bottom_shopcar_icon_selected = 0x7f07016f;
    public static final int jm_check_normal = 0x7f070170;
    public static final int jm_check_selected = 0x7f070171;
    public static final int jm_list_item_new_arrow = 0x7f070172;
    public static final int jm_listview_totop = 0x7f070173;
    public static final int jm_new_list_item_triangle = 0x7f070174;
    public static final int jm_new_share_icon = 0x7f070175;
    public static final int jm_new_title_back_icon = 0x7f070176;
    public static final int jm_title_close_icon = 0x7f070177;
    public static final int jumei_edit_text_background = 0x7f070178;
    public static final int jumei_toast_uc_background = 0x7f070179;
    public static final int jumei_up = 0x7f07017a;
    public static final int lg_bg_login_button = 0x7f07017d;
    public static final int lg_colorbf_corner24 = 0x7f070180;
    public static final int lg_colorfd_corner24 = 0x7f070181;
    public static final int lg_colorhffd_corner24 = 0x7f070182;
    public static final int lg_icon_delete = 0x7f070184;
    public static final int lg_icon_eye_close = 0x7f070186;
    public static final int lg_icon_eye_open = 0x7f070187;
    public static final int lg_icon_facebook = 0x7f070188;
    public static final int lg_icon_google = 0x7f070189;
    public static final int lg_jm_list_item_new_arrow = 0x7f07018a;
    public static final int lg_license_not_selected = 0x7f07018b;
    public static final int lg_license_selected = 0x7f07018c;
    public static final int lg_red_point = 0x7f07018d;
    public static final int license_not_selected = 0x7f070190;
    public static final int license_selected = 0x7f070191;
    public static final int line_bar = 0x7f070192;
    public static final int live_item_red_dot = 0x7f070193;
    public static final int live_list_find_more_icon = 0x7f070194;
    public static final int local_address_icon_normal = 0x7f070195;
    public static final int local_address_icon_selected = 0x7f070196;
    public static final int login_overlay_arrow_down = 0x7f070197;
    public static final int login_overlay_arrow_up = 0x7f070198;
    public static final int ls_address_search_icon = 0x7f070199;
    public static final int ls_filter_arrow_close = 0x7f07019a;
    public static final int ls_icon_checked = 0x7f07019b;
    public static final int ls_icon_collapse = 0x7f07019c;
    public static final int ls_icon_expand = 0x7f07019d;
    public static final int ls_icon_shrink = 0x7f07019e;
    public static final int ls_order_asc = 0x7f07019f;
    public static final int ls_order_default = 0x7f0701a0;
    public static final int ls_order_desc = 0x7f0701a1;
    public static final int ls_search_change_double = 0x7f0701a2;
    public static final int ls_search_change_single = 0x7f0701a3;
    public static final int ls_search_icon = 0x7f0701a4;
    public static final int ls_sort_arrow_open = 0x7f0701a5;
    public static final int ls_sort_arrow_open_red = 0x7f0701a6;
    public static final int messenger_bubble_large_blue = 0x7f0701a7;
    public static final int messenger_bubble_large_white = 0x7f0701a8;
    public static final int messenger_bubble_small_blue = 0x7f0701a9;
    public static final int messenger_bubble_small_white = 0x7f0701aa;
    public static final int messenger_button_blue_bg_round = 0x7f0701ab;
    public static final int messenger_button_blue_bg_selector = 0x7f0701ac;
    public static final int messenger_button_send_round_shadow = 0x7f0701ad;
    public static final int messenger_button_white_bg_round = 0x7f0701ae;
    public static final int messenger_button_white_bg_selector = 0x7f0701af;
    public static final int mine_card_arrow_icon = 0x7f0701b0;
    public static final int more = 0x7f0701b1;
    public static final int msg_count_bg = 0x7f0701b2;
    public static final int mtrl_snackbar_background = 0x7f0701b3;
    public static final int mtrl_tabs_default_indicator = 0x7f0701b4;
    public static final int mute = 0x7f0701b5;
    public static final int navigation_empty_icon = 0x7f0701b6;
    public static final int network_error = 0x7f0701b7;
    public static final int new_close_sms_verify_btn = 0x7f0701b8;
    public static final int new_commer_dialog_bottom = 0x7f0701ba;
    public static final int new_commer_dialog_top = 0x7f0701bb;
    public static final int new_home_search_bg = 0x7f0701bc;
    public static final int new_home_search_bg2 = 0x7f0701bd;
    public static final int new_metro_viewpager_indicator = 0x7f0701be;
    public static final int new_metro_viewpager_indicator_pressed = 0x7f0701bf;
    public static final int new_payment_btn_selected = 0x7f0701c0;
    public static final int new_scroll_top_btn = 0x7f0701c1;
    public static final int no_address = 0x7f0701c2;
    public static final int notification_action_background = 0x7f0701c3;
    public static final int notification_bg = 0x7f0701c4;
    public static final int notification_bg_low = 0x7f0701c5;
    public static final int notification_bg_low_normal = 0x7f0701c6;
    public static final int notification_bg_low_pressed = 0x7f0701c7;
    public static final int notification_bg_normal = 0x7f0701c8;
    public static final int notification_bg_normal_pressed = 0x7f0701c9;
    public static final int notification_icon_background = 0x7f0701ca;
    public static final int notification_template_icon_bg = 0x7f0701cb;
    public static final int notification_template_icon_low_bg = 0x7f0701cc;
    public static final int notification_tile_bg = 0x7f0701cd;
    public static final int notify_panel_notification_icon_bg = 0x7f0701ce;
    public static final int open_more = 0x7f0701cf;
    public static final int order_auth_show_icon = 0x7f0701d0;
    public static final int order_item_product_complex_icon = 0x7f0701d1;
    public static final int pay_fail = 0x7f0701d2;
    public static final int pay_methord_more_arrow_down = 0x7f0701d3;
    public static final int pay_success = 0x7f0701d4;
    public static final int pay_wait = 0x7f0701d5;
    public static final int paycenter_address_empty = 0x7f0701d6;
    public static final int paycenter_location = 0x7f0701d7;
    public static final int paycenter_phone_input = 0x7f0701d8;
    public static final int paycenter_receive_type = 0x7f0701d9;
    public static final int paycenter_warehouse = 0x7f0701da;
    public static final int paystatus_youlike_divider = 0x7f0701db;
    public static final int play = 0x7f0701df;
    public static final int point_normal = 0x7f0701e0;
    public static final int point_selected = 0x7f0701e1;
    public static final int pop_up_close = 0x7f0701e2;
    public static final int presale_rule_arrow_right = 0x7f0701e3;
    public static final int price_ext_horn = 0x7f0701e4;
    public static final int price_reduce = 0x7f0701e5;
    public static final int price_reduce_expire = 0x7f0701e6;
    public static final int product_item_bg = 0x7f0701e7;
    public static final int product_sold_out_bg = 0x7f0701e8;
    public static final int promo_arrow_down = 0x7f0701e9;
    public static final int promo_arrow_up = 0x7f0701ea;
    public static final int promo_bg_arrow = 0x7f0701eb;
    public static final int publish_delete = 0x7f0701ec;
    public static final int radius15_bgfff_bg = 0x7f0701ed;
    public static final int radius15_bgfff_bottom_bg = 0x7f0701ee;
    public static final int radius15_bgfff_middle_bg = 0x7f0701ef;
    public static final int radius15_bgfff_top_bg = 0x7f0701f0;
    public static final int radius15_bor_yellow_bg = 0x7f0701f1;
    public static final int red_point = 0x7f0701f2;
    public static final int redright = 0x7f0701f3;
    public static final int refresh = 0x7f0701f4;
    public static final int relate_javroom_red_point = 0x7f0701f5;
    public static final int reset_icon_del_old = 0x7f0701f6;
    public static final int return_top = 0x7f0701f7;
    public static final int right_link = 0x7f0701f8;
    public static final int scroll_icon_down = 0x7f070202;
    public static final int scroll_icon_up = 0x7f070203;
    public static final int search = 0x7f070204;
    public static final int search_delete = 0x7f070205;
    public static final int search_glass_item = 0x7f070206;
    public static final int search_history = 0x7f070207;
    public static final int search_recommend = 0x7f070208;
    public static final int search_sort_filter = 0x7f070209;
    public static final int search_view_category_icon = 0x7f07020a;
    public static final int set_switch_normal = 0x7f07020b;
    public static final int set_switch_selected = 0x7f07020c;
    public static final int shap_sku_itemimg_bg = 0x7f07020e;
    public static final int shape_addshopcar_sellout_bg = 0x7f07020f;
    public static final int shape_circle_gray = 0x7f070210;
    /**
     * shape_circle_gray is 0x...210 and this is 0x...21b. The two blank finals that follow take
     * 0x...21c and 0x...21d in the static block, and share resumes at 0x...21f.
     */
    public static final int shape_rectangle_gray = 0x7f07021b;
    /**
     * Like the add_btn_*arc fields, this is assigned only in the static block, so it is not a
     * compile-time constant and cannot serve as a case label.
     */
    public static final int shape_sku_choice;
    public static final int shape_sku_no_choice;
    public static final int share = 0x7f07021f;
    public static final int share_btn_bg = 0x7f070220;
    public static final int share_copy_link = 0x7f070221;
    public static final int share_facebook = 0x7f070223;
    public static final int share_messenger = 0x7f070224;
    public static final int share_whatsapp = 0x7f070225;
    public static final int shop_cart_collar_btn = 0x7f070226;
    public static final int shopcar_empty = 0x7f070227;
    public static final int shopcart_number_decrease = 0x7f070228;
    public static final int shopcart_number_increase = 0x7f070229;
    public static final int show_password = 0x7f07022a;
    public static final int showmore = 0x7f07022b;
    public static final int shrink_content = 0x7f07022c;
    public static final int sku_dialog_bg = 0x7f07022d;
    public static final int social_action_icon = 0x7f07022e;
    public static final int social_live_recommend_more = 0x7f07022f;
    public static final int sort_asc = 0x7f070230;
    public static final int sort_default = 0x7f070231;
    public static final int sort_desc = 0x7f070232;
    public static final int sort_selected = 0x7f070233;
    public static final int sort_unselect = 0x7f070234;
    /**
     * These three consecutive names hold consecutive values 0x...235, 0x...236 and 0x...237. That
     * holds only for this run, not as a rule of the class.
     */
    public static final int star_empty = 0x7f070235;
    public static final int star_full = 0x7f070236;
    public static final int star_half = 0x7f070237;
    public static final int start = 0x7f070238;
    public static final int switch_bg_blue = 0x7f070239;
    public static final int switch_bg_grey = 0x7f07023a;
    public static final int switch_button_track_bg = 0x7f07023b;
    public static final int switch_point = 0x7f07023c;
    public static final int tab_text_selector = 0x7f07023d;
    public static final int tooltip_frame_dark = 0x7f070240;
    public static final int tooltip_frame_light = 0x7f070241;
    public static final int triangle = 0x7f070243;
    public static final int uc_address_item_not_select = 0x7f070244;
    public static final int uc_address_item_select = 0x7f070245;
    public static final int uc_bg_grade_shape = 0x7f070248;
    public static final int uc_icon_setting = 0x7f07024b;
    public static final int uc_mine_portrait_icon = 0x7f07024c;
    public static final int unfree_postage = 0x7f070251;
    public static final int video_back = 0x7f070253;
    public static final int volume = 0x7f070254;
    public static final int voucher_line_dot = 0x7f070255;
    public static final int yellow_btn_bg = 0x7f070256;
    /**
     * Last literal entry, 0x7f070257, the largest value in the class. Its entry index 0x257 is 599
     * decimal.
     */
    public static final int zhanweitu_white = 0x7f070257;

    static {
        // Runs once, when the class is initialized. Reading one of the literal constants does not
        // trigger that initialization, because the value is inlined; reading one of these five
        // fields does. The assigned values slot into the ascending sequence, for example
        // 0x7f07005c here is 2131165184 + 92 = 2131165276.
        add_btn_arc = 0x7f07005c;
        add_btn_left_arc = 0x7f07005d;
        add_btn_right_arc = 0x7f07005e;
        // These two values, 0x...21c and 0x...21d, fill the places between shape_rectangle_gray at
        // 0x...21b and share at 0x...21f, matching where the fields are declared.
        shape_sku_choice = 0x7f07021c;
        shape_sku_no_choice = 0x7f07021d;
    }

    /**
     * Declaring this constructor stops javac from adding a default public one. Together with final
     * on the class, no instance or subclass can be made outside this class, and the fields are
     * reached only statically.
     */
    private R$drawable() {
    }
}
