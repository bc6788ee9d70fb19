package com.dravenex.carsafe;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static final int chinese_week_string_array = 2130903042;

    public static final int month_string_array = 2130903045;

    public static final int speed_array = 2130903049;

    public static final int stoptime_array = 2130903050;
  }

  public static final class color {
    private color() {}

    public static final int appcolor = 2131099685;

    public static final int article_edit_title_bg = 2131099686;

    public static final int article_edit_title_text = 2131099687;

    public static final int barblue = 2131099695;

    public static final int bargray = 2131099696;

    public static final int bg = 2131099697;

    public static final int bg_gray = 2131099698;

    public static final int black = 2131099699;

    public static final int black2 = 2131099700;

    public static final int blue = 2131099701;

    public static final int buttom_buttom = 2131099708;

    public static final int buttom_centre = 2131099709;

    public static final int buttom_top = 2131099710;

    public static final int car_list_select = 2131099713;

    public static final int carmoving = 2131099718;

    public static final int caroffline = 2131099719;

    public static final int caronline = 2131099720;

    public static final int click_color = 2131099722;

    public static final int coffee = 2131099723;

    public static final int colorAccent = 2131099724;

    public static final int colorPrimary = 2131099727;

    public static final int colorPrimaryDark = 2131099728;

    public static final int commonbgcolor = 2131099755;

    public static final int dailog_color = 2131099756;

    public static final int dailog_window = 2131099757;

    public static final int device_detail_character = 2131099796;

    public static final int device_detail_service = 2131099797;

    public static final int dialog_title_text_color = 2131099798;

    public static final int edit_border_color = 2131099803;

    public static final int fencebutton = 2131099809;

    public static final int gray = 2131099812;

    public static final int gray_pg2 = 2131099813;

    public static final int green = 2131099814;

    public static final int ic_applogo_background = 2131099817;

    public static final int light_blue = 2131099820;

    public static final int light_gray = 2131099821;

    public static final int light_orange = 2131099822;

    public static final int lightblue = 2131099823;

    public static final int lightorange = 2131099824;

    public static final int linecolor = 2131099830;

    public static final int list_state_offline = 2131099831;

    public static final int list_state_online = 2131099832;

    public static final int list_state_text_color = 2131099833;

    public static final int list_title_color = 2131099834;

    public static final int loading_bar_text_color = 2131099835;

    public static final int login_color = 2131099837;

    public static final int mainbuttoncolor = 2131100153;

    public static final int nomalGray = 2131100305;

    public static final int orange = 2131100309;

    public static final int orange_red = 2131100310;

    public static final int orangelight = 2131100311;

    public static final int p2tvcolor = 2131100312;

    public static final int p2tvshowcolor = 2131100313;

    public static final int press_color = 2131100314;

    public static final int primary_color = 2131100315;

    public static final int pull_to_refresh_bg_color = 2131100325;

    public static final int pull_to_refresh_time_color = 2131100326;

    public static final int pull_to_refresh_tips_color = 2131100327;

    public static final int radiogroup = 2131100329;

    public static final int red = 2131100330;

    public static final int sth_color = 2131100349;

    public static final int sth_color2 = 2131100350;

    public static final int tab_text_blue = 2131100357;

    public static final int text_color = 2131100362;

    public static final int timeline_home_bg_color = 2131100364;

    public static final int tipbgcolor = 2131100365;

    public static final int title_bar_bg = 2131100366;

    public static final int title_bar_text = 2131100367;

    public static final int title_color = 2131100368;

    public static final int titlecolor = 2131100369;

    public static final int transparent = 2131100372;

    public static final int transparentdarkgray = 2131100373;

    public static final int transparentgray = 2131100374;

    public static final int txt_blue = 2131100375;

    public static final int txt_gray = 2131100376;

    public static final int txt_orange = 2131100377;

    public static final int vim_item_line = 2131100378;

    public static final int vim_item_text = 2131100379;

    public static final int white = 2131100380;

    public static final int whiteGray = 2131100381;

    public static final int yellow = 2131100382;

    public static final int text_gray = 2131100383;
  }

  public static final class dimen {
    private dimen() {}

    public static final int activity_horizontal_margin = 2131165266;

    public static final int activity_vertical_margin = 2131165267;

    public static final int car_obd_button_height = 2131165269;

    public static final int carliststatetvsize = 2131165273;

    public static final int commontvbigsize = 2131165275;

    public static final int commontvsize = 2131165276;

    public static final int dailog_margin = 2131165284;

    public static final int dailog_padding = 2131165285;

    public static final int dailog_text_size = 2131165286;

    public static final int dstvheight = 2131165339;

    public static final int fmset2itemalarmsettvsize = 2131165343;

    public static final int fmset2toptvsize = 2131165344;

    public static final int itemcontent = 2131165355;

    public static final int itemtitle = 2131165356;

    public static final int list_item_height = 2131165357;

    public static final int list_item_magin = 2131165358;

    public static final int list_setting_online_cmd_item_height = 2131165359;

    public static final int listconner = 2131165360;

    public static final int logineditconner = 2131165361;

    public static final int mapconner = 2131165518;

    public static final int nurse1toptvsize = 2131165766;

    public static final int p2barsiz = 2131165767;

    public static final int p2imgsize = 2131165768;

    public static final int p2leftbtconner = 2131165769;

    public static final int p2leftbtpad = 2131165770;

    public static final int p2leftbtsize = 2131165771;

    public static final int p2mb1 = 2131165772;

    public static final int p2ml1 = 2131165773;

    public static final int p2tabstatussize = 2131165774;

    public static final int p2tabstatustvH = 2131165775;

    public static final int p2tv1 = 2131165776;

    public static final int p2tv2 = 2131165777;

    public static final int p2tvpad = 2131165778;

    public static final int p2tvparamsize = 2131165779;

    public static final int p2tvsiz = 2131165780;

    public static final int p2tvtime = 2131165781;

    public static final int p2tvtimeconner = 2131165782;

    public static final int page2bttvsize = 2131165783;

    public static final int page3text = 2131165784;

    public static final int pg2ig1 = 2131165785;

    public static final int pg2ig2 = 2131165786;

    public static final int pg2ig2p1 = 2131165787;

    public static final int pg2ig2p2 = 2131165788;

    public static final int popmenu_width = 2131165789;

    public static final int popmenu_yoff = 2131165790;

    public static final int poptvsize = 2131165791;

    public static final int setgridtv = 2131165792;

    public static final int tabtv = 2131165797;

    public static final int title_height = 2131165811;

    public static final int title_size = 2131165812;
  }

  public static final class drawable {
    private drawable() {}

    public static final int acc = 2131230806;

    public static final int accountbg = 2131230807;

    public static final int add = 2131230808;

    public static final int add_off = 2131230809;

    public static final int ail = 2131230810;

    public static final int alarm_default = 2131230811;

    public static final int alarmbtall = 2131230812;

    public static final int alarmbtdefault = 2131230813;

    public static final int alarmbtred = 2131230814;

    public static final int alarmicon1 = 2131230815;

    public static final int alarmicon10 = 2131230816;

    public static final int alarmicon11 = 2131230817;

    public static final int alarmicon12 = 2131230818;

    public static final int alarmicon13 = 2131230819;

    public static final int alarmicon14 = 2131230820;

    public static final int alarmicon15 = 2131230821;

    public static final int alarmicon16 = 2131230822;

    public static final int alarmicon17 = 2131230823;

    public static final int alarmicon2 = 2131230824;

    public static final int alarmicon3 = 2131230825;

    public static final int alarmicon4 = 2131230826;

    public static final int alarmicon5 = 2131230827;

    public static final int alarmicon6 = 2131230828;

    public static final int alarmicon7 = 2131230829;

    public static final int alarmicon8 = 2131230830;

    public static final int alarmicon9 = 2131230831;

    public static final int alert_icon = 2131230832;

    public static final int applogo = 2131230835;

    public static final int arrow1 = 2131230836;

    public static final int arrow_down = 2131230837;

    public static final int arrow_up = 2131230838;

    public static final int arrowblack = 2131230839;

    public static final int arrowblack2 = 2131230840;

    public static final int arrowgray = 2131230841;

    public static final int arrowwhite = 2131230842;

    public static final int atesticon = 2131230843;

    public static final int back = 2131230846;

    public static final int backblack = 2131230847;

    public static final int bagetype2 = 2131230848;

    public static final int ball = 2131230849;

    public static final int bar_dn = 2131230851;

    public static final int bar_up = 2131230852;

    public static final int basetype0 = 2131230853;

    public static final int basetype1 = 2131230854;

    public static final int beijing = 2131230855;

    public static final int bg = 2131230856;

    public static final int bg_alarmset_icon = 2131230857;

    public static final int bg_allgreen_rectangle = 2131230858;

    public static final int bg_alllightgreen_rectangle = 2131230859;

    public static final int bg_allred_rectangle = 2131230860;

    public static final int bg_appcolor_oval = 2131230861;

    public static final int bg_appcolorandwhite = 2131230862;

    public static final int bg_appcolorandwhite_his = 2131230863;

    public static final int bg_bar = 2131230864;

    public static final int bg_bar2 = 2131230865;

    public static final int bg_blackstroke_rectangle = 2131230866;

    public static final int bg_ble_progress = 2131230867;

    public static final int bg_ble_progress_rotate = 2131230868;

    public static final int bg_btn_setting = 2131230869;

    public static final int bg_buttoncancel = 2131230870;

    public static final int bg_buttonsure = 2131230871;

    public static final int bg_calendartopview = 2131230872;

    public static final int bg_checkbox = 2131230873;

    public static final int bg_checkbox_icon_menu_0 = 2131230874;

    public static final int bg_checkbox_icon_menu_1 = 2131230875;

    public static final int bg_checkbox_icon_menu_2 = 2131230876;

    public static final int bg_checkbox_icon_menu_3 = 2131230877;

    public static final int bg_dailog_main = 2131230878;

    public static final int bg_dailog_modeset_mid = 2131230879;

    public static final int bg_dailog_title = 2131230880;

    public static final int bg_fenceadd = 2131230884;

    public static final int bg_fenceadd_changeradius = 2131230885;

    public static final int bg_fencebutton = 2131230886;

    public static final int bg_graywhite_rectangle = 2131230887;

    public static final int bg_greenwhite_rectangle = 2131230888;

    public static final int bg_identify_code_normal = 2131230889;

    public static final int bg_identify_code_press = 2131230890;

    public static final int bg_lightorange = 2131230892;

    public static final int bg_linewhite_rectangle = 2131230893;

    public static final int bg_nurseitemcell = 2131230894;

    public static final int bg_oval_gray = 2131230895;

    public static final int bg_ovalandshadow = 2131230896;

    public static final int bg_redred_rectangle = 2131230897;

    public static final int bg_relaypage_tip = 2131230898;

    public static final int bg_relaypage_tv = 2131230899;

    public static final int bg_ripple = 2131230900;

    public static final int bg_setitemanimal = 2131230901;

    public static final int bg_shareselectstroke_rectangle = 2131230902;

    public static final int bg_smsbuyitem = 2131230903;

    public static final int bg_whiteradius20 = 2131230904;

    public static final int blueandwhite = 2131230905;

    public static final int bottom1 = 2131230906;

    public static final int bt2_selector1 = 2131230907;

    public static final int bt2_selector2 = 2131230908;

    public static final int bt2_selectors = 2131230909;

    public static final int bt_selector1 = 2131230910;

    public static final int bt_selector2 = 2131230911;

    public static final int bt_selectors = 2131230912;

    public static final int btn = 2131230913;

    public static final int btn_hover = 2131230918;

    public static final int cap_dailog_back = 2131230923;

    public static final int car_expire = 2131230924;

    public static final int car_info = 2131230925;

    public static final int car_locate = 2131230926;

    public static final int car_moving = 2131230927;

    public static final int car_offline = 2131230928;

    public static final int car_online = 2131230929;

    public static final int car_static = 2131230930;

    public static final int carsafelogo = 2131230931;

    public static final int cartype0 = 2131230932;

    public static final int cartype1 = 2131230933;

    public static final int cartype2 = 2131230934;

    public static final int cell_narrow = 2131230935;

    public static final int charge1 = 2131230936;

    public static final int charge2 = 2131230937;

    public static final int charge3 = 2131230938;

    public static final int charge4 = 2131230939;

    public static final int charge5 = 2131230940;

    public static final int charge6 = 2131230941;

    public static final int charge7 = 2131230942;

    public static final int check = 2131230943;

    public static final int check2off = 2131230944;

    public static final int check2on = 2131230945;

    public static final int checkoff = 2131230946;

    public static final int checkon = 2131230947;

    public static final int choose = 2131230948;

    public static final int choose2 = 2131230949;

    public static final int configicon = 2131230972;

    public static final int control_checkbox_icon = 2131230973;

    public static final int dailogmodesettip1 = 2131230975;

    public static final int dailogmodesettip2 = 2131230976;

    public static final int dailogmodesettip3 = 2131230977;

    public static final int darkblue_oval = 2131230978;

    public static final int darkblue_rightoval = 2131230979;

    public static final int defaultcluster = 2131230980;

    public static final int detail = 2131230986;

    public static final int divider = 2131230987;

    public static final int downbt = 2131230988;

    public static final int driving_license_template = 2131230989;

    public static final int drop = 2131230990;

    public static final int fblue = 2131230994;

    public static final int fencedelect = 2131230995;

    public static final int fenceselect = 2131230996;

    public static final int fgray = 2131230997;

    public static final int fgreen = 2131230998;

    public static final int fyellow = 2131230999;

    public static final int gray_oval = 2131231002;

    public static final int gray_rectangle = 2131231003;

    public static final int gray_serach_bg = 2131231004;

    public static final int graycolorconner = 2131231005;

    public static final int grayline = 2131231006;

    public static final int gridanimal1 = 2131231007;

    public static final int gridanimal2 = 2131231008;

    public static final int gridanimal3 = 2131231009;

    public static final int gridanimal4 = 2131231010;

    public static final int gridanimal5 = 2131231011;

    public static final int gridanimal6 = 2131231012;

    public static final int gridanimal7 = 2131231013;

    public static final int gridanimal8 = 2131231014;

    public static final int gridanimal9 = 2131231015;

    public static final int gridc1 = 2131231016;

    public static final int gridc2 = 2131231017;

    public static final int gridc3 = 2131231018;

    public static final int gridc4 = 2131231019;

    public static final int gridc5 = 2131231020;

    public static final int gridc6 = 2131231021;

    public static final int gridm1 = 2131231022;

    public static final int gridm2 = 2131231023;

    public static final int gridm3 = 2131231024;

    public static final int gridm4 = 2131231025;

    public static final int gridm5 = 2131231026;

    public static final int gridm6 = 2131231027;

    public static final int gridu1 = 2131231028;

    public static final int gridu10 = 2131231029;

    public static final int gridu11 = 2131231030;

    public static final int gridu12 = 2131231031;

    public static final int gridu2 = 2131231032;

    public static final int gridu3 = 2131231033;

    public static final int gridu4 = 2131231034;

    public static final int gridu5 = 2131231035;

    public static final int gridu6 = 2131231036;

    public static final int gridu7 = 2131231037;

    public static final int gridu8 = 2131231038;

    public static final int gridu9 = 2131231039;

    public static final int group_down = 2131231040;

    public static final int group_up = 2131231041;

    public static final int ic_calendar = 2131231042;

    public static final int ic_dashboard_black_24dp = 2131231052;

    public static final int ic_home_black_24dp = 2131231053;

    public static final int ic_launcher_background = 2131231055;

    public static final int ic_launcher_foreground = 2131231056;

    public static final int ic_notifications_black_24dp = 2131231064;

    public static final int icon0 = 2131231065;

    public static final int icon1 = 2131231066;

    public static final int icon2 = 2131231067;

    public static final int icon3 = 2131231068;

    public static final int icon38 = 2131231069;

    public static final int icon4 = 2131231070;

    public static final int icon5 = 2131231071;

    public static final int icon6 = 2131231072;

    public static final int icon7 = 2131231073;

    public static final int icon_ble_off = 2131231074;

    public static final int icon_ble_on = 2131231075;

    public static final int infowindow_bg = 2131231076;

    public static final int liebiao_backgroup = 2131231078;

    public static final int lightgray_oval = 2131231079;

    public static final int line = 2131231080;

    public static final int list_divider_line = 2131231081;

    public static final int list_item_bg = 2131231082;

    public static final int list_item_focus = 2131231083;

    public static final int list_item_normal = 2131231084;

    public static final int list_selector = 2131231085;

    public static final int location_marker = 2131231086;

    public static final int login_button = 2131231087;

    public static final int login_checkbox = 2131231088;

    public static final int login_customer = 2131231089;

    public static final int login_customer_arrow = 2131231090;

    public static final int login_customer_close = 2131231091;

    public static final int login_customer_close_press = 2131231092;

    public static final int login_item_delete = 2131231093;

    public static final int login_password = 2131231094;

    public static final int login_yaoshi = 2131231095;

    public static final int loginbutton_selector = 2131231096;

    public static final int loginoff = 2131231097;

    public static final int loginon = 2131231098;

    public static final int logo = 2131231099;

    public static final int logocarsafe = 2131231100;

    public static final int logodomilink = 2131231101;

    public static final int main_car = 2131231110;

    public static final int map_alert_bg = 2131231111;

    public static final int map_bg = 2131231112;

    public static final int marker_bg = 2131231113;

    public static final int marker_bg_move = 2131231114;

    public static final int marker_bg_offline = 2131231115;

    public static final int marker_move_select = 2131231116;

    public static final int marker_offline_select = 2131231117;

    public static final int marker_select = 2131231118;

    public static final int markerend = 2131231119;

    public static final int markerstart = 2131231120;

    public static final int markerstop = 2131231121;

    public static final int markerstop1 = 2131231122;

    public static final int markertype0 = 2131231123;

    public static final int markertype1 = 2131231124;

    public static final int markertype2 = 2131231125;

    public static final int media3 = 2131231136;

    public static final int media_gif = 2131231137;

    public static final int mediabg = 2131231138;

    public static final int mediabg2 = 2131231139;

    public static final int mediaico = 2131231140;

    public static final int mediastart = 2131231141;

    public static final int mediastop = 2131231142;

    public static final int menu_icon_0_normal = 2131231143;

    public static final int menu_icon_0_pressed = 2131231144;

    public static final int menu_icon_1_normal = 2131231145;

    public static final int menu_icon_1_pressed = 2131231146;

    public static final int menu_icon_2_normal = 2131231147;

    public static final int menu_icon_2_pressed = 2131231148;

    public static final int menu_icon_3_normal = 2131231149;

    public static final int menu_icon_3_pressed = 2131231150;

    public static final int minus = 2131231151;

    public static final int model = 2131231152;

    public static final int namebg = 2131231163;

    public static final int nextdevice = 2131231165;

    public static final int nurseicon1 = 2131231178;

    public static final int nurseicon2 = 2131231179;

    public static final int nurseicon3 = 2131231180;

    public static final int nursetab0 = 2131231181;

    public static final int nursetab1 = 2131231182;

    public static final int nursetab2 = 2131231183;

    public static final int nursetab3 = 2131231184;

    public static final int nursetab5 = 2131231185;

    public static final int nursetab6 = 2131231186;

    public static final int nursetabs0 = 2131231187;

    public static final int nursetabs1 = 2131231188;

    public static final int nursetabs2 = 2131231189;

    public static final int nursetabs3 = 2131231190;

    public static final int nursetabs5 = 2131231191;

    public static final int nursetabs6 = 2131231192;

    public static final int off = 2131231193;

    public static final int offline_car = 2131231194;

    public static final int on = 2131231195;

    public static final int online_car = 2131231196;

    public static final int p2bt2_selector = 2131231197;

    public static final int p2btall_selector = 2131231198;

    public static final int p2l0 = 2131231199;

    public static final int p2l1 = 2131231200;

    public static final int p2l1a = 2131231201;

    public static final int p2l2 = 2131231202;

    public static final int p2l2a = 2131231203;

    public static final int p2l3 = 2131231204;

    public static final int p2l3a = 2131231205;

    public static final int p2new1 = 2131231206;

    public static final int p2new2 = 2131231207;

    public static final int p2new3 = 2131231208;

    public static final int p2r0 = 2131231209;

    public static final int p2r1 = 2131231210;

    public static final int p2r1a = 2131231211;

    public static final int p2r2 = 2131231212;

    public static final int p2r2a = 2131231213;

    public static final int p2r3 = 2131231214;

    public static final int p2r3a = 2131231215;

    public static final int p2r4 = 2131231216;

    public static final int p2r4a = 2131231217;

    public static final int p2r5 = 2131231218;

    public static final int p2r5a = 2131231219;

    public static final int p2status0 = 2131231220;

    public static final int p2status1 = 2131231221;

    public static final int p2status2 = 2131231222;

    public static final int p2status3 = 2131231223;

    public static final int page2_topbt_bg = 2131231224;

    public static final int page2a1 = 2131231225;

    public static final int page2a2 = 2131231226;

    public static final int page2a3 = 2131231227;

    public static final int page2a4 = 2131231228;

    public static final int page2b1 = 2131231229;

    public static final int page2b2 = 2131231230;

    public static final int page2b3 = 2131231231;

    public static final int page2b3f = 2131231232;

    public static final int page2b4 = 2131231233;

    public static final int page2b5 = 2131231234;

    public static final int page2ba1 = 2131231235;

    public static final int page2ba2 = 2131231236;

    public static final int page2ba3 = 2131231237;

    public static final int page2ba4 = 2131231238;

    public static final int page4item1 = 2131231239;

    public static final int page4item10 = 2131231240;

    public static final int page4item11 = 2131231241;

    public static final int page4item2 = 2131231242;

    public static final int page4item3 = 2131231243;

    public static final int page4item4 = 2131231244;

    public static final int page4item5 = 2131231245;

    public static final int page4item6 = 2131231246;

    public static final int page4item8 = 2131231247;

    public static final int page4item9 = 2131231248;

    public static final int page_note_top_right = 2131231249;

    public static final int pg2ig7 = 2131231250;

    public static final int pg3bt1 = 2131231251;

    public static final int pg3bt2 = 2131231252;

    public static final int pg3bt3 = 2131231253;

    public static final int pg3bt4 = 2131231254;

    public static final int pg3lock = 2131231255;

    public static final int pg3mid1 = 2131231256;

    public static final int pg3mid2 = 2131231257;

    public static final int pg3unlock = 2131231258;

    public static final int plus = 2131231259;

    public static final int plus_24 = 2131231260;

    public static final int point = 2131231261;

    public static final int popup = 2131231262;

    public static final int power = 2131231263;

    public static final int powera = 2131231264;

    public static final int predevice = 2131231265;

    public static final int pw_domi = 2131231266;

    public static final int radiobt_selector = 2131231267;

    public static final int record = 2131231268;

    public static final int red_dot = 2131231269;

    public static final int relay1 = 2131231270;

    public static final int relay2 = 2131231271;

    public static final int relay3 = 2131231272;

    public static final int renewpoi_cn = 2131231273;

    public static final int renewpoi_en = 2131231274;

    public static final int renewpoi_vi = 2131231275;

    public static final int rotate_progressbar = 2131231276;

    public static final int scancodebg = 2131231277;

    public static final int search = 2131231297;

    public static final int seekend = 2131231299;

    public static final int seekfirst = 2131231300;

    public static final int seekstart = 2131231301;

    public static final int seekstop = 2131231302;

    public static final int set1 = 2131231303;

    public static final int set2 = 2131231304;

    public static final int set3 = 2131231305;

    public static final int set31 = 2131231306;

    public static final int set32 = 2131231307;

    public static final int set33 = 2131231308;

    public static final int set34 = 2131231309;

    public static final int set35 = 2131231310;

    public static final int set36 = 2131231311;

    public static final int set4 = 2131231312;

    public static final int set41 = 2131231313;

    public static final int set42 = 2131231314;

    public static final int set43 = 2131231315;

    public static final int set44 = 2131231316;

    public static final int set5 = 2131231317;

    public static final int set6 = 2131231318;

    public static final int set7 = 2131231319;

    public static final int setadd = 2131231320;

    public static final int setdown = 2131231321;

    public static final int seticon1 = 2131231322;

    public static final int seticon10 = 2131231323;

    public static final int seticon11 = 2131231324;

    public static final int seticon12 = 2131231325;

    public static final int seticon13 = 2131231326;

    public static final int seticon14 = 2131231327;

    public static final int seticon15 = 2131231328;

    public static final int seticon16 = 2131231329;

    public static final int seticon17 = 2131231330;

    public static final int seticon2 = 2131231331;

    public static final int seticon3 = 2131231332;

    public static final int seticon4 = 2131231333;

    public static final int seticon5 = 2131231334;

    public static final int seticon6 = 2131231335;

    public static final int seticon7 = 2131231336;

    public static final int seticon8 = 2131231337;

    public static final int seticon9 = 2131231338;

    public static final int setmius = 2131231339;

    public static final int setsoff = 2131231340;

    public static final int setson = 2131231341;

    public static final int setting = 2131231342;

    public static final int setup = 2131231343;

    public static final int shape_blue = 2131231347;

    public static final int shape_leftconner_blue = 2131231348;

    public static final int shape_rightconner_blue = 2131231349;

    public static final int shebei = 2131231350;

    public static final int signal0 = 2131231352;

    public static final int signal1 = 2131231353;

    public static final int signal2 = 2131231354;

    public static final int signal3 = 2131231355;

    public static final int signala3 = 2131231356;

    public static final int speed_icon = 2131231357;

    public static final int sportarrow = 2131231358;

    public static final int start_icon = 2131231359;

    public static final int status1 = 2131231360;

    public static final int status2 = 2131231361;

    public static final int status3 = 2131231362;

    public static final int stepnumber = 2131231363;

    public static final int stop_icon = 2131231364;

    public static final int stopmakr2 = 2131231365;

    public static final int tab1 = 2131231366;

    public static final int tab1select = 2131231367;

    public static final int tab2 = 2131231368;

    public static final int tab2select = 2131231369;

    public static final int tab3 = 2131231370;

    public static final int tab3select = 2131231371;

    public static final int temperature = 2131231372;

    public static final int tend = 2131231373;

    public static final int text_color_appcolorandgray = 2131231377;

    public static final int text_color_blackandwhite = 2131231378;

    public static final int text_color_blueandwhite = 2131231379;

    public static final int textview_border = 2131231380;

    public static final int thumb_bar = 2131231381;

    public static final int thumbblue = 2131231382;

    public static final int tijiao_button_bg = 2131231383;

    public static final int tilte_button_bg = 2131231384;

    public static final int time_icon = 2131231385;

    public static final int tmiddle = 2131231386;

    public static final int tminus = 2131231387;

    public static final int tplus = 2131231390;

    public static final int traffic_texture_smooth = 2131231391;

    public static final int tree_ec = 2131231392;

    public static final int tree_ex = 2131231393;

    public static final int tuser_group = 2131231394;

    public static final int tuser_single = 2131231395;

    public static final int upbt = 2131231396;

    public static final int update_device = 2131231397;

    public static final int user_domi = 2131231398;

    public static final int voltage = 2131231399;

    public static final int white_alloval = 2131231402;

    public static final int white_bg = 2131231403;

    public static final int white_ova_setting = 2131231404;

    public static final int white_oval = 2131231405;

    public static final int white_page2bt_bg = 2131231406;

    public static final int white_pagetoplay = 2131231407;

    public static final int white_rectangle = 2131231408;

    public static final int zuizongchache_backgroup = 2131231409;

    public static final int basetype11 = 2131231410;

    public static final int basetype2 = 2131231411;

    public static final int basetype21 = 2131231412;

    public static final int bleoff = 2131231413;

    public static final int bleon = 2131231414;

    public static final int eye = 2131231415;

    public static final int eye_open = 2131231416;

    public static final int manage1 = 2131231417;

    public static final int manage2 = 2131231418;

    public static final int manage3 = 2131231419;

    public static final int manage4 = 2131231420;

    public static final int manage5 = 2131231421;

    public static final int manage6 = 2131231422;

    public static final int manage7 = 2131231423;

    public static final int manage8 = 2131231424;

    public static final int manage9 = 2131231425;

    public static final int paycardcall = 2131231426;

    public static final int paycardcloud = 2131231427;

    public static final int paycardsms = 2131231428;
  }

  public static final class id {
    private id() {}

    public static final int GGhismapView = 2131296266;

    public static final int ImageView01 = 2131296267;

    public static final int ImageView3 = 2131296268;

    public static final int ImageView4 = 2131296269;

    public static final int ImageView5 = 2131296270;

    public static final int ImageView6 = 2131296271;

    public static final int ImageView7 = 2131296272;

    public static final int TextView5 = 2131296291;

    public static final int TextView6 = 2131296292;

    public static final int baidubutton = 2131296378;

    public static final int barcontent = 2131296379;

    public static final int barmain = 2131296380;

    public static final int barrier = 2131296381;

    public static final int barrier1 = 2131296382;

    public static final int barrier2 = 2131296383;

    public static final int barrier6 = 2131296384;

    public static final int bartop = 2131296385;

    public static final int bartopcontent = 2131296386;

    public static final int bgview = 2131296391;

    public static final int bigLay = 2131296392;

    public static final int bt1 = 2131296401;

    public static final int bt2 = 2131296402;

    public static final int bt3 = 2131296403;

    public static final int bt4 = 2131296404;

    public static final int bt5 = 2131296405;

    public static final int bt6 = 2131296406;

    public static final int bt_checkversion = 2131296407;

    public static final int bt_readall = 2131296408;

    public static final int bt_unread = 2131296409;

    public static final int btadd = 2131296410;

    public static final int btcancel = 2131296411;

    public static final int btchangelanguage = 2131296412;

    public static final int btclose = 2131296413;

    public static final int btfogetpassword = 2131296414;

    public static final int btminus = 2131296415;

    public static final int btn_delete = 2131296416;

    public static final int btn_order = 2131296417;

    public static final int btn_retry = 2131296418;

    public static final int btn_scan = 2131296419;

    public static final int btn_select = 2131296420;

    public static final int btn_setting = 2131296421;

    public static final int btsearch = 2131296423;

    public static final int btsearch2 = 2131296424;

    public static final int btsure = 2131296425;

    public static final int bttouristlogin = 2131296426;

    public static final int btupdate = 2131296427;

    public static final int button = 2131296429;

    public static final int button1 = 2131296430;

    public static final int button2 = 2131296431;

    public static final int button5 = 2131296432;

    public static final int buttonSure = 2131296434;

    public static final int button_back = 2131296435;

    public static final int button_back_page_alarm = 2131296436;

    public static final int button_mode_page_alarm = 2131296437;

    public static final int button_update_page_alarm1 = 2131296438;

    public static final int buttonall = 2131296439;

    public static final int buttoncancel = 2131296440;

    public static final int buttonclose = 2131296441;

    public static final int buttonday = 2131296442;

    public static final int buttondefault = 2131296443;

    public static final int buttonedit = 2131296444;

    public static final int buttonendtime = 2131296445;

    public static final int buttonspeed = 2131296446;

    public static final int buttonstarttime = 2131296447;

    public static final int buttonsure = 2131296448;

    public static final int calendarView = 2131296450;

    public static final int cancel = 2131296452;

    public static final int car_all = 2131296455;

    public static final int car_insure = 2131296456;

    public static final int car_offline = 2131296457;

    public static final int car_online = 2131296458;

    public static final int car_unused = 2131296459;

    public static final int carlistView = 2131296460;

    public static final int cb_app = 2131296463;

    public static final int cb_call = 2131296464;

    public static final int cb_public = 2131296465;

    public static final int cb_sms = 2131296466;

    public static final int cb_status = 2131296467;

    public static final int changeLay = 2131296475;

    public static final int chart1 = 2131296476;

    public static final int checkBox = 2131296477;

    public static final int checkBox1 = 2131296478;

    public static final int checkBox2 = 2131296479;

    public static final int checkBox3 = 2131296480;

    public static final int checkBox4 = 2131296481;

    public static final int checkBox5 = 2131296482;

    public static final int checkBoxOut = 2131296483;

    public static final int checkbox1 = 2131296486;

    public static final int checkbox2 = 2131296487;

    public static final int commonTabLayout = 2131296509;

    public static final int constraintLayout = 2131296513;

    public static final int constraintLayout2 = 2131296514;

    public static final int content = 2131296516;

    public static final int content1 = 2131296517;

    public static final int content2 = 2131296518;

    public static final int content3 = 2131296519;

    public static final int ctrl_container = 2131296527;

    public static final int daypicker = 2131296537;

    public static final int delImage = 2131296544;

    public static final int downLay = 2131296567;

    public static final int dp = 2131296568;

    public static final int editText1 = 2131296584;

    public static final int editText2 = 2131296585;

    public static final int editText3 = 2131296586;

    public static final int editTextAddress = 2131296587;

    public static final int editTextNumber = 2131296588;

    public static final int editTextname = 2131296589;

    public static final int et1 = 2131296598;

    public static final int et2 = 2131296599;

    public static final int et3 = 2131296600;

    public static final int et4 = 2131296601;

    public static final int expandable_content = 2131296606;

    public static final int fl_current = 2131296616;

    public static final int gaodebutton = 2131296629;

    public static final int guideline10 = 2131296641;

    public static final int guideline2 = 2131296642;

    public static final int guideline3 = 2131296643;

    public static final int guideline4 = 2131296644;

    public static final int guideline5 = 2131296645;

    public static final int guideline6 = 2131296646;

    public static final int guideline7 = 2131296647;

    public static final int guideline9 = 2131296648;

    public static final int hourpicker = 2131296655;

    public static final int ib_calendar = 2131296657;

    public static final int icon = 2131296658;

    public static final int id_tree = 2131296664;

    public static final int id_treenode_icon = 2131296665;

    public static final int id_treenode_icon2 = 2131296666;

    public static final int id_treenode_label = 2131296667;

    public static final int imageButton = 2131296672;

    public static final int imageView = 2131296673;

    public static final int imageView1 = 2131296674;

    public static final int imageView10 = 2131296675;

    public static final int imageView11 = 2131296676;

    public static final int imageView12 = 2131296677;

    public static final int imageView2 = 2131296678;

    public static final int imageView3 = 2131296679;

    public static final int imageView4 = 2131296680;

    public static final int imageView5 = 2131296681;

    public static final int imageView6 = 2131296682;

    public static final int imageView7 = 2131296683;

    public static final int imageView8 = 2131296684;

    public static final int imageView9 = 2131296685;

    public static final int imageicon = 2131296686;

    public static final int imagereddot = 2131296687;

    public static final int img2 = 2131296688;

    public static final int img3 = 2131296689;

    public static final int img4 = 2131296690;

    public static final int imgContent = 2131296692;

    public static final int imgleft = 2131296695;

    public static final int imgright = 2131296696;

    public static final int imgright1 = 2131296697;

    public static final int imgright2 = 2131296698;

    public static final int imgview = 2131296699;

    public static final int item_gridview2 = 2131296710;

    public static final int item_gridview3 = 2131296711;

    public static final int item_img = 2131296712;

    public static final int item_text = 2131296713;

    public static final int item_txt = 2131296715;

    public static final int itembutton = 2131296716;

    public static final int itemcontent = 2131296717;

    public static final int itemedit = 2131296718;

    public static final int itemimg = 2131296719;

    public static final int itemtitle = 2131296720;

    public static final int itemtv = 2131296721;

    public static final int iv_icon = 2131296724;

    public static final int iv_image = 2131296725;

    public static final int lay = 2131296732;

    public static final int lay1 = 2131296733;

    public static final int lay2 = 2131296734;

    public static final int lay3 = 2131296735;

    public static final int lay3toplay = 2131296736;

    public static final int lay4 = 2131296737;

    public static final int lay4toplay = 2131296738;

    public static final int lay5 = 2131296739;

    public static final int lay5toplay = 2131296740;

    public static final int lay6 = 2131296741;

    public static final int lay7 = 2131296742;

    public static final int lay8 = 2131296743;

    public static final int lay9 = 2131296744;

    public static final int lay_input = 2131296745;

    public static final int lay_tab = 2131296746;

    public static final int layadrees = 2131296747;

    public static final int laybuttom = 2131296748;

    public static final int laybuttonview = 2131296749;

    public static final int laychangradius = 2131296750;

    public static final int laycontent = 2131296751;

    public static final int laymain = 2131296752;

    public static final int laymap = 2131296753;

    public static final int laymin = 2131296754;

    public static final int laymore = 2131296755;

    public static final int layradiobutton1 = 2131296757;

    public static final int layseach = 2131296758;

    public static final int layseach2 = 2131296759;

    public static final int laystopview = 2131296760;

    public static final int laytip = 2131296761;

    public static final int laytoptip = 2131296762;

    public static final int laytv1 = 2131296763;

    public static final int laytv2 = 2131296764;

    public static final int laytv3 = 2131296765;

    public static final int laytv4 = 2131296766;

    public static final int layuser = 2131296767;

    public static final int layusered2 = 2131296768;

    public static final int layuserimgview2 = 2131296769;

    public static final int layusertv1 = 2131296770;

    public static final int leftbt0 = 2131296773;

    public static final int leftbt1 = 2131296774;

    public static final int leftbt2 = 2131296775;

    public static final int leftbt3 = 2131296776;

    public static final int leftbt4 = 2131296777;

    public static final int leftig0 = 2131296778;

    public static final int leftig1 = 2131296779;

    public static final int leftig2 = 2131296780;

    public static final int leftig3 = 2131296781;

    public static final int leftig4 = 2131296782;

    public static final int leftreddot = 2131296783;

    public static final int lefttv0 = 2131296784;

    public static final int lefttv1 = 2131296785;

    public static final int lefttv2 = 2131296786;

    public static final int lefttv3 = 2131296787;

    public static final int lefttv4 = 2131296788;

    public static final int leftvtime = 2131296789;

    public static final int leftvtimeline = 2131296790;

    public static final int line = 2131296793;

    public static final int line1 = 2131296794;

    public static final int line2 = 2131296795;

    public static final int line3 = 2131296796;

    public static final int line4 = 2131296797;

    public static final int line5 = 2131296798;

    public static final int line8 = 2131296799;

    public static final int linearLayout = 2131296801;

    public static final int linearLayout1 = 2131296802;

    public static final int linearLayout10 = 2131296803;

    public static final int linearLayout2 = 2131296804;

    public static final int linearLayout3 = 2131296805;

    public static final int linearLayout4 = 2131296806;

    public static final int linearLayout5 = 2131296807;

    public static final int linearLayout6 = 2131296808;

    public static final int linebottom = 2131296811;

    public static final int linetop = 2131296812;

    public static final int linew = 2131296813;

    public static final int list = 2131296814;

    public static final int listView = 2131296816;

    public static final int list_group = 2131296817;

    public static final int listedite = 2131296819;

    public static final int listsearch = 2131296820;

    public static final int listshow = 2131296821;

    public static final int listview = 2131296822;

    public static final int ll_week = 2131296827;

    public static final int loader = 2131296829;

    public static final int ly1 = 2131296833;

    public static final int ly_content = 2131296834;

    public static final int main_gridview = 2131296835;

    public static final int main_tab_group = 2131296836;

    public static final int map = 2131296837;

    public static final int mapcontent = 2131296838;

    public static final int marker_item_bg = 2131296839;

    public static final int marker_item_icon = 2131296840;

    public static final int midlay = 2131296866;

    public static final int minuteicker = 2131296868;

    public static final int mleftlay = 2131296869;

    public static final int mrightlay = 2131296881;

    public static final int notification_container = 2131296925;

    public static final int p2btrenew = 2131296945;

    public static final int p2img3 = 2131296946;

    public static final int p2imgstatus = 2131296947;

    public static final int p2tabadress = 2131296948;

    public static final int p2tabc1 = 2131296949;

    public static final int p2tabc2 = 2131296950;

    public static final int p2tabc3 = 2131296951;

    public static final int p2tabc4 = 2131296952;

    public static final int p2tabc5 = 2131296953;

    public static final int p2tabc6 = 2131296954;

    public static final int p2tabimg1 = 2131296955;

    public static final int p2tabimg2 = 2131296956;

    public static final int p2tabimg3 = 2131296957;

    public static final int p2tabimg4 = 2131296958;

    public static final int p2tabname = 2131296959;

    public static final int p2tabstatus = 2131296960;

    public static final int p2tabstatusimg = 2131296961;

    public static final int p2tabt1 = 2131296962;

    public static final int p2tabt2 = 2131296963;

    public static final int p2tabt3 = 2131296964;

    public static final int p2tabt4 = 2131296965;

    public static final int p2tabt5 = 2131296966;

    public static final int p2tabt6 = 2131296967;

    public static final int p2title1 = 2131296968;

    public static final int p2title10 = 2131296969;

    public static final int p2title2 = 2131296970;

    public static final int p2title20 = 2131296971;

    public static final int p2title21 = 2131296972;

    public static final int p2title3 = 2131296973;

    public static final int p2title4 = 2131296974;

    public static final int p2title5 = 2131296975;

    public static final int p2title6 = 2131296976;

    public static final int p2title7 = 2131296977;

    public static final int p2title8 = 2131296978;

    public static final int p2title9 = 2131296979;

    public static final int p2topbt = 2131296980;

    public static final int p2toplay = 2131296981;

    public static final int p2tv1 = 2131296982;

    public static final int p2tv10 = 2131296983;

    public static final int p2tv2 = 2131296984;

    public static final int p2tv20 = 2131296985;

    public static final int p2tv21 = 2131296986;

    public static final int p2tv3 = 2131296987;

    public static final int p2tv4 = 2131296988;

    public static final int p2tv5 = 2131296989;

    public static final int p2tv6 = 2131296990;

    public static final int p2tv7 = 2131296991;

    public static final int p2tv8 = 2131296992;

    public static final int p2tv9 = 2131296993;

    public static final int p2tvadrress = 2131296994;

    public static final int p2tvimei = 2131296995;

    public static final int p2tvlock = 2131296996;

    public static final int p2tvname = 2131296997;

    public static final int p2tvstatus = 2131296998;

    public static final int page2bt1 = 2131297000;

    public static final int page2bt2 = 2131297001;

    public static final int page2bt3 = 2131297002;

    public static final int page2bt4 = 2131297003;

    public static final int page2bt5 = 2131297004;

    public static final int page2bt6 = 2131297005;

    public static final int page2bt7 = 2131297006;

    public static final int progress_bar = 2131297024;

    public static final int radioButton1 = 2131297029;

    public static final int radioButton10 = 2131297030;

    public static final int radioButton11 = 2131297031;

    public static final int radioButton12 = 2131297032;

    public static final int radioButton13 = 2131297033;

    public static final int radioButton14 = 2131297034;

    public static final int radioButton2 = 2131297035;

    public static final int radioButton3 = 2131297036;

    public static final int radioButton4 = 2131297037;

    public static final int radioButton5 = 2131297038;

    public static final int radioButton6 = 2131297039;

    public static final int radioButton7 = 2131297040;

    public static final int radioButton8 = 2131297041;

    public static final int radioGroup1 = 2131297042;

    public static final int radioGroup2 = 2131297043;

    public static final int reddot = 2131297048;

    public static final int relativeLayout = 2131297049;

    public static final int relativeLayout1 = 2131297050;

    public static final int relativeLayout2 = 2131297051;

    public static final int relativeLayout3 = 2131297052;

    public static final int relativeLayout4 = 2131297053;

    public static final int relativeLayout5 = 2131297054;

    public static final int relativeLayout7 = 2131297055;

    public static final int rightbt0 = 2131297061;

    public static final int rightbt1 = 2131297062;

    public static final int rightbt2 = 2131297063;

    public static final int rightbt3 = 2131297064;

    public static final int rightbt4 = 2131297065;

    public static final int rightig0 = 2131297066;

    public static final int rightig1 = 2131297067;

    public static final int rightig2 = 2131297068;

    public static final int rightig3 = 2131297069;

    public static final int rightig4 = 2131297070;

    public static final int righttv0 = 2131297071;

    public static final int righttv1 = 2131297072;

    public static final int righttv2 = 2131297073;

    public static final int righttv3 = 2131297074;

    public static final int righttv4 = 2131297075;

    public static final int rl_listbutton = 2131297076;

    public static final int rl_tool = 2131297078;

    public static final int rv_platform = 2131297082;

    public static final int rv_sms = 2131297083;

    public static final int rv_telephone = 2131297084;

    public static final int scrollView1 = 2131297113;

    public static final int scroll_view = 2131297114;

    public static final int searchviewtitle = 2131297126;

    public static final int seekBar1 = 2131297127;

    public static final int seekend = 2131297128;

    public static final int seekfirst = 2131297129;

    public static final int seekstartorstop = 2131297130;

    public static final int segmentTabLayout = 2131297131;

    public static final int sizelay = 2131297148;

    public static final int smallLay = 2131297152;

    public static final int smartRefreshLayout = 2131297153;

    public static final int surebutton = 2131297184;

    public static final int switch1 = 2131297186;

    public static final int tab = 2131297187;

    public static final int textView = 2131297214;

    public static final int textView01 = 2131297215;

    public static final int textView1 = 2131297216;

    public static final int textView11 = 2131297217;

    public static final int textView12 = 2131297218;

    public static final int textView14 = 2131297219;

    public static final int textView2 = 2131297220;

    public static final int textView3 = 2131297221;

    public static final int textView4 = 2131297222;

    public static final int textView5 = 2131297223;

    public static final int textView6 = 2131297224;

    public static final int textView7 = 2131297225;

    public static final int textView8 = 2131297226;

    public static final int title = 2131297237;

    public static final int title_lay = 2131297239;

    public static final int tv = 2131297255;

    public static final int tv0 = 2131297256;

    public static final int tv1 = 2131297257;

    public static final int tv10 = 2131297258;

    public static final int tv10ontent = 2131297259;

    public static final int tv11 = 2131297260;

    public static final int tv12 = 2131297261;

    public static final int tv13 = 2131297262;

    public static final int tv15 = 2131297263;

    public static final int tv16 = 2131297264;

    public static final int tv17 = 2131297265;

    public static final int tv18 = 2131297266;

    public static final int tv19 = 2131297267;

    public static final int tv2 = 2131297268;

    public static final int tv3 = 2131297269;

    public static final int tv4 = 2131297270;

    public static final int tv5 = 2131297271;

    public static final int tv6 = 2131297272;

    public static final int tv7 = 2131297273;

    public static final int tv8 = 2131297274;

    public static final int tv8content = 2131297275;

    public static final int tv9 = 2131297276;

    public static final int tv9content = 2131297277;

    public static final int tv_address = 2131297278;

    public static final int tv_current_day = 2131297283;

    public static final int tv_desc = 2131297284;

    public static final int tv_detail = 2131297285;

    public static final int tv_device_id = 2131297286;

    public static final int tv_imei = 2131297288;

    public static final int tv_month_day = 2131297289;

    public static final int tv_name = 2131297290;

    public static final int tv_note = 2131297291;

    public static final int tv_price = 2131297293;

    public static final int tv_radius = 2131297294;

    public static final int tv_remaining = 2131297295;

    public static final int tv_sortorder = 2131297297;

    public static final int tv_sorttype = 2131297298;

    public static final int tv_time = 2131297301;

    public static final int tv_title = 2131297302;

    public static final int tv_version = 2131297303;

    public static final int tv_year = 2131297304;

    public static final int tvactivate = 2131297305;

    public static final int tvalarmtip = 2131297306;

    public static final int tvbt1 = 2131297307;

    public static final int tvbt2 = 2131297308;

    public static final int tvbt3 = 2131297309;

    public static final int tvcontent = 2131297310;

    public static final int tvcontent1 = 2131297311;

    public static final int tvcontent10 = 2131297312;

    public static final int tvcontent2 = 2131297313;

    public static final int tvcontent3 = 2131297314;

    public static final int tvcontent4 = 2131297315;

    public static final int tvcontent5 = 2131297316;

    public static final int tvcontent6 = 2131297317;

    public static final int tvcontent7 = 2131297318;

    public static final int tvcontent8 = 2131297319;

    public static final int tvcontent9 = 2131297320;

    public static final int tvendaddress = 2131297321;

    public static final int tvendtime = 2131297322;

    public static final int tvimei = 2131297323;

    public static final int tvimei2 = 2131297324;

    public static final int tvimei3 = 2131297325;

    public static final int tvimg = 2131297326;

    public static final int tvlistempty = 2131297327;

    public static final int tvmileage = 2131297328;

    public static final int tvname = 2131297329;

    public static final int tvps1 = 2131297330;

    public static final int tvps2 = 2131297331;

    public static final int tvps3 = 2131297332;

    public static final int tvradius = 2131297333;

    public static final int tvshoptitle = 2131297334;

    public static final int tvshoptitle2 = 2131297335;

    public static final int tvshow = 2131297336;

    public static final int tvshow1 = 2131297337;

    public static final int tvshow2 = 2131297338;

    public static final int tvshow3 = 2131297339;

    public static final int tvshow4 = 2131297340;

    public static final int tvspeed = 2131297341;

    public static final int tvstartaddress = 2131297342;

    public static final int tvstarttime = 2131297343;

    public static final int tvstatus = 2131297344;

    public static final int tvstoptime = 2131297345;

    public static final int tvtilte = 2131297346;

    public static final int tvtime = 2131297347;

    public static final int tvtime1 = 2131297348;

    public static final int tvtime2 = 2131297349;

    public static final int tvtime3 = 2131297350;

    public static final int tvtime4 = 2131297351;

    public static final int tvtime5 = 2131297352;

    public static final int tvtime6 = 2131297353;

    public static final int tvtimecontent1 = 2131297354;

    public static final int tvtimecontent2 = 2131297355;

    public static final int tvtimeshow = 2131297356;

    public static final int tvtimeused = 2131297357;

    public static final int tvtip = 2131297358;

    public static final int tvtip1 = 2131297359;

    public static final int tvtip2 = 2131297360;

    public static final int tvtip3 = 2131297361;

    public static final int tvtip4 = 2131297362;

    public static final int tvtitle = 2131297363;

    public static final int tvvolt = 2131297364;

    public static final int upLay = 2131297369;

    public static final int viewPager = 2131297372;

    public static final int webView1 = 2131297384;

    public static final int addToListButton = 2131297385;

    public static final int arrowImage = 2131297386;

    public static final int arrowImageView = 2131297387;

    public static final int btcloseble = 2131297388;

    public static final int btdelete = 2131297389;

    public static final int btn1 = 2131297390;

    public static final int btn2 = 2131297391;

    public static final int btn3 = 2131297392;

    public static final int btn4 = 2131297393;

    public static final int btnAutoRefresh = 2131297394;

    public static final int btnSelectVehicle = 2131297395;

    public static final int btnSendToJs = 2131297396;

    public static final int btnToggleInfo = 2131297397;

    public static final int btn_pay = 2131297398;

    public static final int btstartsearch = 2131297399;

    public static final int cancelButton = 2131297400;

    public static final int confirm_button = 2131297401;

    public static final int constraintLayout3 = 2131297402;

    public static final int content4 = 2131297403;

    public static final int countLabel = 2131297404;

    public static final int deleteButton = 2131297405;

    public static final int deleteCustomerButton = 2131297406;

    public static final int detailLabel = 2131297407;

    public static final int deviceImeiText = 2131297408;

    public static final int deviceLabel = 2131297409;

    public static final int deviceListButton = 2131297410;

    public static final int deviceListView = 2131297411;

    public static final int deviceTextField = 2131297412;

    public static final int editButton = 2131297413;

    public static final int headerTitle = 2131297414;

    public static final int id_treenode_count = 2131297415;

    public static final int imageView13 = 2131297416;

    public static final int imageView14 = 2131297417;

    public static final int imageclose = 2131297418;

    public static final int inputTextField = 2131297419;

    public static final int ivIcon = 2131297420;

    public static final int linearLayout7 = 2131297421;

    public static final int linearLayout8 = 2131297422;

    public static final int listTitleLabel = 2131297423;

    public static final int loadDataButton = 2131297424;

    public static final int mac = 2131297425;

    public static final int name = 2131297426;

    public static final int passwordToggleView = 2131297427;

    public static final int progressBar = 2131297428;

    public static final int radioCustomer = 2131297429;

    public static final int radioDevice = 2131297430;

    public static final int recyclerView = 2131297431;

    public static final int remarkLabel = 2131297432;

    public static final int remarkTextField = 2131297433;

    public static final int remarkTextView = 2131297434;

    public static final int resetPasswordButton = 2131297435;

    public static final int rssi = 2131297436;

    public static final int saveButton = 2131297437;

    public static final int scanButton = 2131297438;

    public static final int scanImageView = 2131297439;

    public static final int searchBGsView = 2131297440;

    public static final int searchButton = 2131297441;

    public static final int searchField = 2131297442;

    public static final int searchIcon = 2131297443;

    public static final int searchTextField = 2131297444;

    public static final int segmentedControl = 2131297445;

    public static final int selectDeviceLabel = 2131297446;

    public static final int selectLabel = 2131297447;

    public static final int showDialogButton = 2131297448;

    public static final int showQuickSaleButton = 2131297449;

    public static final int showQuickTransferButton = 2131297450;

    public static final int submitButton = 2131297451;

    public static final int subtitleView = 2131297452;

    public static final int tableView = 2131297453;

    public static final int targetLabel = 2131297454;

    public static final int targetTextField = 2131297455;

    public static final int textView10 = 2131297456;

    public static final int textView13 = 2131297457;

    public static final int textView9 = 2131297458;

    public static final int titleImageView = 2131297459;

    public static final int titleLabel = 2131297460;

    public static final int titleView = 2131297461;

    public static final int toolbar = 2131297462;

    public static final int transferButton = 2131297463;

    public static final int treeListView = 2131297464;

    public static final int tv20 = 2131297465;

    public static final int tv21 = 2131297466;

    public static final int tv22 = 2131297467;

    public static final int tv23 = 2131297468;

    public static final int tv24 = 2131297469;

    public static final int tv25 = 2131297470;

    public static final int tvDescription = 2131297471;

    public static final int tvDiscountLabel = 2131297472;

    public static final int tvDiscountRange = 2131297473;

    public static final int tvPriceLabel = 2131297474;

    public static final int tvPriceValue = 2131297475;

    public static final int tvPurchaseLabel = 2131297476;

    public static final int tvTitle = 2131297477;

    public static final int tvTotalLabel = 2131297478;

    public static final int tvTotalPrice = 2131297479;

    public static final int tv_imei_info = 2131297480;

    public static final int tv_order_info = 2131297481;

    public static final int tv_status = 2131297482;

    public static final int userTreeButton = 2131297483;

    public static final int webView = 2131297484;

    public static final int webview_container = 2131297485;

    public static final int search_placeholder_label = 2131297486;

    public static final int searchview = 2131297487;

    public static final int tableview = 2131297488;

    public static final int btloopsend = 2131297489;

    public static final int imageble = 2131297490;

    public static final int layblestatus = 2131297491;

    public static final int tvble1 = 2131297492;

    public static final int tvble2 = 2131297493;

    public static final int tvble3 = 2131297494;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_account_bindphone = 2131492909;

    public static final int activity_account_info = 2131492910;

    public static final int activity_forgetpassword = 2131492914;

    public static final int activity_nfc = 2131492915;

    public static final int alarmdetailitempage = 2131492916;

    public static final int alarmdetaillistitem = 2131492917;

    public static final int alarmmappage = 2131492918;

    public static final int alarmsetconfigpage = 2131492919;

    public static final int alarmsetpage = 2131492920;

    public static final int alarmshownewitem = 2131492921;

    public static final int alarmshownewpage = 2131492922;

    public static final int alarmshowpage = 2131492923;

    public static final int appversion_page = 2131492927;

    public static final int carinfomanager = 2131492928;

    public static final int change_password_page = 2131492929;

    public static final int cmdpage = 2131492930;

    public static final int custom_marker_view = 2131492932;

    public static final int custom_week_bar = 2131492933;

    public static final int dailog_navi = 2131492936;

    public static final int dailogcontent1 = 2131492937;

    public static final int dailogcontent2 = 2131492938;

    public static final int dailogcontent3 = 2131492939;

    public static final int dailogcontent4 = 2131492940;

    public static final int dailogcontent5 = 2131492941;

    public static final int dailogcontent6 = 2131492942;

    public static final int dailogcontent7 = 2131492943;

    public static final int detailpage = 2131492960;

    public static final int dialog_hispicker = 2131492962;

    public static final int dialog_list_content = 2131492963;

    public static final int dialog_list_item = 2131492964;

    public static final int dialog_loading = 2131492965;

    public static final int dialog_modeset = 2131492966;

    public static final int dialog_newmodeset = 2131492967;

    public static final int dialog_permisson = 2131492968;

    public static final int dialog_privacypolicy = 2131492969;

    public static final int dialog_share_map = 2131492970;

    public static final int dialog_show = 2131492971;

    public static final int dialog_swich_imei = 2131492972;

    public static final int fenceaddpage = 2131492974;

    public static final int fencelistshowpage = 2131492975;

    public static final int fmnurse1 = 2131492976;

    public static final int fmnurse2 = 2131492977;

    public static final int fmnurse3 = 2131492978;

    public static final int fmnurse4 = 2131492979;

    public static final int fmset1 = 2131492980;

    public static final int fmset2 = 2131492981;

    public static final int fmset3 = 2131492982;

    public static final int fragment_maps = 2131492983;

    public static final int fragmentdetail1 = 2131492984;

    public static final int fragmentdetail2 = 2131492985;

    public static final int gdmap_history_page = 2131492986;

    public static final int ggmap_history_page = 2131492987;

    public static final int hisparamview = 2131492988;

    public static final int infowindowalram = 2131492990;

    public static final int infowindowmap = 2131492991;

    public static final int item1 = 2131492992;

    public static final int item10 = 2131492993;

    public static final int item2 = 2131492994;

    public static final int item3 = 2131492995;

    public static final int item4 = 2131492996;

    public static final int item5 = 2131492997;

    public static final int item6 = 2131492998;

    public static final int item7 = 2131492999;

    public static final int item8 = 2131493000;

    public static final int item9 = 2131493001;

    public static final int item_animal_grid = 2131493002;

    public static final int item_bing_phone = 2131493003;

    public static final int item_grid = 2131493005;

    public static final int item_manage = 2131493006;

    public static final int item_rechargerecord = 2131493007;

    public static final int item_smsbuy = 2131493008;

    public static final int itemaddress = 2131493009;

    public static final int itemalarmcheck = 2131493010;

    public static final int itemcarlist = 2131493011;

    public static final int itemcmdcheck = 2131493012;

    public static final int itemfencelist = 2131493013;

    public static final int itemfencelist2 = 2131493014;

    public static final int itemfencelisthead1 = 2131493015;

    public static final int itemfencelisthead2 = 2131493016;

    public static final int itemheader1 = 2131493017;

    public static final int layout = 2131493018;

    public static final int list_item = 2131493026;

    public static final int list_item_alarm = 2131493027;

    public static final int list_item_vip = 2131493028;

    public static final int login_item = 2131493029;

    public static final int login_page = 2131493030;

    public static final int marker_bg = 2131493034;

    public static final int marker_bg_select = 2131493035;

    public static final int marker_bg_stop = 2131493036;

    public static final int marker_gg_hadtitle = 2131493037;

    public static final int marker_gg_notitle = 2131493038;

    public static final int markerstartorend = 2131493039;

    public static final int markertitle = 2131493040;

    public static final int markeruserd = 2131493041;

    public static final int markerview = 2131493042;

    public static final int nursecalendarpage = 2131493102;

    public static final int nursedaypage = 2131493103;

    public static final int nurseitemcell = 2131493104;

    public static final int nurseitemheader = 2131493105;

    public static final int nursepage = 2131493106;

    public static final int options = 2131493107;

    public static final int page1 = 2131493108;

    public static final int page2 = 2131493109;

    public static final int page2new = 2131493110;

    public static final int page3 = 2131493111;

    public static final int page4item = 2131493112;

    public static final int page4manage = 2131493113;

    public static final int privacy_policy_page = 2131493117;

    public static final int rechargedetection_page = 2131493118;

    public static final int relay_set_page = 2131493119;

    public static final int set_alarm2_dailog = 2131493129;

    public static final int setdingshidailog = 2131493130;

    public static final int setmode23 = 2131493131;

    public static final int setmode2nm = 2131493132;

    public static final int setting_animal_page = 2131493133;

    public static final int setting_normal_page = 2131493134;

    public static final int setzhouqidailog = 2131493135;

    public static final int smsbindphone_page = 2131493136;

    public static final int smsmain_page = 2131493137;

    public static final int tab = 2131493140;

    public static final int timedhmpicker = 2131493156;

    public static final int timedspicker = 2131493157;

    public static final int timepicker = 2131493158;

    public static final int vip_page = 2131493159;

    public static final int welcomepage = 2131493160;

    public static final int zuizongpage = 2131493161;

    public static final int activity_add_customer = 2131493162;

    public static final int activity_batch_action = 2131493163;

    public static final int activity_edit_customer = 2131493164;

    public static final int activity_pay_test = 2131493165;

    public static final int activity_search_cun_manage = 2131493166;

    public static final int activity_search_customer = 2131493167;

    public static final int activity_search_dev_manage = 2131493168;

    public static final int activity_service_provider_info = 2131493169;

    public static final int activity_transfer_customer = 2131493170;

    public static final int activity_user_tree_dialog = 2131493171;

    public static final int activity_user_tree_usage = 2131493172;

    public static final int ble_search_add_page = 2131493173;

    public static final int dialog_ble_loop_search = 2131493174;

    public static final int dialog_bottom_sheet_bluetooth = 2131493175;

    public static final int dialog_device_selection = 2131493176;

    public static final int dialog_quick_action = 2131493177;

    public static final int dialog_swich_imei_multi = 2131493178;

    public static final int item_add_customer = 2131493179;

    public static final int item_batch_device = 2131493180;

    public static final int item_manage_cell = 2131493181;

    public static final int item_manage_header = 2131493182;

    public static final int item_paycard = 2131493183;

    public static final int item_search_result = 2131493184;

    public static final int item_transfer_customer = 2131493185;

    public static final int item_user_tree = 2131493186;

    public static final int item_user_tree_node = 2131493187;

    public static final int list_item_ble = 2131493188;

    public static final int paycardmain_page = 2131493189;

    public static final int testmapview = 2131493190;

    public static final int fragment_manage = 2131493191;

    public static final int xuncheblepage = 2131493192;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_applogo = 2131623936;

    public static final int ic_applogo_foreground = 2131623937;

    public static final int ic_applogo_round = 2131623938;

    public static final int ic_launcher = 2131623939;

    public static final int ic_launcher_round = 2131623940;
  }

  public static final class string {
    private string() {}

    public static final int BleFailSet = 2131755008;

    public static final int BleGetName = 2131755009;

    public static final int BleSetName = 2131755010;

    public static final int CarForcelock = 2131755011;

    public static final int CarLock = 2131755012;

    public static final int CarUnlock = 2131755013;

    public static final int ClockReport = 2131755014;

    public static final int CycleReport = 2131755015;

    public static final int MotionReport = 2131755016;

    public static final int OnlineReport = 2131755017;

    public static final int activate = 2131755047;

    public static final int activatetv1 = 2131755048;

    public static final int activatetv2 = 2131755049;

    public static final int add = 2131755050;

    public static final int addfence = 2131755051;

    public static final int address = 2131755052;

    public static final int addressformat = 2131755053;

    public static final int agree = 2131755056;

    public static final int agreetip = 2131755057;

    public static final int agreetip2 = 2131755058;

    public static final int ai1 = 2131755059;

    public static final int ai10 = 2131755060;

    public static final int ai11 = 2131755061;

    public static final int ai12 = 2131755062;

    public static final int ai2 = 2131755063;

    public static final int ai3 = 2131755064;

    public static final int ai4 = 2131755065;

    public static final int ai5 = 2131755066;

    public static final int ai6 = 2131755067;

    public static final int ai7 = 2131755068;

    public static final int ai8 = 2131755069;

    public static final int ai9 = 2131755070;

    public static final int ail = 2131755071;

    public static final int alarm_1 = 2131755072;

    public static final int alarm_10 = 2131755073;

    public static final int alarm_11 = 2131755074;

    public static final int alarm_12 = 2131755075;

    public static final int alarm_13 = 2131755076;

    public static final int alarm_14 = 2131755077;

    public static final int alarm_15 = 2131755078;

    public static final int alarm_16 = 2131755079;

    public static final int alarm_17 = 2131755080;

    public static final int alarm_18 = 2131755081;

    public static final int alarm_19 = 2131755082;

    public static final int alarm_2 = 2131755083;

    public static final int alarm_20 = 2131755084;

    public static final int alarm_21 = 2131755085;

    public static final int alarm_22 = 2131755086;

    public static final int alarm_23 = 2131755087;

    public static final int alarm_24 = 2131755088;

    public static final int alarm_25 = 2131755089;

    public static final int alarm_26 = 2131755090;

    public static final int alarm_27 = 2131755091;

    public static final int alarm_28 = 2131755092;

    public static final int alarm_29 = 2131755093;

    public static final int alarm_3 = 2131755094;

    public static final int alarm_30 = 2131755095;

    public static final int alarm_31 = 2131755096;

    public static final int alarm_32 = 2131755097;

    public static final int alarm_33 = 2131755098;

    public static final int alarm_34 = 2131755099;

    public static final int alarm_35 = 2131755100;

    public static final int alarm_36 = 2131755101;

    public static final int alarm_37 = 2131755102;

    public static final int alarm_38 = 2131755103;

    public static final int alarm_39 = 2131755104;

    public static final int alarm_4 = 2131755105;

    public static final int alarm_40 = 2131755106;

    public static final int alarm_41 = 2131755107;

    public static final int alarm_42 = 2131755108;

    public static final int alarm_43 = 2131755109;

    public static final int alarm_44 = 2131755110;

    public static final int alarm_45 = 2131755111;

    public static final int alarm_46 = 2131755112;

    public static final int alarm_47 = 2131755113;

    public static final int alarm_48 = 2131755114;

    public static final int alarm_49 = 2131755115;

    public static final int alarm_5 = 2131755116;

    public static final int alarm_50 = 2131755117;

    public static final int alarm_51 = 2131755118;

    public static final int alarm_52 = 2131755119;

    public static final int alarm_53 = 2131755120;

    public static final int alarm_54 = 2131755121;

    public static final int alarm_55 = 2131755122;

    public static final int alarm_56 = 2131755123;

    public static final int alarm_57 = 2131755124;

    public static final int alarm_58 = 2131755125;

    public static final int alarm_59 = 2131755126;

    public static final int alarm_6 = 2131755127;

    public static final int alarm_60 = 2131755128;

    public static final int alarm_61 = 2131755129;

    public static final int alarm_62 = 2131755130;

    public static final int alarm_63 = 2131755131;

    public static final int alarm_64 = 2131755132;

    public static final int alarm_65 = 2131755133;

    public static final int alarm_66 = 2131755134;

    public static final int alarm_67 = 2131755135;

    public static final int alarm_68 = 2131755136;

    public static final int alarm_69 = 2131755137;

    public static final int alarm_7 = 2131755138;

    public static final int alarm_70 = 2131755139;

    public static final int alarm_71 = 2131755140;

    public static final int alarm_72 = 2131755141;

    public static final int alarm_73 = 2131755142;

    public static final int alarm_74 = 2131755143;

    public static final int alarm_75 = 2131755144;

    public static final int alarm_76 = 2131755145;

    public static final int alarm_77 = 2131755146;

    public static final int alarm_78 = 2131755147;

    public static final int alarm_79 = 2131755148;

    public static final int alarm_8 = 2131755149;

    public static final int alarm_80 = 2131755150;

    public static final int alarm_81 = 2131755151;

    public static final int alarm_82 = 2131755152;

    public static final int alarm_9 = 2131755153;

    public static final int alarm_unknown = 2131755154;

    public static final int alarmcommontitle = 2131755155;

    public static final int alarmmap = 2131755156;

    public static final int alarmname1 = 2131755157;

    public static final int alarmname10 = 2131755158;

    public static final int alarmname11 = 2131755159;

    public static final int alarmname12 = 2131755160;

    public static final int alarmname13 = 2131755161;

    public static final int alarmname14 = 2131755162;

    public static final int alarmname15 = 2131755163;

    public static final int alarmname16 = 2131755164;

    public static final int alarmname17 = 2131755165;

    public static final int alarmname2 = 2131755166;

    public static final int alarmname3 = 2131755167;

    public static final int alarmname4 = 2131755168;

    public static final int alarmname5 = 2131755169;

    public static final int alarmname6 = 2131755170;

    public static final int alarmname7 = 2131755171;

    public static final int alarmname8 = 2131755172;

    public static final int alarmname9 = 2131755173;

    public static final int alarmrecord = 2131755174;

    public static final int alarmset1 = 2131755175;

    public static final int alarmset2 = 2131755176;

    public static final int alarmset3 = 2131755177;

    public static final int alarmset4 = 2131755178;

    public static final int alarmshownodata = 2131755179;

    public static final int alarmshowtip = 2131755180;

    public static final int alarmshowtype = 2131755181;

    public static final int alarmtime = 2131755182;

    public static final int alarmtip1 = 2131755183;

    public static final int alarmtip10 = 2131755184;

    public static final int alarmtip11 = 2131755185;

    public static final int alarmtip12 = 2131755186;

    public static final int alarmtip13 = 2131755187;

    public static final int alarmtip14 = 2131755188;

    public static final int alarmtip15 = 2131755189;

    public static final int alarmtip16 = 2131755190;

    public static final int alarmtip17 = 2131755191;

    public static final int alarmtip2 = 2131755192;

    public static final int alarmtip3 = 2131755193;

    public static final int alarmtip4 = 2131755194;

    public static final int alarmtip5 = 2131755195;

    public static final int alarmtip6 = 2131755196;

    public static final int alarmtip7 = 2131755197;

    public static final int alarmtip8 = 2131755198;

    public static final int alarmtip9 = 2131755199;

    public static final int alarmtype0 = 2131755200;

    public static final int alarmtype1 = 2131755201;

    public static final int alarmtype10 = 2131755202;

    public static final int alarmtype11 = 2131755203;

    public static final int alarmtype12 = 2131755204;

    public static final int alarmtype13 = 2131755205;

    public static final int alarmtype14 = 2131755206;

    public static final int alarmtype15 = 2131755207;

    public static final int alarmtype16 = 2131755208;

    public static final int alarmtype17 = 2131755209;

    public static final int alarmtype18 = 2131755210;

    public static final int alarmtype19 = 2131755211;

    public static final int alarmtype2 = 2131755212;

    public static final int alarmtype20 = 2131755213;

    public static final int alarmtype21 = 2131755214;

    public static final int alarmtype22 = 2131755215;

    public static final int alarmtype23 = 2131755216;

    public static final int alarmtype24 = 2131755217;

    public static final int alarmtype25 = 2131755218;

    public static final int alarmtype26 = 2131755219;

    public static final int alarmtype27 = 2131755220;

    public static final int alarmtype28 = 2131755221;

    public static final int alarmtype29 = 2131755222;

    public static final int alarmtype3 = 2131755223;

    public static final int alarmtype30 = 2131755224;

    public static final int alarmtype31 = 2131755225;

    public static final int alarmtype32 = 2131755226;

    public static final int alarmtype33 = 2131755227;

    public static final int alarmtype34 = 2131755228;

    public static final int alarmtype35 = 2131755229;

    public static final int alarmtype36 = 2131755230;

    public static final int alarmtype4 = 2131755231;

    public static final int alarmtype5 = 2131755232;

    public static final int alarmtype6 = 2131755233;

    public static final int alarmtype7 = 2131755234;

    public static final int alarmtype8 = 2131755235;

    public static final int alarmtype9 = 2131755236;

    public static final int all = 2131755239;

    public static final int aln1 = 2131755240;

    public static final int aln2 = 2131755241;

    public static final int aln3 = 2131755242;

    public static final int aln4 = 2131755243;

    public static final int aln5 = 2131755244;

    public static final int aln6 = 2131755245;

    public static final int aln7 = 2131755246;

    public static final int aln8 = 2131755247;

    public static final int alrambuttonall = 2131755248;

    public static final int alrambuttondefault = 2131755249;

    public static final int app_name = 2131755251;

    public static final int apptv3 = 2131755253;

    public static final int appupdateshow1 = 2131755254;

    public static final int appupdateshow2 = 2131755255;

    public static final int appupdateshow3 = 2131755256;

    public static final int appupdateshow4 = 2131755257;

    public static final int basetype0 = 2131755258;

    public static final int basetype1 = 2131755259;

    public static final int bdmap = 2131755260;

    public static final int blenote1 = 2131755261;

    public static final int blenote2 = 2131755262;

    public static final int blenote3 = 2131755263;

    public static final int calendartv1 = 2131755266;

    public static final int calendartv2 = 2131755267;

    public static final int calendartv3 = 2131755268;

    public static final int cancel = 2131755269;

    public static final int carset1 = 2131755270;

    public static final int carset2 = 2131755271;

    public static final int carset3 = 2131755272;

    public static final int carset4 = 2131755273;

    public static final int carset5 = 2131755274;

    public static final int carset6 = 2131755275;

    public static final int carset7 = 2131755276;

    public static final int carset8 = 2131755277;

    public static final int carset9 = 2131755278;

    public static final int carsettitle = 2131755279;

    public static final int cartype0 = 2131755280;

    public static final int cartype1 = 2131755281;

    public static final int cartype2 = 2131755282;

    public static final int cartype3 = 2131755283;

    public static final int cartype4 = 2131755284;

    public static final int cartype5 = 2131755285;

    public static final int cartype6 = 2131755286;

    public static final int cartype7 = 2131755287;

    public static final int cartype8 = 2131755288;

    public static final int cartype9 = 2131755289;

    public static final int change1 = 2131755290;

    public static final int change2 = 2131755291;

    public static final int change3 = 2131755292;

    public static final int changeok = 2131755293;

    public static final int charge1 = 2131755297;

    public static final int charge10 = 2131755298;

    public static final int charge11 = 2131755299;

    public static final int charge12 = 2131755300;

    public static final int charge13 = 2131755301;

    public static final int charge14 = 2131755302;

    public static final int charge15 = 2131755303;

    public static final int charge16 = 2131755304;

    public static final int charge17 = 2131755305;

    public static final int charge18 = 2131755306;

    public static final int charge19 = 2131755307;

    public static final int charge2 = 2131755308;

    public static final int charge20 = 2131755309;

    public static final int charge21 = 2131755310;

    public static final int charge22 = 2131755311;

    public static final int charge23 = 2131755312;

    public static final int charge3 = 2131755313;

    public static final int charge4 = 2131755314;

    public static final int charge5 = 2131755315;

    public static final int charge6 = 2131755316;

    public static final int charge7 = 2131755317;

    public static final int charge8 = 2131755318;

    public static final int charge9 = 2131755319;

    public static final int check = 2131755320;

    public static final int checkpw = 2131755321;

    public static final int checkversion = 2131755322;

    public static final int chinese = 2131755323;

    public static final int ck1 = 2131755325;

    public static final int ck2 = 2131755326;

    public static final int close = 2131755328;

    public static final int cmdnodata = 2131755329;

    public static final int cmdtip = 2131755330;

    public static final int cmdtip11000 = 2131755331;

    public static final int cmdtip11001 = 2131755332;

    public static final int cmdtip11002 = 2131755333;

    public static final int cmdtip11003 = 2131755334;

    public static final int cmdtip11004 = 2131755335;

    public static final int cmdtitle = 2131755336;

    public static final int cmdtv0 = 2131755337;

    public static final int cmdtv1 = 2131755338;

    public static final int cmdtv2 = 2131755339;

    public static final int cmdtv3 = 2131755340;

    public static final int cmdtv4 = 2131755341;

    public static final int cmdtv5 = 2131755342;

    public static final int config = 2131755361;

    public static final int configps1 = 2131755362;

    public static final int configps2 = 2131755363;

    public static final int consumepower = 2131755364;

    public static final int copy = 2131755365;

    public static final int cper1 = 2131755366;

    public static final int cper2 = 2131755367;

    public static final int cper3 = 2131755368;

    public static final int cper4 = 2131755369;

    public static final int cper5 = 2131755370;

    public static final int dailog4T = 2131755372;

    public static final int dailogmodesettip1 = 2131755373;

    public static final int dailogmodesettip2 = 2131755374;

    public static final int dailogmodesettip3 = 2131755375;

    public static final int dailogmodesettip4 = 2131755376;

    public static final int dailogmodesettip5 = 2131755377;

    public static final int datakerror = 2131755378;

    public static final int datapickertitle = 2131755379;

    public static final int day = 2131755380;

    public static final int day2 = 2131755381;

    public static final int detail = 2131755382;

    public static final int detailanimal = 2131755383;

    public static final int details = 2131755384;

    public static final int devinfo = 2131755385;

    public static final int devinfomanage = 2131755386;

    public static final int devinfops = 2131755387;

    public static final int devmanage = 2131755388;

    public static final int devtype0 = 2131755389;

    public static final int devtype1 = 2131755390;

    public static final int devtype2 = 2131755391;

    public static final int devtype3 = 2131755392;

    public static final int devtype4 = 2131755393;

    public static final int devtype5 = 2131755394;

    public static final int devtype6 = 2131755395;

    public static final int devtype7 = 2131755396;

    public static final int devtype8 = 2131755397;

    public static final int devtype9 = 2131755398;

    public static final int dingshierror1 = 2131755399;

    public static final int dingshierror2 = 2131755400;

    public static final int dingshiph = 2131755401;

    public static final int dingshiph2 = 2131755402;

    public static final int dingshit1 = 2131755403;

    public static final int disagree = 2131755404;

    public static final int distance = 2131755405;

    public static final int dl1 = 2131755406;

    public static final int dl10 = 2131755407;

    public static final int dl11 = 2131755408;

    public static final int dl12 = 2131755409;

    public static final int dl13 = 2131755410;

    public static final int dl14 = 2131755411;

    public static final int dl15 = 2131755412;

    public static final int dl16 = 2131755413;

    public static final int dl17 = 2131755414;

    public static final int dl18 = 2131755415;

    public static final int dl2 = 2131755416;

    public static final int dl3 = 2131755417;

    public static final int dl4 = 2131755418;

    public static final int dl5 = 2131755419;

    public static final int dl6 = 2131755420;

    public static final int dl7 = 2131755421;

    public static final int dl8 = 2131755422;

    public static final int dl9 = 2131755423;

    public static final int driving = 2131755424;

    public static final int dstip = 2131755425;

    public static final int edit = 2131755426;

    public static final int endtime = 2131755427;

    public static final int endurance = 2131755428;

    public static final int english = 2131755429;

    public static final int errorA102 = 2131755430;

    public static final int errorA110X = 2131755431;

    public static final int errorA111X = 2131755432;

    public static final int fencebox1 = 2131755437;

    public static final int fencebox2 = 2131755438;

    public static final int fencedelect = 2131755439;

    public static final int fencedelecttip = 2131755440;

    public static final int fenceerror = 2131755441;

    public static final int fenceerror1 = 2131755442;

    public static final int fencehead1 = 2131755443;

    public static final int fencehead2 = 2131755444;

    public static final int fencehit = 2131755445;

    public static final int fenceitem1 = 2131755446;

    public static final int fenceitem2 = 2131755447;

    public static final int fenceitem3 = 2131755448;

    public static final int fenceitem4 = 2131755449;

    public static final int fencemodify = 2131755450;

    public static final int fencenoset = 2131755451;

    public static final int fenceshow1 = 2131755452;

    public static final int fenceshow2 = 2131755453;

    public static final int finish = 2131755454;

    public static final int gdmap = 2131755456;

    public static final int ggmap = 2131755457;

    public static final int google_maps_key = 2131755458;

    public static final int hadcopy = 2131755459;

    public static final int headitem0 = 2131755460;

    public static final int headitem1 = 2131755461;

    public static final int headitem2 = 2131755462;

    public static final int his1 = 2131755464;

    public static final int his2 = 2131755465;

    public static final int his3 = 2131755466;

    public static final int his4 = 2131755467;

    public static final int his5 = 2131755468;

    public static final int his6 = 2131755469;

    public static final int his7 = 2131755470;

    public static final int his8 = 2131755471;

    public static final int his9 = 2131755472;

    public static final int historylist = 2131755473;

    public static final int histv1 = 2131755474;

    public static final int histv10 = 2131755475;

    public static final int histv2 = 2131755476;

    public static final int histv3 = 2131755477;

    public static final int histv4 = 2131755478;

    public static final int histv5 = 2131755479;

    public static final int histv6 = 2131755480;

    public static final int histv7 = 2131755481;

    public static final int histv8 = 2131755482;

    public static final int histv9 = 2131755483;

    public static final int hit1 = 2131755484;

    public static final int hit2 = 2131755485;

    public static final int hour = 2131755493;

    public static final int icon38 = 2131755494;

    public static final int iconselect = 2131755496;

    public static final int insure = 2131755497;

    public static final int jz1 = 2131755499;

    public static final int jz2 = 2131755500;

    public static final int jz3 = 2131755501;

    public static final int jz4 = 2131755502;

    public static final int jz5 = 2131755503;

    public static final int languageset = 2131755504;

    public static final int lefttv1 = 2131755505;

    public static final int lefttv2 = 2131755506;

    public static final int lefttv3 = 2131755507;

    public static final int lessmin = 2131755508;

    public static final int level1 = 2131755509;

    public static final int level2 = 2131755510;

    public static final int level3 = 2131755511;

    public static final int level4 = 2131755512;

    public static final int level5 = 2131755513;

    public static final int loading = 2131755514;

    public static final int locTimeError = 2131755515;

    public static final int locerror = 2131755516;

    public static final int login = 2131755517;

    public static final int loginnullerror = 2131755518;

    public static final int logintypetip1 = 2131755519;

    public static final int manage = 2131755545;

    public static final int managem1 = 2131755546;

    public static final int managem2 = 2131755547;

    public static final int managem3 = 2131755548;

    public static final int managet1 = 2131755549;

    public static final int managet10 = 2131755550;

    public static final int managet11 = 2131755551;

    public static final int managet12 = 2131755552;

    public static final int managet2 = 2131755553;

    public static final int managet3 = 2131755554;

    public static final int managet4 = 2131755555;

    public static final int managet5 = 2131755556;

    public static final int managet6 = 2131755557;

    public static final int managet7 = 2131755558;

    public static final int managet8 = 2131755559;

    public static final int managet9 = 2131755560;

    public static final int maptype0 = 2131755561;

    public static final int maptype1 = 2131755562;

    public static final int maptype2 = 2131755563;

    public static final int maptype3 = 2131755564;

    public static final int maptypeshow = 2131755565;

    public static final int menu1 = 2131755586;

    public static final int menu2 = 2131755587;

    public static final int menu3 = 2131755588;

    public static final int meter = 2131755589;

    public static final int min = 2131755590;

    public static final int mode = 2131755591;

    public static final int mode1 = 2131755592;

    public static final int modify = 2131755593;

    public static final int month = 2131755595;

    public static final int name = 2131755632;

    public static final int networkerror = 2131755633;

    public static final int nexttime = 2131755634;

    public static final int notifymessage = 2131755635;

    public static final int notifytitle = 2131755636;

    public static final int nurse = 2131755637;

    public static final int nursebt1 = 2131755638;

    public static final int nursebt2 = 2131755639;

    public static final int nursebt3 = 2131755640;

    public static final int nursecheck1 = 2131755641;

    public static final int nursecheck2 = 2131755642;

    public static final int nursecheck3 = 2131755643;

    public static final int nursecheck4 = 2131755644;

    public static final int nurseitem1 = 2131755645;

    public static final int nurseitem2 = 2131755646;

    public static final int nurseitem3 = 2131755647;

    public static final int nurseitem4 = 2131755648;

    public static final int nursetitle = 2131755649;

    public static final int nursetv1 = 2131755650;

    public static final int nursetv2 = 2131755651;

    public static final int nursetv3 = 2131755652;

    public static final int nursetv4 = 2131755653;

    public static final int offline = 2131755654;

    public static final int online = 2131755655;

    public static final int open = 2131755656;

    public static final int overday = 2131755657;

    public static final int p2addressps = 2131755658;

    public static final int p2tabt1 = 2131755659;

    public static final int p2tabt2 = 2131755660;

    public static final int p2tabt3 = 2131755661;

    public static final int p2tabt4 = 2131755662;

    public static final int p2tabt5 = 2131755663;

    public static final int p2tabt6 = 2131755664;

    public static final int p2tabtn1 = 2131755665;

    public static final int p2tabtn2 = 2131755666;

    public static final int p2tv1 = 2131755667;

    public static final int p2tv2 = 2131755668;

    public static final int p2tv20 = 2131755669;

    public static final int p2tv21 = 2131755670;

    public static final int p2tv3 = 2131755671;

    public static final int p2tv3f = 2131755672;

    public static final int p2tv4 = 2131755673;

    public static final int p2tv5 = 2131755674;

    public static final int p2tv6 = 2131755675;

    public static final int page2timeshow = 2131755676;

    public static final int page2timeshowtitle = 2131755677;

    public static final int page4item1 = 2131755678;

    public static final int page4item2 = 2131755679;

    public static final int page4item3 = 2131755680;

    public static final int page4item4 = 2131755681;

    public static final int page4item5 = 2131755682;

    public static final int page4item6 = 2131755683;

    public static final int page4item7 = 2131755684;

    public static final int page4item8 = 2131755685;

    public static final int passworderror = 2131755687;

    public static final int per1 = 2131755692;

    public static final int per2 = 2131755693;

    public static final int pertitle = 2131755694;

    public static final int popt2 = 2131755695;

    public static final int power = 2131755696;

    public static final int privacypolicy = 2131755697;

    public static final int privacytv1 = 2131755698;

    public static final int privacytv2 = 2131755699;

    public static final int quiescent = 2131755702;

    public static final int radius = 2131755703;

    public static final int recharge = 2131755704;

    public static final int rechargetype0 = 2131755705;

    public static final int rechargetype1 = 2131755706;

    public static final int rechargetype2 = 2131755707;

    public static final int rechargetype3 = 2131755708;

    public static final int rechargetype4 = 2131755709;

    public static final int rechargetype5 = 2131755710;

    public static final int recordtitle = 2131755711;

    public static final int recordtv1 = 2131755712;

    public static final int recordtv2 = 2131755713;

    public static final int recordtv3 = 2131755714;

    public static final int recordtv4 = 2131755715;

    public static final int recordtv5 = 2131755716;

    public static final int relay1 = 2131755717;

    public static final int relay2 = 2131755718;

    public static final int relay3 = 2131755719;

    public static final int relay4 = 2131755720;

    public static final int relay5 = 2131755721;

    public static final int relay6 = 2131755722;

    public static final int relay7 = 2131755723;

    public static final int righttv1 = 2131755724;

    public static final int righttv2 = 2131755725;

    public static final int righttv2a = 2131755726;

    public static final int righttv3 = 2131755727;

    public static final int road = 2131755728;

    public static final int save = 2131755730;

    public static final int search = 2131755743;

    public static final int searchhit = 2131755745;

    public static final int searchhit2 = 2131755746;

    public static final int sec = 2131755747;

    public static final int send = 2131755748;

    public static final int setdefault = 2131755749;

    public static final int setfail = 2131755750;

    public static final int setitema1 = 2131755751;

    public static final int setitema2 = 2131755752;

    public static final int setitema3 = 2131755753;

    public static final int setitema4 = 2131755754;

    public static final int setitema5 = 2131755755;

    public static final int setitema6 = 2131755756;

    public static final int setitema7 = 2131755757;

    public static final int setitemanimalc1 = 2131755758;

    public static final int setitemanimalc2 = 2131755759;

    public static final int setitemanimalc3 = 2131755760;

    public static final int setitemanimalc4 = 2131755761;

    public static final int setitemb1 = 2131755762;

    public static final int setitemb2 = 2131755763;

    public static final int setitemb3 = 2131755764;

    public static final int setitemb4 = 2131755765;

    public static final int setitemb5 = 2131755766;

    public static final int setitemb6 = 2131755767;

    public static final int setitemb7 = 2131755768;

    public static final int setitemc1 = 2131755769;

    public static final int setitemc2 = 2131755770;

    public static final int setitemc3 = 2131755771;

    public static final int setitemc4 = 2131755772;

    public static final int setitemc5 = 2131755773;

    public static final int setitemc6 = 2131755774;

    public static final int setitemm1 = 2131755775;

    public static final int setitemm10 = 2131755776;

    public static final int setitemm11 = 2131755777;

    public static final int setitemm12 = 2131755778;

    public static final int setitemm13 = 2131755779;

    public static final int setitemm14 = 2131755780;

    public static final int setitemm15 = 2131755781;

    public static final int setitemm16 = 2131755782;

    public static final int setitemm17 = 2131755783;

    public static final int setitemm18 = 2131755784;

    public static final int setitemm19 = 2131755785;

    public static final int setitemm2 = 2131755786;

    public static final int setitemm20 = 2131755787;

    public static final int setitemm21 = 2131755788;

    public static final int setitemm22 = 2131755789;

    public static final int setitemm23 = 2131755790;

    public static final int setitemm24 = 2131755791;

    public static final int setitemm25 = 2131755792;

    public static final int setitemm26 = 2131755793;

    public static final int setitemm27 = 2131755794;

    public static final int setitemm28 = 2131755795;

    public static final int setitemm29 = 2131755796;

    public static final int setitemm3 = 2131755797;

    public static final int setitemm30 = 2131755798;

    public static final int setitemm31 = 2131755799;

    public static final int setitemm32 = 2131755800;

    public static final int setitemm33 = 2131755801;

    public static final int setitemm34 = 2131755802;

    public static final int setitemm35 = 2131755803;

    public static final int setitemm36 = 2131755804;

    public static final int setitemm37 = 2131755805;

    public static final int setitemm38 = 2131755806;

    public static final int setitemm39 = 2131755807;

    public static final int setitemm4 = 2131755808;

    public static final int setitemm40 = 2131755809;

    public static final int setitemm41 = 2131755810;

    public static final int setitemm42 = 2131755811;

    public static final int setitemm43 = 2131755812;

    public static final int setitemm44 = 2131755813;

    public static final int setitemm45 = 2131755814;

    public static final int setitemm47 = 2131755815;

    public static final int setitemm48 = 2131755816;

    public static final int setitemm49 = 2131755817;

    public static final int setitemm5 = 2131755818;

    public static final int setitemm50 = 2131755819;

    public static final int setitemm51 = 2131755820;

    public static final int setitemm52 = 2131755821;

    public static final int setitemm6 = 2131755822;

    public static final int setitemm7 = 2131755823;

    public static final int setitemm8 = 2131755824;

    public static final int setitemm9 = 2131755825;

    public static final int setitemt1 = 2131755826;

    public static final int setitemt2 = 2131755827;

    public static final int setitemt3 = 2131755828;

    public static final int setnewtip1 = 2131755829;

    public static final int setnewtv1 = 2131755830;

    public static final int setnewtv2 = 2131755831;

    public static final int setnewtv3 = 2131755832;

    public static final int setnewtv4 = 2131755833;

    public static final int setnewtv5 = 2131755834;

    public static final int setnewtv6 = 2131755835;

    public static final int setnewtv7 = 2131755836;

    public static final int setok = 2131755837;

    public static final int setting = 2131755838;

    public static final int share = 2131755839;

    public static final int sharecontent = 2131755840;

    public static final int sharelocation = 2131755841;

    public static final int shareset = 2131755842;

    public static final int sharesure = 2131755843;

    public static final int sharetip = 2131755844;

    public static final int sharetip2 = 2131755845;

    public static final int sharetv1 = 2131755846;

    public static final int sharetv2 = 2131755847;

    public static final int shocklevel0 = 2131755848;

    public static final int shocklevel1 = 2131755849;

    public static final int shocklevel2 = 2131755850;

    public static final int shocklevel3 = 2131755851;

    public static final int shopshow = 2131755852;

    public static final int simtip = 2131755853;

    public static final int simtip2 = 2131755854;

    public static final int smstv1 = 2131755855;

    public static final int smstv10 = 2131755856;

    public static final int smstv11 = 2131755857;

    public static final int smstv12 = 2131755858;

    public static final int smstv13 = 2131755859;

    public static final int smstv14 = 2131755860;

    public static final int smstv15 = 2131755861;

    public static final int smstv16 = 2131755862;

    public static final int smstv17 = 2131755863;

    public static final int smstv18 = 2131755864;

    public static final int smstv19 = 2131755865;

    public static final int smstv2 = 2131755866;

    public static final int smstv20 = 2131755867;

    public static final int smstv21 = 2131755868;

    public static final int smstv22 = 2131755869;

    public static final int smstv23 = 2131755870;

    public static final int smstv24 = 2131755871;

    public static final int smstv25 = 2131755872;

    public static final int smstv26 = 2131755873;

    public static final int smstv27 = 2131755874;

    public static final int smstv28 = 2131755875;

    public static final int smstv29 = 2131755876;

    public static final int smstv3 = 2131755877;

    public static final int smstv30 = 2131755878;

    public static final int smstv4 = 2131755879;

    public static final int smstv5 = 2131755880;

    public static final int smstv6 = 2131755881;

    public static final int smstv7 = 2131755882;

    public static final int smstv8 = 2131755883;

    public static final int smstv9 = 2131755884;

    public static final int sortorderdown = 2131755885;

    public static final int sortorderup = 2131755886;

    public static final int sorttype1 = 2131755887;

    public static final int sorttype2 = 2131755888;

    public static final int sorttype3 = 2131755889;

    public static final int starttime = 2131755892;

    public static final int status = 2131755893;

    public static final int sth1 = 2131755895;

    public static final int sth2 = 2131755896;

    public static final int stoppoit = 2131755897;

    public static final int stoptime = 2131755898;

    public static final int sure = 2131755900;

    public static final int time10 = 2131755903;

    public static final int time15 = 2131755904;

    public static final int time30 = 2131755905;

    public static final int time5 = 2131755906;

    public static final int timenull = 2131755907;

    public static final int timerange = 2131755908;

    public static final int tip = 2131755909;

    public static final int tip0 = 2131755910;

    public static final int tip1 = 2131755911;

    public static final int tip2 = 2131755912;

    public static final int tip3 = 2131755913;

    public static final int tip4 = 2131755914;

    public static final int tip5 = 2131755915;

    public static final int tipviewtv1 = 2131755916;

    public static final int tipviewtv2 = 2131755917;

    public static final int tipviewtv3 = 2131755918;

    public static final int tipviewtv4 = 2131755919;

    public static final int tipviewtv5 = 2131755920;

    public static final int tipviewtv6 = 2131755921;

    public static final int tmaps_key = 2131755922;

    public static final int todo = 2131755923;

    public static final int touristlogin = 2131755924;

    public static final int unused = 2131755927;

    public static final int update = 2131755928;

    public static final int uploadtime = 2131755929;

    public static final int useragreement = 2131755930;

    public static final int usersearchnodata = 2131755931;

    public static final int vietnamese = 2131755932;

    public static final int voltage = 2131755933;

    public static final int year = 2131755941;

    public static final int zhouqitip1 = 2131755942;

    public static final int dravenex = 2131755943;

    public static final int zuizong = 2131755944;

    public static final int activate_required_message = 2131755945;

    public static final int activate_required_title = 2131755946;

    public static final int addcustomer1 = 2131755947;

    public static final int addcustomer10 = 2131755948;

    public static final int addcustomer12 = 2131755949;

    public static final int addcustomer13 = 2131755950;

    public static final int addcustomer14 = 2131755951;

    public static final int addcustomer15 = 2131755952;

    public static final int addcustomer16 = 2131755953;

    public static final int addcustomer17 = 2131755954;

    public static final int addcustomer18 = 2131755955;

    public static final int addcustomer2 = 2131755956;

    public static final int addcustomer22 = 2131755957;

    public static final int addcustomer23 = 2131755958;

    public static final int addcustomer24 = 2131755959;

    public static final int addcustomer25 = 2131755960;

    public static final int addcustomer26 = 2131755961;

    public static final int addcustomer27 = 2131755962;

    public static final int addcustomer28 = 2131755963;

    public static final int addcustomer3 = 2131755964;

    public static final int addcustomer4 = 2131755965;

    public static final int addcustomer5 = 2131755966;

    public static final int addcustomer6 = 2131755967;

    public static final int addcustomer7 = 2131755968;

    public static final int addcustomer8 = 2131755969;

    public static final int addcustomer9 = 2131755970;

    public static final int batchsale_addtolist = 2131755971;

    public static final int batchsale_device_label = 2131755972;

    public static final int batchsale_device_list = 2131755973;

    public static final int batchsale_empty_list = 2131755974;

    public static final int batchsale_keyword_empty = 2131755975;

    public static final int batchsale_keyword_min = 2131755976;

    public static final int batchsale_list_title = 2131755977;

    public static final int batchsale_no_result = 2131755978;

    public static final int batchsale_please_select = 2131755979;

    public static final int batchsale_remark = 2131755980;

    public static final int batchsale_scan = 2131755981;

    public static final int batchsale_select_device_label = 2131755982;

    public static final int batchsale_selected_count = 2131755983;

    public static final int batchsale_submit = 2131755984;

    public static final int batchsale_target_label = 2131755985;

    public static final int batchsale_target_select = 2131755986;

    public static final int batchsale_title = 2131755987;

    public static final int batchsale_valid_device = 2131755988;

    public static final int batchtransfer_list_title = 2131755989;

    public static final int batchtransfer_target_label = 2131755990;

    public static final int batchtransfer_title = 2131755991;

    public static final int bleconnected = 2131755992;

    public static final int bleconnecting = 2131755993;

    public static final int bledisconnected = 2131755994;

    public static final int deletecustomer1 = 2131755995;

    public static final int deletecustomer2 = 2131755996;

    public static final int deletecustomer3 = 2131755997;

    public static final int disconnect = 2131755998;

    public static final int editcustomer0 = 2131755999;

    public static final int editcustomer1 = 2131756000;

    public static final int editcustomer11 = 2131756001;

    public static final int lora_distance_calculation_error = 2131756002;

    public static final int lora_distance_calculation_failed = 2131756003;

    public static final int lora_distance_format = 2131756004;

    public static final int lora_rssi_invalid = 2131756005;

    public static final int lora_scenario_k8 = 2131756006;

    public static final int lora_scenario_ns39 = 2131756007;

    public static final int lora_scenario_unknown = 2131756008;

    public static final int lora_spreading_factor_invalid = 2131756009;

    public static final int manage_delete_customer_confirm = 2131756010;

    public static final int manage_operation_success = 2131756011;

    public static final int manage_reset_password_confirm = 2131756012;

    public static final int paycardtv18 = 2131756013;

    public static final int paycardtv19 = 2131756014;

    public static final int paycardtv20 = 2131756015;

    public static final int paycardtv3 = 2131756016;

    public static final int paycardtv4 = 2131756017;

    public static final int paycardtv5 = 2131756018;

    public static final int paycardtv6 = 2131756019;

    public static final int paycardtv7 = 2131756020;

    public static final int paycardtv8 = 2131756021;

    public static final int paycardtv9 = 2131756022;

    public static final int quicksale_device_placeholder = 2131756023;

    public static final int quicksale_search = 2131756024;

    public static final int quicksale_submit = 2131756025;

    public static final int quicksale_title = 2131756026;

    public static final int quicksale_usertree = 2131756027;

    public static final int quicktransfer_title = 2131756028;

    public static final int rechargeLoginMiniTip = 2131756029;

    public static final int search_account_label = 2131756030;

    public static final int search_device_customer = 2131756031;

    public static final int search_device_imei_label = 2131756032;

    public static final int search_device_min_keyword = 2131756033;

    public static final int select_user = 2131756034;

    public static final int transfercustomer1 = 2131756035;

    public static final int transfercustomer2 = 2131756036;

    public static final int transfercustomer5 = 2131756037;

    public static final int transfercustomer6 = 2131756038;

    public static final int transfercustomer7 = 2131756039;

    public static final int user_tree_search_min_keyword = 2131756040;

    public static final int user_tree_title = 2131756041;

    public static final int xctv11 = 2131756042;

    public static final int xctv12 = 2131756043;

    public static final int xctv13 = 2131756044;

    public static final int xctv15 = 2131756045;

    public static final int xctv17 = 2131756046;

    public static final int xctv18 = 2131756047;

    public static final int xctv20 = 2131756048;

    public static final int xctv21 = 2131756049;

    public static final int xctv22 = 2131756050;

    public static final int xctv23 = 2131756051;

    public static final int xctv7 = 2131756052;

    public static final int xctv8 = 2131756053;

    public static final int xctv9 = 2131756054;

    public static final int forgetpassword = 2131756055;
  }

  public static final class style {
    private style() {}

    public static final int AlertDialogStyle = 2131820546;

    public static final int AppTheme = 2131820554;

    public static final int Hline = 2131820825;

    public static final int ImageView = 2131820826;

    public static final int MMTabButton = 2131820827;

    public static final int MyDialogActivityTheme = 2131820847;

    public static final int TabTheme = 2131820912;

    public static final int Theme_PET = 2131821132;

    public static final int Theme_PET_AppBarOverlay = 2131821133;

    public static final int Theme_PET_NoActionBar = 2131821134;

    public static final int Theme_PET_PopupOverlay = 2131821135;

    public static final int carliststate_style = 2131821585;

    public static final int dialog = 2131821586;

    public static final int page2_midbutton_style = 2131821587;

    public static final int page2_toptext_style = 2131821588;

    public static final int rounded_style = 2131821589;

    public static final int share_dailog_button_style = 2131821590;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 2131951616;

    public static final int data_extraction_rules = 2131951617;

    public static final int network_security_config = 2131951618;

    public static final int nfc_tech_filter = 2131951619;
  }
}
