/*
 * Declares one public static final int per identifier, so other code can look up each number by
 * name; there is no state beyond these constants and no methods. The values rise in the same order
 * as the names sort by character code, with the uppercase-initial names first, so no two constants
 * share a value. Each field is a constant expression, so the Java compiler copies its value into
 * any class that reads it. A changed value here therefore reaches only callers that are compiled
 * again.
 */
package com.renrafen.mall.buyflowbiz;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated from outside, so every use goes through a static field by name.
 */
public final class R$id {
  /**
   * Uppercase letters sort before lowercase ones by character code (F is 70, a is 97), so
   * FixedBehind through Translate hold the lowest values here. The last of them, Translate at
   * 2131230733, sits just below action0 at 2131230734.
   */
  public static final int FixedBehind = 2131230723;
  
  public static final int FixedFront = 2131230724;
  
  public static final int Full = 2131230725;
  
  public static final int Half = 2131230726;
  
  public static final int MatchLayout = 2131230728;
  
  public static final int PayPrompt1 = 2131230729;
  
  public static final int Scale = 2131230732;
  
  public static final int Translate = 2131230733;
  
  /**
   * action0 comes before action_bar because the digit 0 (code 48) sorts before the underscore
   * (code 95), and the values follow that: 2131230734, then 2131230735.
   */
  public static final int action0 = 2131230734;
  
  public static final int action_bar = 2131230735;
  
  public static final int action_bar_activity_content = 2131230736;
  
  public static final int action_bar_container = 2131230737;
  
  public static final int action_bar_root = 2131230738;
  
  public static final int action_bar_spinner = 2131230739;
  
  public static final int action_bar_subtitle = 2131230740;
  
  public static final int action_bar_title = 2131230741;
  
  public static final int action_container = 2131230742;
  
  public static final int action_context_bar = 2131230743;
  
  public static final int action_delete = 2131230744;
  
  public static final int action_divider = 2131230745;
  
  public static final int action_fav = 2131230746;
  
  public static final int action_image = 2131230747;
  
  public static final int action_layout = 2131230748;
  
  public static final int action_menu_divider = 2131230749;
  
  public static final int action_menu_presenter = 2131230750;
  
  public static final int action_mode_bar = 2131230751;
  
  public static final int action_mode_bar_stub = 2131230752;
  
  public static final int action_mode_close_button = 2131230753;
  
  public static final int action_submit = 2131230754;
  
  public static final int action_text = 2131230755;
  
  /**
   * actions follows action_text in both name and value (2131230755, then 2131230756), because the
   * underscore (95) sorts before s (115). Names that share a prefix are therefore not always next
   * to each other in value.
   */
  public static final int actions = 2131230756;
  
  public static final int active_img_url = 2131230758;
  
  public static final int activity_chooser_view_content = 2131230760;
  
  public static final int add = 2131230761;
  
  public static final int add_shopcar = 2131230764;
  
  /**
   * addr_icon (2131230769) and addr_layout (2131230770) come before address_layout (2131230780)
   * because after the shared "addr" the underscore (95) sorts before e (101). addr_layout and
   * address_layout are separate constants with separate values, and reading one where the other is
   * meant still compiles.
   */
  public static final int addr_icon = 2131230769;
  
  public static final int addr_layout = 2131230770;
  
  public static final int address_layout = 2131230780;
  
  public static final int adjust_height = 2131230783;
  
  public static final int adjust_width = 2131230784;
  
  public static final int alertTitle = 2131230785;
  
  public static final int all_choose = 2131230787;
  
  public static final int always = 2131230788;
  
  public static final int amount = 2131230789;
  
  public static final int amount_layout = 2131230790;
  
  public static final int arrow = 2131230792;
  
  public static final int arrow_bg = 2131230793;
  
  public static final int arrow_desc = 2131230794;
  
  public static final int arrow_layout = 2131230795;
  
  public static final int async = 2131230796;
  
  public static final int auto = 2131230797;
  
  /**
   * autoFillerHelperButton sorts before auto_fill_head because uppercase F (70) precedes the
   * underscore (95). The three helper names hold 2131230798 to 2131230800, and auto_fill_head
   * follows at 2131230801. Spelling and case must match exactly wherever these are read.
   */
  public static final int autoFillerHelperButton = 2131230798;
  
