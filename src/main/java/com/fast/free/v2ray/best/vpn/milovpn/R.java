package com.fast.free.v2ray.best.vpn.milovpn;

@SuppressWarnings("unused")
public final class R {
  private R() {
  }

  @SuppressWarnings("unused")
  public static final class color {
    private color() {
    }

    public static final int black=0x7f050021;

    public static final int colorCenter=0x7f050032;

    public static final int colorChild=0x7f050033;

    public static final int colorConnect=0x7f050034;

    public static final int colorConnected=0x7f050035;

    public static final int colorHeader=0x7f050036;

    public static final int colorLoading=0x7f050037;

    public static final int colorProgress=0x7f050038;

    public static final int colorText=0x7f050039;

    public static final int colorWarning=0x7f05003a;

    public static final int purple_200=0x7f050266;

    public static final int purple_500=0x7f050267;

    public static final int purple_700=0x7f050268;

    public static final int teal_200=0x7f050275;

    public static final int teal_700=0x7f050276;

    public static final int white=0x7f050279;
  }

  @SuppressWarnings("unused")
  public static final class drawable {
    private drawable() {
    }

    public static final int about=0x7f070072;

    public static final int add=0x7f070073;

    public static final int best=0x7f070078;

    public static final int bg1=0x7f070079;

    public static final int bg_btn_dialog=0x7f07007a;

    public static final int bg_checknetwork=0x7f07007b;

    public static final int bg_icon=0x7f07007c;

    public static final int bg_icon_select=0x7f07007d;

    public static final int bg_menu=0x7f07007e;

    public static final int bg_select_server=0x7f07007f;

    public static final int draw_bg_status=0x7f0700a0;

    public static final int draw_btn_boost=0x7f0700a1;

    public static final int draw_btn_boost_main=0x7f0700a2;

    public static final int draw_btn_no=0x7f0700a3;

    public static final int draw_btn_yes=0x7f0700a4;

    public static final int draw_btn_yes_rate=0x7f0700a5;

    public static final int draw_rel_boost=0x7f0700a6;

    public static final int email=0x7f0700a7;

    public static final int exit=0x7f0700a8;

    public static final int ic_launcher_background=0x7f0700ae;

    public static final int ic_launcher_foreground=0x7f0700af;

    public static final int imgdown=0x7f0700b7;

    public static final int imgup=0x7f0700b8;

    public static final int left=0x7f0700b9;

    public static final int like=0x7f0700ba;

    public static final int logo=0x7f0700bb;

    public static final int logo_notif=0x7f0700bc;

    public static final int menu=0x7f0700cf;

    public static final int milo=0x7f0700d0;

    public static final int minus=0x7f0700d1;

    public static final int no_wifi=0x7f0700f8;

    public static final int plus=0x7f070105;

    public static final int policy=0x7f070106;

    public static final int popup=0x7f070107;

    public static final int power=0x7f070108;

    public static final int power1=0x7f070109;

    public static final int rate=0x7f07010a;

    public static final int refresh=0x7f07010b;

    public static final int refresh1=0x7f07010c;

    public static final int share=0x7f07010d;

    public static final int shuttle=0x7f07010e;

    public static final int start_boost=0x7f07010f;

    public static final int telegram=0x7f070110;

    public static final int updown=0x7f070114;

    public static final int warning_dialog=0x7f070115;
  }

  @SuppressWarnings("unused")
  public static final class id {
    private id() {
    }

    public static final int RelStatus=0x7f080007;

    public static final int activity=0x7f080046;

    public static final int ad_advertiser=0x7f080048;

    public static final int ad_app_icon=0x7f080049;

    public static final int ad_body=0x7f08004a;

    public static final int ad_call_to_action=0x7f08004b;

    public static final int ad_headline=0x7f08004c;

    public static final int ad_media=0x7f08004d;

    public static final int ad_price=0x7f08004e;

    public static final int ad_stars=0x7f08004f;

    public static final int ad_store=0x7f080050;

    public static final int animationConnect=0x7f08005b;

    public static final int animationLoading=0x7f08005c;

    public static final int animationLoading_dis=0x7f08005d;

    public static final int animationProgress=0x7f08005e;

    public static final int container1=0x7f080094;

    public static final int drawer_layout=0x7f0800be;

    public static final int ex=0x7f0800cb;

    public static final int expansionLayout1=0x7f0800cf;

    public static final int frame_native=0x7f0800df;

    public static final int imgArrowBack=0x7f0800fa;

    public static final int imgEmail=0x7f0800fb;

    public static final int imgGlobal=0x7f0800fc;

    public static final int imgIcon=0x7f0800fd;

    public static final int imgIconBoost=0x7f0800fe;

    public static final int imgIconDownload=0x7f0800ff;

    public static final int imgIconUpload=0x7f080100;

    public static final int imgLogo=0x7f080101;

    public static final int imgLogo1=0x7f080102;

    public static final int imgPersonalAds=0x7f080103;

