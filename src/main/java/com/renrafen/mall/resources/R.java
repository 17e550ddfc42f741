package com.renrafen.mall.resources;

public final class R {
	
	
	 public static final class anim {
		  
		  
		 
		  
		  public static final int anim_alpha_hide = 2130771985;
		  
		  public static final int anim_alpha_show = 2130771986;
		 
		  
		  public static final int anim_bottom_dialog_enter = 2130771987;
		  
		  public static final int anim_bottom_dialog_exit = 2130771988;
		 
		  
		  public static final int anim_up_hide = 2130771997;
		  
		  public static final int anim_up_show = 2130771998;
		 


		  public static final int slide_down = 2130772005;
		  
		  public static final int slide_up = 2130772006;
		  
		  private anim() {}
  }
	 
	 public static final class attr {
		 public static final int alpha = 2130903081;

public static final int coordinatorLayoutStyle = 2130903227;

public static final int font = 2130903283;

public static final int fontProviderAuthority = 2130903285;

public static final int fontProviderCerts = 2130903286;

public static final int fontProviderFetchStrategy = 2130903287;

public static final int fontProviderFetchTimeout = 2130903288;

public static final int fontProviderPackage = 2130903289;

public static final int fontProviderQuery = 2130903290;

public static final int fontStyle = 2130903291;

public static final int fontVariationSettings = 2130903292;

public static final int fontWeight = 2130903293;

public static final int keylines = 2130903344;

public static final int layout_anchor = 2130903350;

public static final int layout_anchorGravity = 2130903351;

public static final int layout_behavior = 2130903352;

public static final int layout_dodgeInsetEdges = 2130903396;

public static final int layout_insetEdge = 2130903408;

public static final int layout_keyline = 2130903409;

public static final int statusBarBackground = 2130903599;

public static final int ttcIndex = 2130903698;

private attr() {}
}
 
 public static final class bool {
		  
		  
		 
		  
		  public static final int abc_action_bar_embed_tabs = 2130968576;
		 
		  
		  private bool() {}
}
 public static final class color {
	 public static final int false_translucent = 2131034226;

	 public static final int jumei_gray_6 = 2131034233;

	 public static final int jumei_gray_9 = 2131034234;

	 public static final int jumei_red = 2131034236;

	 public static final int notification_action_color_filter = 2131034275;

	 public static final int notification_icon_bg_color = 2131034276;

	 public static final int ripple_material_light = 2131034287;

	 public static final int secondary_text_default_material_light = 2131034289;

	 public static final int transparent = 2131034301;

	 public static final int white = 2131034305;
		  
		  
		  private color() {}
 }
 
 public static final class dimen {
	 public static final int compat_button_inset_horizontal_material = 2131099748;

	 public static final int compat_button_inset_vertical_material = 2131099749;

	 public static final int compat_button_padding_horizontal_material = 2131099750;

	 public static final int compat_button_padding_vertical_material = 2131099751;

	 public static final int compat_control_corner_material = 2131099752;

	 public static final int compat_notification_large_icon_max_height = 2131099753;

	 public static final int compat_notification_large_icon_max_width = 2131099754;

	 public static final int notification_action_icon_size = 2131099864;

	 public static final int notification_action_text_size = 2131099865;

	 public static final int notification_big_circle_margin = 2131099866;

	 public static final int notification_content_margin_start = 2131099867;

	 public static final int notification_large_icon_height = 2131099868;

	 public static final int notification_large_icon_width = 2131099869;

	 public static final int notification_main_column_padding_top = 2131099870;

	 public static final int notification_media_narrow_margin = 2131099871;

	 public static final int notification_right_icon_size = 2131099872;

	 public static final int notification_right_side_padding_top = 2131099873;

	 public static final int notification_small_icon_background_padding = 2131099874;

	 public static final int notification_small_icon_size_as_large = 2131099875;

	 public static final int notification_subtext_size = 2131099876;

	 public static final int notification_top_pad = 2131099877;

	 public static final int notification_top_pad_large_text = 2131099878;
		  
		  
		  private dimen() {}
}
 public static final class drawable {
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
	 

	 public static final int back_bg = 2131165303;
	 
	 public static final int badget_oval = 2131165304;
	 
	 public static final int balance_bg = 2131165305;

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
	

	 public static final int btn_back = 2131165345;
	

	 public static final int btn_close = 2131165346;
	