  public static final int autoFillerHelperEditText = 2131230799;
  
  public static final int autoFillerHelperHeader = 2131230800;
  
  public static final int auto_fill_head = 2131230801;
  
  public static final int automatic = 2131230802;
  
  public static final int back = 2131230803;
  
  public static final int beginning = 2131230808;
  
  public static final int bf_group_key = 2131230809;
  
  public static final int blocking = 2131230821;
  
  public static final int bottom = 2131230822;
  
  public static final int bottom_line_extra = 2131230827;
  
  public static final int bottom_to_top = 2131230828;
  
  public static final int box_count = 2131230829;
  
  public static final int browser_actions_header_text = 2131230830;
  
  public static final int browser_actions_menu_item_icon = 2131230831;
  
  public static final int browser_actions_menu_item_text = 2131230832;
  
  public static final int browser_actions_menu_items = 2131230833;
  
  public static final int browser_actions_menu_view = 2131230834;
  
  /**
   * btn_retry, layout_error_retry (2131231114) and viewstub_error_retry (2131231592) end alike but
   * sit far apart in value, because only the leading characters decide the order.
   */
  public static final int btn_retry = 2131230843;
  
  public static final int button = 2131230844;
  
  public static final int buttonApproveOtp = 2131230847;
  
  public static final int buttonPanel = 2131230848;
  
  public static final int buttonProceed = 2131230849;
  
  public static final int buttonResendOtp = 2131230850;
  
  public static final int buttonShowPassword = 2131230851;
  
  public static final int button_submit_password = 2131230853;
  
  public static final int callback_text = 2131230854;
  
  /**
   * cancel, cancel_action and cancel_button share a prefix yet hold the distinct consecutive
   * values 2131230855, 2131230856 and 2131230857. Because each is a compile-time constant, all
   * three can appear as case labels in one switch on an int without a duplicate-label error.
   */
  public static final int cancel = 2131230855;
  
  public static final int cancel_action = 2131230856;
  
  public static final int cancel_button = 2131230857;
  
  public static final int cardno = 2131230859;
  
  public static final int cashcoupon_layout = 2131230861;
  
  public static final int cb_do_not_send_otp = 2131230862;
  
  public static final int cb_send_otp = 2131230863;
  
  public static final int center = 2131230864;
  
  public static final int centerTravelHelperView = 2131230865;
  
  public static final int checkbox = 2131230869;
  
  public static final int choose_layout = 2131230872;
  
  public static final int chronometer = 2131230873;
  
  public static final int clear_expired_goods = 2131230874;
  
  public static final int close = 2131230877;
  
  public static final int collapseActionView = 2131230878;
  
  public static final int com_facebook_body_frame = 2131230881;
  
  public static final int com_facebook_button_xout = 2131230882;
  
  public static final int com_facebook_device_auth_instructions = 2131230883;
  
  public static final int com_facebook_fragment_container = 2131230884;
  
  public static final int com_facebook_login_fragment_progress_bar = 2131230885;
  
  public static final int com_facebook_smart_instructions_0 = 2131230886;
  
  public static final int com_facebook_smart_instructions_or = 2131230887;
  
  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131230888;
  
  public static final int com_facebook_tooltip_bubble_view_text_body = 2131230889;
  
  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131230890;
  
  public static final int comments_count = 2131230894;
  
  public static final int commit = 2131230895;
  
  public static final int confirmation_code = 2131230897;
  
  public static final int container = 2131230898;
  
  public static final int container_coupon_desc = 2131230899;
  
  public static final int content = 2131230900;
  
  public static final int contentPanel = 2131230901;
  
  public static final int content_divider = 2131230902;
  
  public static final int content_layout = 2131230903;
  
  public static final int coordinator = 2131230905;
  
  public static final int custom = 2131230910;
  
  public static final int customPanel = 2131230911;
  
  public static final int custom_view = 2131230912;
  
  public static final int dark = 2131230913;
  
  public static final int date = 2131230916;
  
  public static final int deal_icon = 2131230917;
  
  public static final int decor_content_parent = 2131230918;
  
