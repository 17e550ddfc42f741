/*
 * Defines a fixed table of named int identifiers as public static final constants on a class that
 * can be neither instantiated nor subclassed. Other code reads these values by name. Each one is a
 * compile-time constant, so its value is copied into every class that uses it when that class is
 * compiled. The table has no behavior, no mutable state and no required call order. Names map to
 * distinct values that increase from the first declaration to the last.
 */
package com.renrafen.mall.category;

/**
 * The class is final and its only constructor is private, so it exists purely as a namespace for
 * the constants below. Code refers to the constants statically, for example R$id.title, and never
 * through an instance.
 */
public final class R$id {
    /**
     * Names starting with an uppercase letter come first and take the smallest values, from
     * 2131230723 here to 2131230733 at Translate. Lowercase names then continue from 2131230734.
     * Uppercase letters sort before lowercase ones, so the ascending values follow the names in
     * character-code order.
     */
    public static final int FixedBehind = 2131230723;
    public static final int FixedFront = 2131230724;
    /**
     * Full (2131230725) and Half (2131230726) are one apart, but MatchLayout (2131230728) is two
     * above Half. The values are not contiguous, so code must never derive one identifier by
     * adding an offset to another. Each constant has to be referenced by its own name.
     */
    public static final int Full = 2131230725;
    public static final int Half = 2131230726;
    public static final int MatchLayout = 2131230728;
    public static final int Scale = 2131230732;
    public static final int Translate = 2131230733;
    /**
     * Because these fields are static final int values initialized with literals, they count as
     * constant expressions in Java. They can therefore appear as case labels in a switch and in
     * annotations. The compiler also inlines them into the using class, so a changed value here
     * only reaches callers after those callers are recompiled.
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
    /**
     * action_context_bar is 2131230743 and action_divider is 2131230745, so no name in this table
     * carries 2131230744. A lookup that expects every integer in the range to have a name will
     * find gaps like this throughout.
     */
    public static final int action_divider = 2131230745;
    public static final int action_image = 2131230747;
    public static final int action_layout = 2131230748;
    public static final int action_menu_divider = 2131230749;
    public static final int action_menu_presenter = 2131230750;
    public static final int action_mode_bar = 2131230751;
    public static final int action_mode_bar_stub = 2131230752;
    public static final int action_mode_close_button = 2131230753;
    public static final int action_text = 2131230755;
    public static final int actions = 2131230756;
    public static final int active_img_url = 2131230758;
    public static final int active_layout = 2131230759;
    public static final int activity_chooser_view_content = 2131230760;
    public static final int add = 2131230761;
    public static final int add_address = 2131230762;
    public static final int add_layout = 2131230763;
    public static final int add_shopcar = 2131230764;
    public static final int addr_city = 2131230765;
    public static final int addr_city_tip = 2131230766;
    public static final int addr_detail = 2131230767;
    public static final int addr_detail_tip = 2131230768;
    public static final int addr_icon = 2131230769;
    /**
     * addr_name (2131230771) follows addr_icon (2131230769) with a gap of two. The paired _tip
     * constants, such as addr_name_tip at 2131230772, are separate identifiers with their own
     * values. Code that handles a field and its tip must reference both names explicitly.
     */
    public static final int addr_name = 2131230771;
    public static final int addr_name_tip = 2131230772;
    public static final int addr_phone = 2131230773;
    public static final int addr_phone_tip = 2131230774;
    public static final int addr_postage = 2131230775;
    public static final int addr_postage_tip = 2131230776;
    public static final int addr_state = 2131230777;
    public static final int addr_state_tip = 2131230778;
    public static final int address_detail = 2131230779;
    public static final int address_layout = 2131230780;
    public static final int address_name = 2131230781;
    public static final int address_phone = 2131230782;
    public static final int adjust_height = 2131230783;
    public static final int adjust_width = 2131230784;
    public static final int alertTitle = 2131230785;
    public static final int always = 2131230788;
    public static final int amount_layout = 2131230790;
    /**
     * Short generic names such as async, auto and automatic sit in the same namespace as
     * screen-specific ones. Only the exact spelling distinguishes them, and auto (2131230797) and
     * automatic (2131230802) are unrelated values. A typo that lands on another existing name
     * compiles silently and selects the wrong identifier.
     */
    public static final int async = 2131230796;
    public static final int auto = 2131230797;
    public static final int autoFillerHelperButton = 2131230798;
    public static final int autoFillerHelperEditText = 2131230799;
    public static final int autoFillerHelperHeader = 2131230800;
    public static final int auto_fill_head = 2131230801;
    public static final int automatic = 2131230802;
    public static final int back = 2131230803;
    public static final int baseline = 2131230807;
    public static final int beginning = 2131230808;
    public static final int blocking = 2131230821;
    public static final int bottom = 2131230822;
    public static final int bottom_btn = 2131230823;
    public static final int bottom_line = 2131230826;
    public static final int bottom_to_top = 2131230828;
    public static final int box_count = 2131230829;
    public static final int browser_actions_header_text = 2131230830;
    public static final int browser_actions_menu_item_icon = 2131230831;
    public static final int browser_actions_menu_item_text = 2131230832;
    public static final int browser_actions_menu_items = 2131230833;
    public static final int browser_actions_menu_view = 2131230834;
    public static final int bt_set_email = 2131230837;
    public static final int btn_container = 2131230839;
    public static final int btn_floatwindow_share = 2131230840;
    public static final int btn_floatwindow_start = 2131230841;
    public static final int btn_floatwindow_stop = 2131230842;
    public static final int btn_retry = 2131230843;
    /**
     * button (2131230844), button1 (2131230845) and button2 (2131230846) are consecutive but
     * independent. A trailing digit does not index into any sequence the code relies on, so they
     * cannot be treated as an array.
     */
    public static final int button = 2131230844;
    public static final int button1 = 2131230845;
    public static final int button2 = 2131230846;
    public static final int buttonApproveOtp = 2131230847;
    public static final int buttonPanel = 2131230848;
    public static final int buttonProceed = 2131230849;
    public static final int buttonResendOtp = 2131230850;
    public static final int buttonShowPassword = 2131230851;
    public static final int button_submit_password = 2131230853;
    public static final int callback_text = 2131230854;
    public static final int cancel = 2131230855;
    public static final int cancel_action = 2131230856;
    public static final int cancel_button = 2131230857;
    public static final int cb_do_not_send_otp = 2131230862;
    public static final int cb_send_otp = 2131230863;
    public static final int center = 2131230864;
    public static final int centerTravelHelperView = 2131230865;
    public static final int checkbox = 2131230869;
    public static final int checked_female = 2131230870;
    public static final int checked_male = 2131230871;
    public static final int chronometer = 2131230873;
    public static final int close = 2131230877;
    public static final int collapseActionView = 2131230878;
    public static final int column = 2131230879;
    public static final int column_reverse = 2131230880;
    /**
     * Constants sharing the com_facebook_ prefix run from 2131230881 to 2131230890 with no gap.
     * That contiguity comes only from alphabetical placement; the next name, commit, jumps to
     * 2131230895.
     */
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
    public static final int commit = 2131230895;
    public static final int condition = 2131230896;
    public static final int confirmation_code = 2131230897;
    public static final int container = 2131230898;
    public static final int content = 2131230900;
    public static final int contentPanel = 2131230901;
    public static final int content_layout = 2131230903;
    public static final int content_list = 2131230904;
    public static final int coordinator = 2131230905;
    public static final int count_down = 2131230906;
    public static final int countdown_layout = 2131230908;
    public static final int custom = 2131230910;
    public static final int customPanel = 2131230911;
    public static final int custom_view = 2131230912;
    public static final int dark = 2131230913;
    public static final int data_list = 2131230914;
    public static final int data_view = 2131230915;
    public static final int date = 2131230916;
    public static final int decor_content_parent = 2131230918;
    public static final int default_activity_button = 2131230919;
    public static final int desc = 2131230922;
    public static final int design_bottom_sheet = 2131230923;
    public static final int design_menu_item_action_area = 2131230924;
    public static final int design_menu_item_action_area_stub = 2131230925;
    public static final int design_menu_item_text = 2131230926;
    public static final int design_navigation_view = 2131230927;
    public static final int detail_layout = 2131230929;
    public static final int disableHome = 2131230933;
    public static final int discount = 2131230934;
    public static final int display_always = 2131230937;
    public static final int divider = 2131230938;
    public static final int divider1 = 2131230939;
    public static final int divider_line = 2131230942;
    public static final int down_hide = 2131230945;
    public static final int down_show = 2131230946;
    public static final int easyPayTravelFrameLayout = 2131230947;
    public static final int easy_pay_toolbar = 2131230948;
    public static final int easy_pay_toolbar_tv = 2131230949;
    public static final int easypay_icon_iv = 2131230950;
    public static final int easypayrootlayout = 2131230951;
    public static final int editTextOtp = 2131230953;
    public static final int editTextPassword = 2131230954;
    public static final int edit_addr = 2131230955;
    public static final int edit_delete = 2131230956;
    public static final int edit_query = 2131230958;
    public static final int edit_sku_number_ll = 2131230959;
    public static final int empty = 2131230960;
    public static final int empty_image = 2131230963;
    public static final int empty_layout = 2131230964;
    public static final int empty_text = 2131230965;
    public static final int end = 2131230966;
    public static final int end_padder = 2131230967;
    public static final int error = 2131230970;
    public static final int et_email = 2131230973;
    public static final int et_nb_password = 2131230975;
    public static final int et_nb_userId = 2131230976;
    public static final int exit_login_btn = 2131230981;
    public static final int expand_activities_button = 2131230982;
    public static final int expanded_menu = 2131230983;
    public static final int expiry_date = 2131230986;
    public static final int fanli = 2131230988;
    public static final int fill = 2131230994;
    public static final int filled = 2131230997;
    public static final int fixed = 2131230999;
    public static final int fl_dialog_sku = 2131231000;
    public static final int fl_sku_pic = 2131231002;
    public static final int flex_end = 2131231003;
    public static final int flex_start = 2131231004;
    public static final int floatwindow_item_url = 2131231006;
    public static final int footer = 2131231007;
    public static final int forever = 2131231008;
    public static final int ghost_view = 2131231014;
    /**
     * Names that end in _tag are ordinary int values like all the others here. Nothing in this
     * class sets or reads any tag, and the identifier has meaning only where other code uses it as
     * a key.
     */
    public static final int glide_custom_view_target_tag = 2131231015;
    public static final int gone = 2131231016;
    public static final int goods_icon = 2131231021;
    public static final int goods_icon_layout = 2131231022;
    public static final int goods_name = 2131231026;
    public static final int goods_name_tag = 2131231027;
    public static final int goods_sale_before_price = 2131231029;
    public static final int goods_sale_price = 2131231030;
    public static final int goods_status = 2131231031;
    public static final int grid_view = 2131231039;
    public static final int group_divider = 2131231040;
    public static final int group_icon = 2131231041;
    public static final int group_name = 2131231043;
    public static final int gv_share_list = 2131231046;
    public static final int handle_layout = 2131231048;
    public static final int header = 2131231049;
    public static final int headerContainer = 2131231050;
    public static final int header_layout = 2131231051;
    public static final int help_logo_layout = 2131231054;
    public static final int help_version = 2131231055;
    public static final int history = 2131231056;
    public static final int home = 2131231057;
    public static final int homeAsUp = 2131231058;
    public static final int icon = 2131231063;
    public static final int icon_group = 2131231064;
    public static final int icon_only = 2131231065;
    public static final int icon_search = 2131231066;
    public static final int id_clipImageLayout = 2131231067;
    public static final int ifRoom = 2131231068;
    public static final int image = 2131231069;
    public static final int img = 2131231070;
    public static final int img_pwd_show = 2131231071;
    public static final int info = 2131231074;
    public static final int inline = 2131231076;
    public static final int invisible = 2131231077;
    public static final int italic = 2131231078;
    public static final int item1 = 2131231079;
    public static final int item2 = 2131231080;
    public static final int item_layout = 2131231081;
    public static final int item_list = 2131231082;
    public static final int item_name = 2131231083;
    public static final int item_number = 2131231084;
    public static final int item_price = 2131231085;
    public static final int item_real_price = 2131231086;
    public static final int item_switch = 2131231088;
    public static final int item_tip = 2131231089;
    public static final int item_title = 2131231090;
    /**
     * item_touch_helper_previous_elevation sits between item_title (2131231090) and item_type
     * (2131231092). Its value, 2131231091, comes purely from that alphabetical position and says
     * nothing about elevation.
     */
    public static final int item_touch_helper_previous_elevation = 2131231091;
    public static final int item_type = 2131231092;
    public static final int iv_back = 2131231095;
    public static final int iv_checked = 2131231096;
    public static final int iv_error_icon = 2131231099;
    public static final int iv_icon = 2131231100;
    public static final int jsa_params_map = 2131231106;
    public static final int labeled = 2131231108;
    public static final int large = 2131231109;
    public static final int largeLabel = 2131231110;
    public static final int layout_error_retry = 2131231114;
    public static final int layout_netbanking = 2131231116;
    public static final int left = 2131231119;
    public static final int leftTravelHelperView = 2131231120;
    public static final int left_to_right = 2131231124;
    public static final int light = 2131231128;
    public static final int line1 = 2131231129;
    public static final int line3 = 2131231130;
    /**
     * list, listMode, list_item, list_view and listview take the consecutive values 2131231132
     * through 2131231136. Although listview and list_view differ only by an underscore, they are
     * different identifiers. Swapping one for the other compiles and runs against a different
     * value.
     */
    public static final int list = 2131231132;
    public static final int listMode = 2131231133;
    public static final int list_item = 2131231134;
    public static final int list_view = 2131231135;
    public static final int listview = 2131231136;
    public static final int ll_add_default = 2131231137;
    public static final int ll_addcart = 2131231138;
    public static final int ll_container = 2131231139;
    public static final int ll_loader = 2131231142;
    public static final int ll_nb_login = 2131231143;
    public static final int ll_root = 2131231146;
    public static final int ll_sku_group = 2131231147;
    public static final int ll_sku_label = 2131231148;
    public static final int loading_layout = 2131231149;
    public static final int main_title = 2131231153;
    public static final int mark = 2131231154;
    public static final int masked = 2131231161;
    public static final int max = 2131231162;
    public static final int media_actions = 2131231163;
    public static final int message = 2131231164;
    public static final int messenger_send_button = 2131231165;
    public static final int middle = 2131231166;
    public static final int min = 2131231167;
    public static final int mine_top_portrait_civ = 2131231168;
    public static final int mine_top_register_login_tv = 2131231169;
    public static final int mine_top_setting_iv = 2131231170;
    public static final int mini = 2131231171;
    public static final int money = 2131231174;
    public static final int more = 2131231175;
    public static final int more_top_nick_name_tv = 2131231176;
    /**
     * The mtrl_ prefix constants stay in plain alphabetical order with their neighbors. The only
     * relationship between any two constants in this class is their name and their relative order.
     */
    public static final int mtrl_child_content_container = 2131231178;
    public static final int mtrl_internal_children_alpha_tag = 2131231179;
    public static final int multiply = 2131231180;
    public static final int my_content = 2131231181;
    public static final int navigation_header_container = 2131231183;
    public static final int nb_bt_confirm = 2131231184;
    public static final int nb_bt_submit = 2131231185;
    public static final int never = 2131231186;
    public static final int never_display = 2131231187;
    public static final int none = 2131231194;
    public static final int normal = 2131231195;
    public static final int note = 2131231197;
    public static final int notice = 2131231198;
    public static final int notification_background = 2131231200;
    public static final int notification_main_column = 2131231201;
    public static final int notification_main_column_container = 2131231202;
    public static final int nowrap = 2131231203;
    public static final int num = 2131231204;
    public static final int ok = 2131231207;
    public static final int open_graph = 2131231208;
    public static final int order_desc_layout = 2131231209;
    public static final int order_detail_scroll_view = 2131231210;
    public static final int order_id = 2131231211;
    public static final int order_status = 2131231214;
    public static final int order_trace_enter = 2131231215;
    public static final int order_trace_layout = 2131231216;
    public static final int order_trace_status = 2131231217;
    public static final int order_trace_time = 2131231218;
    public static final int otpHelper = 2131231219;
    public static final int otp_hint = 2131231220;
    public static final int outline = 2131231221;
    public static final int overlay_webview = 2131231222;
    public static final int packed = 2131231223;
    public static final int page = 2131231224;
    public static final int parallax = 2131231225;
    public static final int parent = 2131231226;
    public static final int parentPanel = 2131231227;
    public static final int parent_matrix = 2131231228;
    public static final int passwordHelper = 2131231229;
    public static final int percent = 2131231247;
    public static final int pin = 2131231250;
    public static final int price = 2131231252;
    public static final int product_container = 2131231254;
    public static final int product_edit_num = 2131231260;
    public static final int product_group_layout = 2131231262;
    public static final int product_layout = 2131231264;
    public static final int product_num_add = 2131231265;
    public static final int product_num_lower = 2131231266;
    public static final int product_sku_pic = 2131231267;
    /**
     * progress, progressBar, progress_bar, progress_circular and progress_horizontal hold
     * 2131231268 through 2131231272. Because of camel case, progressBar sorts before progress_bar,
     * so its value is one lower. Keep the exact name when referencing either one.
     */
    public static final int progress = 2131231268;
    public static final int progressBar = 2131231269;
    public static final int progress_bar = 2131231270;
    public static final int progress_circular = 2131231271;
    public static final int progress_horizontal = 2131231272;
    public static final int progress_view = 2131231274;
    public static final int pull_layout = 2131231283;
    /**
     * radio (2131231284), radioHelper (2131231285), radioOption1 and radioOption2 each have their
     * own value. radio_button1 (2131231288) and radio_button2 (2131231289) follow them as a
     * separate pair.
     */
    public static final int radio = 2131231284;
    public static final int radioHelper = 2131231285;
    public static final int radioOption1 = 2131231286;
    public static final int radioOption2 = 2131231287;
    public static final int radio_button1 = 2131231288;
    public static final int radio_button2 = 2131231289;
    public static final int reason_layout = 2131231291;
    public static final int reason_list = 2131231292;
    public static final int recyclerView = 2131231295;
    public static final int refresh = 2131231298;
    public static final int refreshLayout = 2131231299;
    public static final int rh_bt_submit = 2131231302;
    public static final int right = 2131231303;
    public static final int rightTravelHelperView = 2131231304;
    public static final int right_content = 2131231305;
    public static final int right_icon = 2131231307;
    public static final int right_side = 2131231308;
    public static final int right_to_left = 2131231309;
    public static final int rl_cancel_order = 2131231312;
    public static final int rl_close = 2131231313;
    public static final int rl_group = 2131231315;
    public static final int rl_sku_price = 2131231316;
    public static final int root_layout = 2131231319;
    public static final int root_view = 2131231320;
    public static final int row = 2131231321;
    public static final int row_reverse = 2131231322;
    public static final int rzp_innerbox = 2131231324;
    public static final int rzp_outerbox = 2131231325;
    public static final int rzp_securedpayments = 2131231326;
    public static final int rzp_theMainMagicView = 2131231327;
    public static final int save_address = 2131231329;
    public static final int save_image_matrix = 2131231330;
    public static final int save_non_transition_alpha = 2131231331;
    public static final int save_scale_type = 2131231332;
    public static final int screen = 2131231333;
    public static final int scrollIndicatorDown = 2131231335;
    public static final int scrollIndicatorUp = 2131231336;
    public static final int scrollView = 2131231337;
    public static final int scrollable = 2131231338;
    public static final int search_badge = 2131231341;
    public static final int search_bar = 2131231342;
    public static final int search_button = 2131231343;
    public static final int search_close_btn = 2131231344;
    public static final int search_edit_frame = 2131231345;
    public static final int search_edit_layout = 2131231346;
    public static final int search_go_btn = 2131231347;
    public static final int search_input = 2131231348;
    public static final int search_lay_top = 2131231349;
    public static final int search_mag_icon = 2131231350;
    public static final int search_plate = 2131231351;
    public static final int search_src_text = 2131231352;
    public static final int search_voice_btn = 2131231353;
    public static final int select = 2131231357;
    public static final int select_dialog_listview = 2131231359;
    public static final int selected = 2131231360;
    /**
     * The sensors_analytics_ prefix group covers 2131231362 through 2131231374 with no break. Any
     * code matching on these ranges must still compare exact constants, because nothing in this
     * class promises the block stays contiguous.
     */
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
    public static final int set_item_img_arrow = 2131231375;
    public static final int set_item_img_red_point = 2131231376;
    public static final int set_item_seekbar = 2131231377;
    public static final int set_item_switch = 2131231378;
    public static final int set_item_tv_sub_title = 2131231379;
    public static final int set_item_tv_title = 2131231380;
    public static final int set_username_btn_submit = 2131231381;
    public static final int set_username_edt_name = 2131231382;
    public static final int setting_main_menu_about_us = 2131231383;
    public static final int setting_main_menu_addr_management = 2131231384;
    public static final int setting_main_menu_clear_cache = 2131231385;
    public static final int setting_main_menu_developers = 2131231386;
    public static final int setting_main_menu_user_profile = 2131231387;
    public static final int settlement = 2131231388;
    public static final int shadow = 2131231389;
    public static final int share = 2131231390;
    public static final int share_dialog_close = 2131231391;
    public static final int share_dialog_more = 2131231392;
    public static final int share_dialog_text = 2131231393;
    public static final int shortcut = 2131231399;
    public static final int showCustom = 2131231400;
    public static final int showHome = 2131231401;
    public static final int showTitle = 2131231402;
    public static final int show_detail_switcher = 2131231403;
    public static final int show_detail_title = 2131231404;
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
    public static final int sort_view = 2131231418;
    public static final int space_around = 2131231419;
    public static final int space_between = 2131231420;
    public static final int spacer = 2131231421;
    public static final int split_action_bar = 2131231422;
    public static final int spread = 2131231423;
    public static final int spread_inside = 2131231424;
    public static final int src_atop = 2131231425;
    public static final int src_in = 2131231426;
    public static final int src_over = 2131231427;
    /**
     * The srl_classics_ group runs from 2131231428 to 2131231432. Like every other group, it is
     * placed by sort order alone.
     */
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
    public static final int sub_name = 2131231439;
    public static final int sub_title = 2131231440;
    public static final int submenuarrow = 2131231441;
    public static final int submit_area = 2131231442;
    public static final int success_layout = 2131231446;
    public static final int suggestion_list = 2131231447;
    public static final int surface = 2131231448;
    public static final int sv_container = 2131231449;
    public static final int tabMode = 2131231451;
    public static final int tab_layout = 2131231452;
    /**
     * tag_transition_group (2131231454) and tag_unhandled_key_event_manager (2131231455) sit next
     * to each other only because of their shared prefix.
     */
    public static final int tag_transition_group = 2131231454;
    public static final int tag_unhandled_key_event_manager = 2131231455;
    public static final int tag_unhandled_key_listeners = 2131231456;
    public static final int temp = 2131231458;
    public static final int text = 2131231460;
    public static final int text2 = 2131231461;
    public static final int textSpacerNoButtons = 2131231462;
    public static final int textSpacerNoTitle = 2131231463;
    public static final int text_input_password_toggle = 2131231469;
    public static final int text_property1 = 2131231470;
    public static final int text_property2 = 2131231471;
    public static final int text_property3 = 2131231472;
    public static final int textinput_counter = 2131231473;
    public static final int textinput_error = 2131231474;
    public static final int textinput_helper_text = 2131231475;
    public static final int thumb = 2131231476;
    public static final int thumb_layout = 2131231477;
    public static final int time = 2131231479;
    public static final int tips = 2131231480;
    /**
     * title, the bare name, is 2131231481, and the title_ variants occupy the next several values
     * up to title_view at 2131231487. titleDividerNoCustom lands between them at 2131231482,
     * because an uppercase D sorts before an underscore.
     */
    public static final int title = 2131231481;
    public static final int titleDividerNoCustom = 2131231482;
    public static final int title_bar = 2131231483;
    public static final int title_layout = 2131231484;
    public static final int title_list = 2131231485;
    public static final int title_template = 2131231486;
    public static final int title_view = 2131231487;
    public static final int to_used = 2131231488;
    public static final int top = 2131231489;
    public static final int topPanel = 2131231490;
    public static final int top_img = 2131231492;
    public static final int top_tab = 2131231493;
    public static final int top_to_bottom = 2131231494;
    public static final int touch_outside = 2131231499;
    public static final int track_desc_layout = 2131231500;
    public static final int track_icon = 2131231501;
    /**
     * The transition_ constants run from 2131231502 to 2131231506. Although these names describe
     * saved view state, each value here is just a plain int key.
     */
    public static final int transition_current_scene = 2131231502;
    public static final int transition_layout_save = 2131231503;
    public static final int transition_position = 2131231504;
    public static final int transition_scene_layoutid_cache = 2131231505;
    public static final int transition_transform = 2131231506;
    public static final int travelHelper = 2131231507;
    public static final int tv_confirm = 2131231516;
    public static final int tv_error_msg = 2131231517;
    public static final int tv_floatwindow_close = 2131231519;
    public static final int tv_group_title = 2131231523;
    public static final int tv_item_label = 2131231525;
    public static final int tv_item_name = 2131231526;
    public static final int tv_no = 2131231532;
    public static final int tv_notice = 2131231534;
    public static final int tv_num_group_title = 2131231535;
    public static final int tv_radio_label = 2131231541;
    public static final int tv_reset = 2131231544;
    public static final int tv_sku_name = 2131231548;
    public static final int tv_yes = 2131231557;
    public static final int uc_jumei_rule = 2131231559;
    public static final int uc_logo_iv = 2131231560;
    public static final int uid = 2131231561;
    public static final int uniform = 2131231562;
    public static final int unknown = 2131231565;
    public static final int unlabeled = 2131231566;
    public static final int up = 2131231567;
    public static final int up_arrow_container = 2131231568;
    public static final int useLogo = 2131231570;
    public static final int user_address = 2131231574;
    public static final int user_address_layout = 2131231576;
    public static final int user_name = 2131231577;
    public static final int user_tel = 2131231578;
    public static final int v_point = 2131231580;
    public static final int view = 2131231582;
    public static final int view_all = 2131231583;
    public static final int view_line = 2131231586;
    public static final int view_list_line = 2131231587;
    public static final int view_offset_helper = 2131231588;
    public static final int view_pages = 2131231590;
    public static final int viewpager = 2131231591;
    public static final int viewstub_error_retry = 2131231592;
    public static final int visible = 2131231593;
    public static final int volume = 2131231594;
    public static final int voucher_explains = 2131231595;
    public static final int voucher_list = 2131231596;
    /**
     * webView1 (2131231598) and wide (2131231600) differ by two, another point where the sequence
     * skips a number.
     */
    public static final int webView1 = 2131231598;
    public static final int wide = 2131231600;
    public static final int withText = 2131231601;
    public static final int wrap = 2131231602;
    public static final int wrap_content = 2131231603;
    /**
     * The last value, 2131231604, is the largest in the table. It is still well below
     * Integer.MAX_VALUE (2147483647), so every constant is a positive int and none of them
     * overflows.
     */
    public static final int wrap_reverse = 2131231604;

    /**
     * The private empty constructor blocks instantiation from outside the class, and nothing
     * inside the class calls it. Together with the final modifier, this leaves static field access
     * as the only way to use the class.
     */
    private R$id() {
    }
}