	 public static final int btn_for_search_gridview = 2131165347;


	 public static final int btn_for_search_listview = 2131165348;


	 public static final int btn_order_nav_search = 2131165349;
	 

	 public static final int btn_order_nav_search_red = 2131165350;
	 
	 public static final int btn_shopcart_list_delete = 2131165351;
	 public static final int camera_icon = 2131165355;



	 public static final int card_more = 2131165356;
	

	 public static final int commend_indicator = 2131165382;
	

	 public static final int comment_arrow_down_for_home = 2131165383;
	

	 public static final int comment_arrow_up_for_home = 2131165384;
	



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

	



	 public static final int lg_colorbf_corner24 = 2131165568;

	



	 public static final int lg_colorfd_corner24 = 2131165569;

	



	 public static final int lg_colorhffd_corner24 = 2131165570;

	



	 public static final int lg_icon_delete = 2131165572;

	



	 public static final int lg_icon_eye_close = 2131165574;

	



	 public static final int lg_icon_eye_open = 2131165575;

	



	 public static final int lg_icon_facebook = 2131165576;

	



	 public static final int lg_icon_google = 2131165577;

	



	 public static final int lg_jm_list_item_new_arrow = 2131165578;

	



	 public static final int lg_license_not_selected = 2131165579;

	



	 public static final int lg_license_selected = 2131165580;

	



	 public static final int lg_red_point = 2131165581;

	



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

	



	 public static final int mine_card_arrow_icon = 2131165616;

	



	 public static final int more = 2131165617;

	



	 public static final int msg_count_bg = 2131165618;

	



	 public static final int mute = 2131165621;

	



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
	

	public static final int switch_point = 2131165756;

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

	public static final int zhanweitu_white = 2131165783;
	  
	  private drawable() {}
}
 public static final class id {
	 public static final int action_container = 2131230742;

	 public static final int action_divider = 2131230745;

	 public static final int action_image = 2131230747;

	 public static final int action_layout = 2131230748;

	 public static final int action_text = 2131230755;

	 public static final int actions = 2131230756;

	 public static final int async = 2131230796;

	 public static final int blocking = 2131230821;

	 public static final int bottom = 2131230822;

	 public static final int cancel = 2131230855;

	 public static final int chronometer = 2131230873;

	 public static final int commit = 2131230895;

	 public static final int content = 2131230900;

	 public static final int end = 2131230966;

	 public static final int forever = 2131231008;

	 public static final int glide_custom_view_target_tag = 2131231015;

	 public static final int icon = 2131231063;

	 public static final int icon_group = 2131231064;

	 public static final int info = 2131231074;

	 public static final int italic = 2131231078;

	 public static final int left = 2131231119;

	 public static final int line1 = 2131231129;

	 public static final int line3 = 2131231130;

	 public static final int message = 2131231164;

	 public static final int none = 2131231194;

	 public static final int normal = 2131231195;

	 public static final int notification_background = 2131231200;

	 public static final int notification_main_column = 2131231201;

	 public static final int notification_main_column_container = 2131231202;

	 public static final int right = 2131231303;

	 public static final int right_icon = 2131231307;

	 public static final int right_side = 2131231308;

	 public static final int start = 2131231434;

	 public static final int tag_transition_group = 2131231454;

	 public static final int tag_unhandled_key_event_manager = 2131231455;

	 public static final int tag_unhandled_key_listeners = 2131231456;

	 public static final int text = 2131231460;

	 public static final int text2 = 2131231461;

	 public static final int time = 2131231479;

	 public static final int title = 2131231481;

	 public static final int top = 2131231489;

	 public static final int view_line = 2131231586;
	  
	  private id() {}
}
 public static final class integer {
	 public static final int status_bar_notification_info_maxnum = 2131296271;
	  
	  
	  private integer() {}
}
 public static final class layout {
	 public static final int jmwidget_dialog_tips = 2131427469;

	 public static final int jumei_uc_toast = 2131427471;

	 public static final int notification_action = 2131427496;

	 public static final int notification_action_tombstone = 2131427497;

	 public static final int notification_template_custom_big = 2131427504;

	 public static final int notification_template_icon_group = 2131427505;

	 public static final int notification_template_part_chronometer = 2131427509;

	 public static final int notification_template_part_time = 2131427510;
	  
	  
	  private layout() {}
}
}