  public static final int default_activity_button = 2131230919;
  
  public static final int default_mark = 2131230920;
  
  public static final int delete = 2131230921;
  
  public static final int desc = 2131230922;
  
  public static final int design_bottom_sheet = 2131230923;
  
  public static final int design_menu_item_action_area = 2131230924;
  
  public static final int design_menu_item_action_area_stub = 2131230925;
  
  public static final int design_menu_item_text = 2131230926;
  
  public static final int design_navigation_view = 2131230927;
  
  public static final int disableHome = 2131230933;
  
  public static final int discount = 2131230934;
  
  public static final int dispatch_choose = 2131230935;
  
  public static final int dispatch_layout = 2131230936;
  
  public static final int display_always = 2131230937;
  
  public static final int divider_line = 2131230942;
  
  public static final int divider_ll = 2131230943;
  
  public static final int down_hide = 2131230945;
  
  public static final int down_show = 2131230946;
  
  public static final int easyPayTravelFrameLayout = 2131230947;
  
  public static final int easy_pay_toolbar = 2131230948;
  
  public static final int easy_pay_toolbar_tv = 2131230949;
  
  public static final int easypay_icon_iv = 2131230950;
  
  public static final int easypayrootlayout = 2131230951;
  
  /**
   * edit (2131230952) is a prefix of the next names, so it sorts first. editTextOtp and
   * editTextPassword (2131230953, 2131230954) come before edit_number_layout (2131230957) because
   * uppercase T (84) precedes the underscore (95).
   */
  public static final int edit = 2131230952;
  
  public static final int editTextOtp = 2131230953;
  
  public static final int editTextPassword = 2131230954;
  
  public static final int edit_number_layout = 2131230957;
  
  public static final int edit_query = 2131230958;
  
  public static final int edit_sku_number_ll = 2131230959;
  
  /**
   * The empty names run from 2131230960 to 2131230965 with the bare prefix first. Each later name
   * extends it with an underscore and a word, ordered by that word.
   */
  public static final int empty = 2131230960;
  
  public static final int empty_bg = 2131230961;
  
  public static final int empty_content = 2131230962;
  
  public static final int empty_layout = 2131230964;
  
  public static final int empty_text = 2131230965;
  
  public static final int end = 2131230966;
  
  public static final int end_padder = 2131230967;
  
  public static final int error = 2131230970;
  
  public static final int et_nb_password = 2131230975;
  
  public static final int et_nb_userId = 2131230976;
  
  public static final int et_search_ticket = 2131230979;
  
  public static final int expand_activities_button = 2131230982;
  
  public static final int expanded_menu = 2131230983;
  
  public static final int expire_time = 2131230984;
  
  public static final int expired_divider = 2131230985;
  
  public static final int fanli = 2131230988;
  
  public static final int fanli_help = 2131230989;
  
  public static final int fanli_layout = 2131230990;
  
  public static final int fanli_point_desc = 2131230991;
  
  public static final int fanli_use = 2131230992;
  
  public static final int fanli_use_desc = 2131230993;
  
  /**
   * fill (2131230994), filled (2131230997) and Full (2131230725) are unrelated to the compiler
   * because Java identifiers are case-sensitive. Reading Full where fill is meant compiles without
   * warning and gives a value 269 lower.
   */
  public static final int fill = 2131230994;
  
  public static final int filled = 2131230997;
  
  public static final int first_product_title = 2131230998;
  
  public static final int fixed = 2131230999;
  
  public static final int fl_dialog_sku = 2131231000;
  
  public static final int fl_sku_pic = 2131231002;
  
  public static final int forever = 2131231008;
  
  public static final int fragment_main_layout = 2131231009;
  
  public static final int free_postage_icon = 2131231010;
  
  public static final int free_postage_tip = 2131231011;
  
  public static final int ghost_view = 2131231014;
  
  public static final int glide_custom_view_target_tag = 2131231015;
  
  public static final int good_comment = 2131231017;
  
  public static final int goods_del = 2131231018;
  
  public static final int goods_edit_shopcar_number_ll = 2131231019;
  
  public static final int goods_fav = 2131231020;
  
  public static final int goods_icon = 2131231021;
  
