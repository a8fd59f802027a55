package app.update.core;

public final class PermissionRequester {
  public static final int action0 = 2131361850;

  public static final int action_bar = 2131361854;

  public static final int action_bar_activity_content = 2131361855;

  public static final int action_bar_container = 2131361856;

  public static final int action_bar_root = 2131361857;

  public static final int action_bar_spinner = 2131361858;

  public static final int action_bar_subtitle = 2131361859;

  public static final int action_bar_title = 2131361860;

  public static final int action_container = 2131361862;

  public static final int action_context_bar = 2131361863;

  public static final int action_divider = 2131361864;

  public static final int action_image = 2131361865;

  public static final int action_menu_divider = 2131361866;

  public static final int action_menu_presenter = 2131361867;

  public static final int action_mode_bar = 2131361868;

  public static final int action_mode_bar_stub = 2131361869;

  public static final int action_mode_close_button = 2131361870;

  public static final int action_text = 2131361871;

  public static final int actions = 2131361873;

  public static final int activity_chooser_view_content = 2131361874;

  public static final int add = 2131361879;

  public static final int alertTitle = 2131361888;

  public static final int app_update_guide_ok;

  public static final int app_update_notification_content;

  public static final int app_update_notification_icon;

  public static final int app_update_notification_large_image;

  public static final int app_update_notification_title;

  public static final int async = 2131361914;

  public static final int auto = 2131361917;

  public static final int az_toast_content;

  public static final int az_toast_title;

  public static final int blocking = 2131361948;

  public static final int bottom = 2131361950;

  public static final int buttonPanel = 2131361985;

  public static final int cancel_action = 2131362000;

  public static final int center = 2131362009;

  public static final int checkbox = 2131362015;

  public static final int chronometer = 2131362024;

  public static final int common_dialog_button_container;

  public static final int content = 2131362054;

  public static final int contentPanel = 2131362056;

  public static final int custom = 2131362086;

  public static final int customPanel = 2131362087;

  public static final int decor_content_parent = 2131362098;

  public static final int default_activity_button = 2131362099;

  public static final int dialog_content;

  public static final int dialog_img;

  public static final int dialog_neg_button;

  public static final int dialog_pos_button;

  public static final int dialog_title;

  public static final int edit_query = 2131362157;

  public static final int end = 2131362174;

  public static final int end_padder = 2131362176;

  public static final int expand_activities_button = 2131362241;

  public static final int expanded_menu = 2131362243;

  public static final int forever = 2131362296;

  public static final int group_divider = 2131362312;

  public static final int guide_banner;

  public static final int guide_dialog_content;

  public static final int home = 2131362332;

  public static final int icon = 2131362343;

  public static final int icon_group = 2131362345;

  public static final int image = 2131362350;

  public static final int info = 2131362380;

  public static final int italic = 2131362389;

  public static final int left = 2131363004;

  public static final int line1 = 2131363012;

  public static final int line3 = 2131363013;

  public static final int listMode = 2131363015;

  public static final int list_item = 2131363016;

  public static final int match_parent = 2131363069;

  public static final int media_actions = 2131363091;

  public static final int message = 2131363097;

  public static final int multiply = 2131363141;

  public static final int none = 2131363153;

  public static final int normal = 2131363154;

  public static final int notification_background = 2131363157;

  public static final int notification_main_column = 2131363162;

  public static final int notification_main_column_container = 2131363163;

  public static final int nox_dialog_progressBar;

  public static final int nox_dialog_progressText;

  public static final int nox_dialog_rl;

  public static final int parentPanel = 2131363188;

  public static final int progressBar = 2131363244;

  public static final int progress_circular = 2131363247;

  public static final int progress_horizontal = 2131363248;

  public static final int radio = 2131363324;

  public static final int right = 2131363357;

  public static final int right_icon = 2131363362;

  public static final int right_side = 2131363363;

  public static final int screen = 2131363414;

  public static final int scrollIndicatorDown = 2131363416;

  public static final int scrollIndicatorUp = 2131363417;

  public static final int scrollView = 2131363418;

  public static final int search_badge = 2131363420;

  public static final int search_bar = 2131363421;

  public static final int search_button = 2131363422;

  public static final int search_close_btn = 2131363423;

  public static final int search_edit_frame = 2131363424;

  public static final int search_go_btn = 2131363425;

  public static final int search_mag_icon = 2131363426;

  public static final int search_plate = 2131363427;

  public static final int search_src_text = 2131363428;

  public static final int search_voice_btn = 2131363429;

  public static final int select_dialog_listview = 2131363442;

  public static final int shortcut = 2131363464;

  public static final int slide = 2131363481;

  public static final int spacer = 2131363494;

  public static final int split_action_bar = 2131363500;

  public static final int src_atop = 2131363515;

  public static final int src_in = 2131363516;

  public static final int src_over = 2131363517;

  public static final int standard = 2131363522;

  public static final int start = 2131363523;

  public static final int status_bar_latest_event_content = 2131363534;

  public static final int submenuarrow = 2131363542;

  public static final int submit_area = 2131363543;

  public static final int tabMode = 2131363558;

  public static final int tag_transition_group = 2131363571;

  public static final int tag_unhandled_key_event_manager = 2131363572;

  public static final int tag_unhandled_key_listeners = 2131363573;

  public static final int text = 2131363580;

  public static final int text2 = 2131363581;

  public static final int textSpacerNoButtons = 2131363583;

  public static final int textSpacerNoTitle = 2131363584;

  public static final int time = 2131363608;

  public static final int title = 2131363614;

  public static final int titleDividerNoCustom = 2131363615;

  public static final int title_template = 2131363622;

  public static final int toolbar = 2131363628;

  public static final int top = 2131363639;

  public static final int topPanel = 2131363641;

  public static final int uniform = 2131363809;

  public static final int up = 2131363811;

  public static final int wrap_content = 2131363876;

  static {
    app_update_guide_ok = 2131361904;
    app_update_notification_content = 2131361905;
    app_update_notification_icon = 2131361906;
    app_update_notification_large_image = 2131361907;
    app_update_notification_title = 2131361908;
    az_toast_content = 2131361922;
    az_toast_title = 2131361923;
    common_dialog_button_container = 2131362047;
    dialog_content = 2131362116;
    dialog_img = 2131362117;
    dialog_neg_button = 2131362118;
    dialog_pos_button = 2131362119;
    dialog_title = 2131362120;
    guide_banner = 2131362325;
    guide_dialog_content = 2131362326;
    nox_dialog_progressBar = 2131363166;
    nox_dialog_progressText = 2131363167;
    nox_dialog_rl = 2131363168;
  }
}