    public static final int imgPower=0x7f080104;

    public static final int imgRefresh=0x7f080105;

    public static final int imgShare=0x7f080106;

    public static final int imgStart=0x7f080107;

    public static final int imgState=0x7f080108;

    public static final int imgTitle=0x7f080109;

    public static final int imgUpDown=0x7f08010a;

    public static final int imgtelegram=0x7f08010b;

    public static final int layout_main=0x7f080118;

    public static final int linCenter=0x7f08011d;

    public static final int lin_menu=0x7f08011e;

    public static final int nav_view=0x7f08015e;

    public static final int number_progress_bar=0x7f080171;

    public static final int progressBar=0x7f080187;

    public static final int refresh=0x7f08018d;

    public static final int rel=0x7f08018e;

    public static final int relBoost=0x7f08018f;

    public static final int relBoost1=0x7f080190;

    public static final int relBtnNo=0x7f080191;

    public static final int relBtnYes=0x7f080192;

    public static final int relCenter=0x7f080193;

    public static final int relCircle1=0x7f080194;

    public static final int relCircle2=0x7f080195;

    public static final int relData=0x7f080196;

    public static final int relDown=0x7f080197;

    public static final int relHeader=0x7f080198;

    public static final int relHeaderCenter=0x7f080199;

    public static final int relImagePower=0x7f08019a;

    public static final int relMain=0x7f08019b;

    public static final int relSpeedMeter=0x7f08019c;

    public static final int relUp=0x7f08019d;

    public static final int rel_contact_email=0x7f08019e;

    public static final int rel_contact_telegram=0x7f08019f;

    public static final int rel_header=0x7f0801a0;

    public static final int rel_img_arrowBack=0x7f0801a1;

    public static final int rel_img_menu=0x7f0801a2;

    public static final int rel_loading=0x7f0801a3;

    public static final int rel_loading_dis=0x7f0801a4;

    public static final int rel_main=0x7f0801a5;

    public static final int rel_selectServer=0x7f0801a6;

    public static final int rocket=0x7f0801ae;

    public static final int scroll=0x7f0801b6;

    public static final int space=0x7f0801d8;

    public static final int space1=0x7f0801d9;

    public static final int space1Boost=0x7f0801da;

    public static final int space1Header=0x7f0801db;

    public static final int space1Menu=0x7f0801dc;

    public static final int space2=0x7f0801dd;

    public static final int space2Header=0x7f0801de;

    public static final int space2Menu=0x7f0801df;

    public static final int space3=0x7f0801e0;

    public static final int spaceCenter=0x7f0801e1;

    public static final int spaceHeader=0x7f0801e2;

    public static final int spaceImgAds=0x7f0801e3;

    public static final int spaceRelCircle=0x7f0801e4;

    public static final int space_selectServer=0x7f0801e5;

    public static final int speedMeter=0x7f0801e8;

    public static final int tvBestServer=0x7f08022c;

    public static final int tvBoost=0x7f08022d;

    public static final int tvBtnBack=0x7f08022e;

    public static final int tvBtnNo=0x7f08022f;

    public static final int tvBtnYes=0x7f080230;

    public static final int tvDialog=0x7f080231;

    public static final int tvDownload=0x7f080232;

    public static final int tvIp=0x7f080233;

    public static final int tvPing=0x7f080234;

    public static final int tvStatus=0x7f080235;

    public static final int tvStatus1=0x7f080236;

    public static final int tvText=0x7f080237;

    public static final int tvTextAbout=0x7f080238;

    public static final int tvTextAbout1=0x7f080239;

    public static final int tvTextAbout2=0x7f08023a;

    public static final int tvTextAbout3=0x7f08023b;

    public static final int tvTextAbout4=0x7f08023c;

    public static final int tvTextAbout5=0x7f08023d;

    public static final int tvTextAbout6=0x7f08023e;

    public static final int tvTime=0x7f08023f;

    public static final int tvTitle=0x7f080240;

    public static final int tvTitleBoost=0x7f080241;

    public static final int tvUpload=0x7f080242;

    public static final int tvconnect1=0x7f080243;

    public static final int tvconnect2=0x7f080244;
  }

  @SuppressWarnings("unused")
  public static final class layout {
    private layout() {
    }

    public static final int activity_about=0x7f0b001c;

    public static final int activity_boost=0x7f0b001d;

    public static final int activity_main=0x7f0b001e;

    public static final int activity_server=0x7f0b001f;

    public static final int activity_welcome=0x7f0b0020;

    public static final int layout_best_server_view=0x7f0b0034;

    public static final int layout_dialog_check_network=0x7f0b0035;

    public static final int layout_dialog_disconnect=0x7f0b0036;

    public static final int layout_dialog_disconnect_view_server=0x7f0b0037;

    public static final int layout_dialog_exit=0x7f0b0038;

    public static final int layout_dialog_popup=0x7f0b0039;

    public static final int layout_dialog_rate=0x7f0b003a;