  public static final int goods_icon_layout = 2131231022;
  
  public static final int goods_layout = 2131231024;
  
  public static final int goods_listview = 2131231025;
  
  public static final int goods_name = 2131231026;
  
  public static final int goods_name_tag = 2131231027;
  
  public static final int goods_sale_before_price = 2131231029;
  
  public static final int goods_sale_price = 2131231030;
  
  public static final int goods_status = 2131231031;
  
  public static final int goods_type = 2131231032;
  
  public static final int gosubmit_order = 2131231034;
  
  public static final int gosubmit_pay = 2131231035;
  
  public static final int goto_buy = 2131231036;
  
  public static final int goto_main = 2131231037;
  
  public static final int group_divider = 2131231040;
  
  public static final int group_layout = 2131231042;
  
  public static final int group_name = 2131231043;
  
  public static final int group_title_layout = 2131231044;
  
  public static final int gv_share_list = 2131231046;
  
  public static final int header = 2131231049;
  
  public static final int headerContainer = 2131231050;
  
  public static final int heji_tv = 2131231053;
  
  public static final int home = 2131231057;
  
  public static final int homeAsUp = 2131231058;
  
  public static final int icon = 2131231063;
  
  public static final int icon_group = 2131231064;
  
  public static final int icon_only = 2131231065;
  
  public static final int ifRoom = 2131231068;
  
  public static final int image = 2131231069;
  
  public static final int img_pwd_show = 2131231071;
  
  public static final int info = 2131231074;
  
  public static final int info_layout = 2131231075;
  
  public static final int inline = 2131231076;
  
  public static final int italic = 2131231078;
  
  public static final int item_layout = 2131231081;
  
  public static final int item_price = 2131231085;
  
  public static final int item_rignt = 2131231087;
  
  public static final int item_title = 2131231090;
  
  public static final int item_touch_helper_previous_elevation = 2131231091;
  
  public static final int item_type = 2131231092;
  
  public static final int iv_available_tip = 2131231094;
  
  public static final int iv_back = 2131231095;
  
  public static final int iv_close_points_dialog = 2131231097;
  
  public static final int iv_close_ticket = 2131231098;
  
  public static final int iv_error_icon = 2131231099;
  
  public static final int iv_icon = 2131231100;
  
  public static final int iv_sale_dialog = 2131231103;
  
  public static final int jsa_params_map = 2131231106;
  
  public static final int label_img = 2131231107;
  
  public static final int labeled = 2131231108;
  
  public static final int large = 2131231109;
  
  public static final int largeLabel = 2131231110;
  
  public static final int laybuttom = 2131231113;
  
  public static final int layout_error_retry = 2131231114;
  
  public static final int layout_main = 2131231115;
  
  public static final int layout_netbanking = 2131231116;
  
  public static final int layout_receiver = 2131231117;
  
  public static final int layout_scan_available_product = 2131231118;
  
  public static final int left = 2131231119;
  
  public static final int leftTravelHelperView = 2131231120;
  
  public static final int left_divider = 2131231122;
  
  public static final int left_to_right = 2131231124;
  
  public static final int light = 2131231128;
  
  /**
   * The digits in these names do not match the spacing of their values: line1 and line3 hold the
   * consecutive values 2131231129 and 2131231130.
   */
  public static final int line1 = 2131231129;
  
  public static final int line3 = 2131231130;
  
  public static final int list = 2131231132;
  
  public static final int listMode = 2131231133;
  
  public static final int list_item = 2131231134;
  
  public static final int listview = 2131231136;
  
  public static final int ll_addcart = 2131231138;
  
  public static final int ll_container = 2131231139;
  
  public static final int ll_loader = 2131231142;
  
  public static final int ll_nb_login = 2131231143;
  
  public static final int ll_parent = 2131231145;
  
  public static final int ll_root = 2131231146;
  
  public static final int ll_sku_group = 2131231147;
  
  public static final int ll_sku_label = 2131231148;
  
  public static final int loading_layout = 2131231149;
  
  public static final int lv_available_products = 2131231152;
  
  public static final int main_title = 2131231153;
  
  public static final int mark_content = 2131231155;
  
  public static final int mark_go = 2131231156;
  
  public static final int mark_layout = 2131231157;
  
  public static final int mark_type = 2131231158;
  
  public static final int market_price = 2131231159;
  
  public static final int marqueeView = 2131231160;
  
  public static final int masked = 2131231161;
  
  public static final int media_actions = 2131231163;
  
  public static final int message = 2131231164;
  
  public static final int messenger_send_button = 2131231165;
  
  public static final int middle = 2131231166;
  
  public static final int mini = 2131231171;
  
  public static final int mini_order_amount = 2131231172;
  
  public static final int money = 2131231174;
  
  public static final int move_fav = 2131231177;
  
  public static final int mtrl_child_content_container = 2131231178;
  
  public static final int mtrl_internal_children_alpha_tag = 2131231179;
  
  public static final int multiply = 2131231180;
  
  public static final int my_content = 2131231181;
  
  public static final int navigation_header_container = 2131231183;
  
  public static final int nb_bt_confirm = 2131231184;
  
  public static final int nb_bt_submit = 2131231185;
  
  /**
   * never (2131231186) precedes never_display (2131231187) because a name that is a prefix of
   * another sorts first.
   */
  public static final int never = 2131231186;
  
  public static final int never_display = 2131231187;
  
  public static final int none = 2131231194;
  
  public static final int normal = 2131231195;
  
  public static final int normal_goods_layout = 2131231196;
  
  public static final int notification_background = 2131231200;
  
  public static final int notification_main_column = 2131231201;
  
  public static final int notification_main_column_container = 2131231202;
  
  public static final int num = 2131231204;
  
  public static final int number_ll = 2131231205;
  
  public static final int number_tv = 2131231206;
  
  public static final int ok = 2131231207;
  
  public static final int open_graph = 2131231208;
  
  public static final int order_info = 2131231212;
  
  public static final int order_listview = 2131231213;
  
  public static final int otpHelper = 2131231219;
  
  public static final int otp_hint = 2131231220;
  
  public static final int outline = 2131231221;
  
  public static final int overlay_webview = 2131231222;
  
  public static final int page = 2131231224;
  
  public static final int parallax = 2131231225;
  
  public static final int parentPanel = 2131231227;
  
  public static final int parent_matrix = 2131231228;
  
  public static final int passwordHelper = 2131231229;
  
  public static final int payment_cod_btn = 2131231230;
  
  public static final int payment_description = 2131231231;
  
  public static final int payment_icon = 2131231232;
  
  public static final int payment_img_icon = 2131231233;
  
  public static final int payment_item_vg = 2131231234;
  
  public static final int payment_name = 2131231235;
  
  public static final int paymethod_layout = 2131231236;
  
  public static final int pco_cash_label = 2131231237;
  
  public static final int pco_goods_item = 2131231238;
  
  public static final int pco_orderId = 2131231239;
  
  public static final int pco_useBtn = 2131231240;
  
  public static final int pcogi_attr = 2131231241;
  
  public static final int pcogi_goodname = 2131231242;
  
  public static final int pcogi_goodnum = 2131231243;
  
  public static final int pcogi_goodtotalprice = 2131231244;
  
  public static final int pcogi_quantity = 2131231245;
  
  public static final int pcogi_typename = 2131231246;
  
  public static final int pin = 2131231250;
  
  public static final int postage_layout = 2131231251;
  
  public static final int price_no_edit_layout = 2131231253;
  
  public static final int product_edit_num = 2131231260;
  
  public static final int product_num_add = 2131231265;
  
  public static final int product_num_lower = 2131231266;
  
  public static final int product_sku_pic = 2131231267;
  
  /**
   * progress, progressBar, progress_bar, progress_circular and progress_horizontal hold 2131231268
   * through 2131231272 in that order. progressBar and progress_bar differ only in case and an
   * underscore but are distinct constants, so choosing the wrong one gives a value off by one with
   * no compile error.
   */
  public static final int progress = 2131231268;
  
  public static final int progressBar = 2131231269;
  
  public static final int progress_bar = 2131231270;
  
  public static final int progress_circular = 2131231271;
  
  public static final int progress_horizontal = 2131231272;
  
  public static final int progress_layout = 2131231273;
  