    public static final int layout_dialog_update=0x7f0b003b;

    public static final int layout_menu_view=0x7f0b003c;

    public static final int layout_personal_ads=0x7f0b003d;

    public static final int layout_server_child_view=0x7f0b003e;

    public static final int layout_server_view=0x7f0b003f;

    public static final int nattiveads=0x7f0b0070;
  }

  @SuppressWarnings("unused")
  public static final class mipmap {
    private mipmap() {
    }

    public static final int ic_launcher=0x7f0d0000;

    public static final int ic_launcher_round=0x7f0d0001;
  }

  @SuppressWarnings("unused")
  public static final class raw {
    private raw() {
    }

    public static final int connect1=0x7f0f0000;

    public static final int lan_speedometer=0x7f0f0002;

    public static final int loading_dis=0x7f0f0003;

    public static final int progress=0x7f0f0004;

    public static final int refresh=0x7f0f0005;

    public static final int rocket=0x7f0f0006;

    public static final int server_loading=0x7f0f0007;
  }

  @SuppressWarnings("unused")
  public static final class string {
    private string() {
    }

    public static final int about=0x7f10001b;

    public static final int about_us=0x7f10001c;

    public static final int app_name=0x7f10001e;

    public static final int back_to_home=0x7f100020;

    public static final int best_server=0x7f100021;

    public static final int boost=0x7f100022;

    public static final int boost_now=0x7f100023;

    public static final int boost_speed=0x7f100024;

    public static final int cancel=0x7f10002b;

    public static final int checkNetwork=0x7f10002f;

    public static final int check_internet=0x7f100030;

    public static final int com_google_firebase_crashlytics_mapping_file_id=0x7f100032;

    public static final int connect=0x7f100045;

    public static final int connected=0x7f100046;

    public static final int connecting=0x7f100047;

    public static final int connection_close_confirm=0x7f100048;

    public static final int connection_close_confirm1=0x7f100049;

    public static final int connection_error=0x7f10004a;

    public static final int contact_us=0x7f10004b;

    public static final int default_size=0x7f10004d;

    public static final int default_time=0x7f10004e;

    public static final int default_type=0x7f10004f;

    public static final int default_web_client_id=0x7f100050;

    public static final int developed_by_matiooo=0x7f100051;

    public static final int developed_by_tindaware_version_1_4=0x7f100052;

    public static final int dialog_check_connection=0x7f100053;

    public static final int dialog_exit=0x7f100054;

    public static final int disconnect=0x7f100055;

    public static final int disconnect1=0x7f100056;

    public static final int email_yotamotel_gmail_com=0x7f100057;

    public static final int error=0x7f100058;

    public static final int exit=0x7f10005b;

    public static final int exit_toast=0x7f10005c;

    public static final int gcm_defaultSenderId=0x7f100064;

    public static final int get_secure_and_private_access_to_the_internet=0x7f100065;

    public static final int google_api_key=0x7f100066;

    public static final int google_app_id=0x7f100067;

    public static final int google_crash_reporting_api_key=0x7f100068;

    public static final int google_storage_bucket=0x7f100069;

    public static final int navigation_drawer_close=0x7f1000c7;

    public static final int navigation_drawer_open=0x7f1000c8;

    public static final int no=0x7f1000c9;

    public static final int no_internet=0x7f1000ca;

    public static final int ping_text=0x7f1000d7;

    public static final int project_id=0x7f1000d8;

    public static final int retry=0x7f1000d9;

    public static final int select_server=0x7f1000e2;

    public static final int server=0x7f1000e3;

    public static final int speed_test=0x7f1000e4;

    public static final int successfully=0x7f1000e6;

    public static final int telegram_support_milovpn=0x7f1000e7;

    public static final int textAbout=0x7f1000e8;

    public static final int text_abouut=0x7f1000e9;

    public static final int text_connected=0x7f1000ea;

    public static final int text_download=0x7f1000eb;

    public static final int text_ping=0x7f1000ec;

    public static final int text_upload=0x7f1000ed;

    public static final int todo=0x7f1000ee;

    public static final int vpn_off=0x7f1000ef;

    public static final int vpn_on=0x7f1000f0;

    public static final int warning=0x7f1000f1;

    public static final int what_can_we_help_you_with_today_nget_in_touch_and_let_us_know_how_we_can_help=0x7f1000f2;

    public static final int yes=0x7f1000f3;

    public static final int your_connection_is_slow=0x7f1000f4;
  }

  @SuppressWarnings("unused")
  public static final class style {
    private style() {
    }

    public static final int AdAttribution=0x7f110000;

    public static final int NewDialog=0x7f110125;

    public static final int Theme_MiloVPN=0x7f110253;

    public static final int Theme_VPNMESOURCE=0x7f110254;
  }

  @SuppressWarnings("unused")
  public static final class xml {
    private xml() {
    }

    public static final int backup_rules=0x7f130000;

    public static final int data_extraction_rules=0x7f130001;
  }
}