  public static final int progress_view = 2131231274;
  
  public static final int promo_arrow = 2131231275;
  
  public static final int promo_group_layout = 2131231276;
  
  public static final int promo_item_showname = 2131231277;
  
  public static final int promo_item_teamup = 2131231278;
  
  public static final int promo_item_type = 2131231279;
  
  public static final int promo_layout = 2131231280;
  
  public static final int promo_sale_layout = 2131231281;
  
  /**
   * radio, radioHelper, radioOption1, radioOption2, radio_button1 and radio_button2 rise from
   * 2131231284 to 2131231289. Names that go on with an uppercase letter come before those that go
   * on with an underscore, and the trailing digits 1 and 2 set the order within each pair.
   */
  public static final int radio = 2131231284;
  
  public static final int radioHelper = 2131231285;
  
  public static final int radioOption1 = 2131231286;
  
  public static final int radioOption2 = 2131231287;
  
  public static final int radio_button1 = 2131231288;
  
  public static final int radio_button2 = 2131231289;
  
  public static final int recommend_item_layout = 2131231293;
  
  public static final int recommend_title_layout = 2131231294;
  
  public static final int red_paket_label = 2131231296;
  
  public static final int redpaket_layout = 2131231297;
  
  public static final int refresh = 2131231298;
  
  public static final int rh_bt_submit = 2131231302;
  
  public static final int right = 2131231303;
  
  public static final int rightTravelHelperView = 2131231304;
  
  public static final int right_desc_btn = 2131231306;
  
  public static final int right_icon = 2131231307;
  
  public static final int right_side = 2131231308;
  
  public static final int right_to_left = 2131231309;
  
  public static final int rl_close = 2131231313;
  
  public static final int rl_group = 2131231315;
  
  public static final int rl_sku_price = 2131231316;
  
  public static final int rl_ticket_info = 2131231317;
  
  public static final int rl_ticket_input = 2131231318;
  
  public static final int rv_points = 2131231323;
  
  public static final int rzp_innerbox = 2131231324;
  
  public static final int rzp_outerbox = 2131231325;
  
  public static final int rzp_securedpayments = 2131231326;
  
  public static final int rzp_theMainMagicView = 2131231327;
  
  public static final int sale_price = 2131231328;
  
  public static final int save_image_matrix = 2131231330;
  
  public static final int save_non_transition_alpha = 2131231331;
  
  public static final int save_scale_type = 2131231332;
  
  public static final int screen = 2131231333;
  
  public static final int scrollIndicatorDown = 2131231335;
  
  public static final int scrollIndicatorUp = 2131231336;
  
  /**
   * scrollView (2131231337) comes before scrollable (2131231338) because uppercase V (86) sorts
   * before lowercase a (97). The two indicator names before them follow the same rule: D and U
   * both precede V.
   */
  public static final int scrollView = 2131231337;
  
  public static final int scrollable = 2131231338;
  
  public static final int search_badge = 2131231341;
  
  public static final int search_bar = 2131231342;
  
  public static final int search_button = 2131231343;
  
  public static final int search_close_btn = 2131231344;
  
  public static final int search_edit_frame = 2131231345;
  
  public static final int search_go_btn = 2131231347;
  
  public static final int search_mag_icon = 2131231350;
  
  public static final int search_plate = 2131231351;
  
  public static final int search_src_text = 2131231352;
  
  public static final int search_voice_btn = 2131231353;
  
  public static final int second_product_title = 2131231355;
  
  public static final int see_similar = 2131231356;
  
  public static final int select_all = 2131231358;
  
  public static final int select_dialog_listview = 2131231359;
  
  public static final int selected = 2131231360;
  
  public static final int seller_icon = 2131231361;
  
  public static final int sensors_analytics_debug_mode_cancel = 2131231362;
  
  public static final int sensors_analytics_debug_mode_message = 2131231363;
  
  public static final int sensors_analytics_debug_mode_only = 2131231364;
  
  public static final int sensors_analytics_debug_mode_title = 2131231365;
  
  public static final int sensors_analytics_debug_mode_track = 2131231366;
  
  public static final int sensors_analytics_tag_view_activity = 2131231367;
  
  public static final int sensors_analytics_tag_view_fragment_name = 2131231368;
  
  public static final int sensors_analytics_tag_view_fragment_name2 = 2131231369;
  
  public static final int sensors_analytics_tag_view_id = 2131231370;
  
  public static final int sensors_analytics_tag_view_ignored = 2131231371;
  
  public static final int sensors_analytics_tag_view_onclick_timestamp = 2131231372;
  
  public static final int sensors_analytics_tag_view_properties = 2131231373;
  
  public static final int sensors_analytics_tag_view_value = 2131231374;
  
  public static final int shadow = 2131231389;
  
  public static final int share = 2131231390;
  
  public static final int share_dialog_close = 2131231391;
  
  public static final int share_dialog_more = 2131231392;
  
  public static final int share_dialog_text = 2131231393;
  
  public static final int shopcart_postage_rl = 2131231397;
  
  public static final int shortcut = 2131231399;
  
  public static final int showCustom = 2131231400;
  
  public static final int showHome = 2131231401;
  
  public static final int showTitle = 2131231402;
  
  public static final int sku_choice_group = 2131231406;
  
  public static final int sku_hint = 2131231407;
  
  public static final int sku_hint_left = 2131231408;
  
  public static final int sku_line_price = 2131231409;
  
  public static final int sku_pic_label = 2131231410;
  
  public static final int sku_price = 2131231411;
  
  public static final int small = 2131231412;
  
  public static final int smallLabel = 2131231413;
  
  public static final int snackbar_action = 2131231414;
  
  public static final int snackbar_text = 2131231415;
  
  public static final int spacer = 2131231421;
  
  public static final int split_action_bar = 2131231422;
  
  public static final int src_atop = 2131231425;
  
  public static final int src_in = 2131231426;
  
  public static final int src_over = 2131231427;
  
  public static final int srl_classics_arrow = 2131231428;
  
  public static final int srl_classics_center = 2131231429;
  
  public static final int srl_classics_progress = 2131231430;
  
  public static final int srl_classics_title = 2131231431;
  
  public static final int srl_classics_update = 2131231432;
  
  public static final int standard = 2131231433;
  
  public static final int start = 2131231434;
  
  public static final int status = 2131231435;
  
  public static final int status_bar_latest_event_content = 2131231436;
  
  public static final int status_desc = 2131231437;
  
  public static final int stretch = 2131231438;
  
  public static final int sub_title = 2131231440;
  
  public static final int submenuarrow = 2131231441;
  
  public static final int submit_area = 2131231442;
  
  public static final int submit_layout = 2131231443;
  
  public static final int submit_sub_title = 2131231444;
  
  public static final int submit_topline = 2131231445;
  
  public static final int surface = 2131231448;
  
  public static final int sv_container = 2131231449;
  
  /**
   * tabLayout (2131231450) precedes tabMode (2131231451) because L sorts before M, the first
   * character where the two names differ.
   */
  public static final int tabLayout = 2131231450;
  
  public static final int tabMode = 2131231451;
  
  public static final int tag_transition_group = 2131231454;
  
  public static final int tag_unhandled_key_event_manager = 2131231455;
  
  public static final int tag_unhandled_key_listeners = 2131231456;
  
  /**
   * text (2131231460), text2, textSpacerNoButtons, textSpacerNoTitle and
   * text_input_password_toggle (2131231469) show the whole ordering rule. A prefix sorts first,
   * then the next character decides by code: the digit 2 (50), then uppercase S (83), then the
   * underscore (95).
   */
  public static final int text = 2131231460;
  
  public static final int text2 = 2131231461;
  
  public static final int textSpacerNoButtons = 2131231462;
  
  public static final int textSpacerNoTitle = 2131231463;
  
  public static final int text_input_password_toggle = 2131231469;
  
  public static final int textinput_counter = 2131231473;
  
  public static final int textinput_error = 2131231474;
  
  public static final int textinput_helper_text = 2131231475;
  
  public static final int thumb = 2131231476;
  
  public static final int thumb_layout = 2131231477;
  
  public static final int ticket_choose = 2131231478;
  
  public static final int time = 2131231479;
  
  public static final int tips = 2131231480;
  
  public static final int title = 2131231481;
  
  public static final int titleDividerNoCustom = 2131231482;
  
  public static final int title_bar = 2131231483;
  
  public static final int title_template = 2131231486;
  
  public static final int top = 2131231489;
  
  public static final int topPanel = 2131231490;
  
  public static final int top_to_bottom = 2131231494;
  
  public static final int total_amount = 2131231495;
  
  public static final int total_amount_layout = 2131231496;
  
  public static final int total_layout = 2131231497;
  
  public static final int total_reduce_price = 2131231498;
  
  public static final int touch_outside = 2131231499;
  
  public static final int transition_current_scene = 2131231502;
  
  public static final int transition_layout_save = 2131231503;
  
  public static final int transition_position = 2131231504;
  
  public static final int transition_scene_layoutid_cache = 2131231505;
  
  public static final int transition_transform = 2131231506;
  
  public static final int travelHelper = 2131231507;
  
  public static final int tvCondition = 2131231508;
  
  /**
   * The uppercase P after tv_ (code 80) puts this name ahead of every tv_ name that goes on in
   * lowercase, so it holds the lowest tv_ value, 2131231509. The next, tv_available_title, holds
   * 2131231511.
   */
  public static final int tv_PayTotoalPrice = 2131231509;
  
  public static final int tv_available_title = 2131231511;
  
  public static final int tv_error_msg = 2131231517;
  
  public static final int tv_floating_bar_address = 2131231518;
  
  public static final int tv_group_title = 2131231523;
  
  public static final int tv_i_know_available = 2131231524;
  
  public static final int tv_item_label = 2131231525;
  
  public static final int tv_limit_quantity = 2131231529;
  
  public static final int tv_not_support_address = 2131231533;
  
  public static final int tv_notice = 2131231534;
  
  public static final int tv_num_group_title = 2131231535;
  
  public static final int tv_order_total = 2131231536;
  
  public static final int tv_points = 2131231537;
  
  public static final int tv_radio_label = 2131231541;
  
  public static final int tv_scan_available_product = 2131231545;
  
  public static final int tv_sku_name = 2131231548;
  
  public static final int tv_ticket_title = 2131231549;
  
  public static final int tv_ticket_title_rules = 2131231550;
  
  public static final int tv_use_ticket = 2131231555;
  
  public static final int type_layout = 2131231558;
  
  public static final int uniform = 2131231562;
  
  public static final int unit_line_price = 2131231563;
  
  public static final int unit_price = 2131231564;
  
  public static final int unknown = 2131231565;
  
  public static final int unlabeled = 2131231566;
  
  public static final int up = 2131231567;
  
  public static final int up_arrow_container = 2131231568;
  
  public static final int update_address = 2131231569;
  
  public static final int useLogo = 2131231570;
  
  public static final int use_desc = 2131231571;
  
  public static final int use_redpaket_btn = 2131231572;
  
  public static final int use_time = 2131231573;
  
  public static final int user_address = 2131231574;
  
  public static final int user_address_empty_layout = 2131231575;
  
  public static final int user_address_layout = 2131231576;
  
  public static final int user_name = 2131231577;
  
  public static final int user_tel = 2131231578;
  
  public static final int v_back = 2131231579;
  
  public static final int view_available = 2131231584;
  
  public static final int view_available_line = 2131231585;
  
  public static final int view_line = 2131231586;
  
  public static final int view_offset_helper = 2131231588;
  
  public static final int view_pager = 2131231589;
  
  public static final int viewstub_error_retry = 2131231592;
  
  public static final int visible = 2131231593;
  
  public static final int volume = 2131231594;
  
  /**
   * webView1 through wrap_content close the table, and wrap_content holds the largest value,
   * 2131231603. That is 16252044 below Integer.MAX_VALUE (2147483647), so every value here is a
   * positive int, but adding more than that margin to it would wrap to a negative number.
   */
  public static final int webView1 = 2131231598;
  
  public static final int wide = 2131231600;
  
  public static final int withText = 2131231601;
  
  public static final int wrap_content = 2131231603;
  
  /**
   * Private and empty, so no instance is ever made, and the fields are read only through the class
   * name.
   */
  private R$id() {}
}
