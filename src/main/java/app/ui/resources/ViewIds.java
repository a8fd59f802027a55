/*
 * Declares view id numbers as public int constants, with no state or logic. Each is a compile-time
 * constant, so the compiler copies the number into every class that reads it, and a changed value
 * only reaches that class once it is recompiled; it also makes each one usable as a switch case
 * label. Names are listed in case-sensitive ASCII order and the values rise strictly along that
 * order, which keeps every value distinct.
 */
package app.ui.resources;

/**
 * Provides the Resources Ids for App Views.
 */
public final class ViewIds {
    /**
     * Sorts ahead of the accessibility_custom_action block because 'a' precedes 'c' after the
     * shared accessibility_ prefix, and its value sits one below that block's first value,
     * 2131361817.
     */
    public static final int accessibility_action_clickable_span = 2131361816;
    /**
     * The 32 constants _0 to _31 take consecutive values 2131361817 to 2131361848, assigned in
     * string order of the names rather than by numeric suffix. Adding a suffix to _0 therefore
     * picks the wrong constant: 2131361817 plus 2 is 2131361819, which is _10, while _2 holds
     * 2131361829. Mapping a number to one of these needs an explicit table or switch.
     */
    public static final int accessibility_custom_action_0 = 2131361817;
    public static final int accessibility_custom_action_1 = 2131361818;
    public static final int accessibility_custom_action_10 = 2131361819;
    public static final int accessibility_custom_action_11 = 2131361820;
    public static final int accessibility_custom_action_12 = 2131361821;
    public static final int accessibility_custom_action_13 = 2131361822;
    public static final int accessibility_custom_action_14 = 2131361823;
    public static final int accessibility_custom_action_15 = 2131361824;
    public static final int accessibility_custom_action_16 = 2131361825;
    public static final int accessibility_custom_action_17 = 2131361826;
    public static final int accessibility_custom_action_18 = 2131361827;
    public static final int accessibility_custom_action_19 = 2131361828;
    /**
     * _2 comes after _19 and sits 11 above _1 because every _1x name sorts before it: _1 is
     * 2131361818 and _2 is 2131361829.
     */
    public static final int accessibility_custom_action_2 = 2131361829;
    public static final int accessibility_custom_action_20 = 2131361830;
    public static final int accessibility_custom_action_21 = 2131361831;
    public static final int accessibility_custom_action_22 = 2131361832;
    public static final int accessibility_custom_action_23 = 2131361833;
    public static final int accessibility_custom_action_24 = 2131361834;
    public static final int accessibility_custom_action_25 = 2131361835;
    public static final int accessibility_custom_action_26 = 2131361836;
    public static final int accessibility_custom_action_27 = 2131361837;
    public static final int accessibility_custom_action_28 = 2131361838;
    public static final int accessibility_custom_action_29 = 2131361839;
    public static final int accessibility_custom_action_3 = 2131361840;
    public static final int accessibility_custom_action_30 = 2131361841;
    public static final int accessibility_custom_action_31 = 2131361842;
    public static final int accessibility_custom_action_4 = 2131361843;
    public static final int accessibility_custom_action_5 = 2131361844;
    public static final int accessibility_custom_action_6 = 2131361845;
    public static final int accessibility_custom_action_7 = 2131361846;
    public static final int accessibility_custom_action_8 = 2131361847;
    public static final int accessibility_custom_action_9 = 2131361848;
    /**
     * Values jump from 2131361848 to 2131361854 here. Gaps like this recur through the list, so
     * neighbouring constants are only ordered, not a dense range, and the difference between two
     * values carries no further meaning.
     */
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
    /**
     * actions follows all action_ names because '_' (95) sorts below 's' (115), so its 2131361873
     * is above action_text's 2131361871.
     */
    public static final int actions = 2131361873;
    public static final int activity_chooser_view_content = 2131361874;
    public static final int add = 2131361879;
    public static final int alertTitle = 2131361888;
    public static final int async = 2131361914;
    public static final int blocking = 2131361948;
    public static final int bottom = 2131361950;
    public static final int buttonPanel = 2131361985;
    /**
     * checkbox and checked are adjacent, 2131362015 and 2131362016, since 'b' sorts below 'e'
     * after the shared check prefix.
     */
    public static final int checkbox = 2131362015;
    public static final int checked = 2131362016;
    public static final int chronometer = 2131362024;
    public static final int content = 2131362054;
    public static final int contentPanel = 2131362056;
    public static final int controls_shadow = 2131362066;
    public static final int controls_wrapper = 2131362067;
    public static final int custom = 2131362086;
    public static final int customPanel = 2131362087;
    public static final int decor_content_parent = 2131362098;
    public static final int default_activity_button = 2131362099;
    public static final int dialog_button = 2131362115;
    public static final int edit_query = 2131362157;
    public static final int end = 2131362174;
    /**
     * expand_activities_button precedes expanded_menu because '_' (95) sorts below 'e' (101).
     * Placing a new name by this byte order, not by a case-insensitive one, is what keeps the
     * values ascending.
     */
    public static final int expand_activities_button = 2131362241;
    public static final int expanded_menu = 2131362243;
    public static final int forever = 2131362296;
    public static final int fragment_container_view_tag = 2131362298;
    public static final int ghost_view = 2131362303;
    public static final int ghost_view_holder = 2131362304;
    public static final int group_divider = 2131362312;
    public static final int home = 2131362332;
    public static final int icon = 2131362343;
    public static final int icon_group = 2131362345;
    public static final int image = 2131362350;
    /**
     * The five image_view_ constants run consecutively from 2131362361 to 2131362365. The state_
     * trio (2131363527 to 2131363529) and the text_view_ trio (2131363593 to 2131363595) are each
     * consecutive elsewhere, so the three groups share no fixed offset.
     */
    public static final int image_view_crop = 2131362361;
    public static final int image_view_logo = 2131362362;
    public static final int image_view_state_aspect_ratio = 2131362363;
    public static final int image_view_state_rotate = 2131362364;
    public static final int image_view_state_scale = 2131362365;
    public static final int info = 2131362380;
    public static final int italic = 2131362389;
    /**
     * The widest gap in the list is here: layout_aspect_ratio at 2131362992 lies 603 above italic
     * at 2131362389.
     */
    public static final int layout_aspect_ratio = 2131362992;
    public static final int layout_rotate_wheel = 2131362998;
    public static final int layout_scale_wheel = 2131363000;
    public static final int left = 2131363004;
    public static final int line1 = 2131363012;
    public static final int line3 = 2131363013;
    /**
     * listMode precedes list_item because uppercase 'M' (77) sorts below '_' (95), giving
     * 2131363015 then 2131363016; a case-insensitive sort would reverse them.
     */
    public static final int listMode = 2131363015;
    public static final int list_item = 2131363016;
    public static final int menu_crop = 2131363095;
    public static final int menu_loader = 2131363096;
    public static final int message = 2131363097;
    public static final int multiply = 2131363141;
    public static final int none = 2131363153;
    public static final int normal = 2131363154;
    public static final int notification_background = 2131363157;
    public static final int notification_main_column = 2131363162;
    public static final int notification_main_column_container = 2131363163;
    public static final int off = 2131363170;
    public static final int on = 2131363171;
    /**
     * parentPanel precedes parent_matrix for the same reason, 'P' (80) below '_' (95), yet their
     * values 2131363188 and 2131363190 are not adjacent.
     */
    public static final int parentPanel = 2131363188;
    public static final int parent_matrix = 2131363190;
    public static final int progress_circular = 2131363247;
    public static final int progress_horizontal = 2131363248;
    public static final int radio = 2131363324;
    public static final int right = 2131363357;
    public static final int right_icon = 2131363362;
    public static final int right_side = 2131363363;
    public static final int rotate_scroll_wheel = 2131363390;
    public static final int save_non_transition_alpha = 2131363404;
    public static final int save_overlay_view = 2131363405;
    public static final int scale_scroll_wheel = 2131363412;
    public static final int screen = 2131363414;
    public static final int scrollIndicatorDown = 2131363416;
    public static final int scrollIndicatorUp = 2131363417;
    public static final int scrollView = 2131363418;
    /**
     * The ten search_ constants are consecutive, 2131363420 through 2131363429, from search_badge
     * to search_voice_btn.
     */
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
    public static final int spacer = 2131363494;
    public static final int special_effects_controller_view_tag = 2131363495;
    public static final int split_action_bar = 2131363500;
    public static final int src_atop = 2131363515;
    public static final int src_in = 2131363516;
    public static final int src_over = 2131363517;
    public static final int start = 2131363523;
    public static final int state_aspect_ratio = 2131363527;
    public static final int state_rotate = 2131363528;
    public static final int state_scale = 2131363529;
    public static final int submenuarrow = 2131363542;
    public static final int submit_area = 2131363543;
    public static final int tabMode = 2131363558;
    /**
     * The thirteen tag_ constants run consecutively from 2131363562 to 2131363574 in name order,
     * so tag_accessibility_actions is the lowest and tag_window_insets_animation_callback the
     * highest.
     */
    public static final int tag_accessibility_actions = 2131363562;
    public static final int tag_accessibility_clickable_spans = 2131363563;
    public static final int tag_accessibility_heading = 2131363564;
    public static final int tag_accessibility_pane_title = 2131363565;
    public static final int tag_on_apply_window_listener = 2131363566;
    public static final int tag_on_receive_content_listener = 2131363567;
    public static final int tag_on_receive_content_mime_types = 2131363568;
    public static final int tag_screen_reader_focusable = 2131363569;
    public static final int tag_state_description = 2131363570;
    public static final int tag_transition_group = 2131363571;
    public static final int tag_unhandled_key_event_manager = 2131363572;
    public static final int tag_unhandled_key_listeners = 2131363573;
    public static final int tag_window_insets_animation_callback = 2131363574;
    /**
     * text, text2, textSpacerNoButtons and textSpacerNoTitle follow byte order, with '2' (50)
     * before 'S' (83). text2 and textSpacerNoButtons differ by 2, from 2131363581 to 2131363583.
     */
    public static final int text = 2131363580;
    public static final int text2 = 2131363581;
    public static final int textSpacerNoButtons = 2131363583;
    public static final int textSpacerNoTitle = 2131363584;
    public static final int text_view_crop = 2131363593;
    public static final int text_view_rotate = 2131363594;
    public static final int text_view_scale = 2131363595;
    public static final int time = 2131363608;
    public static final int title = 2131363614;
    public static final int titleDividerNoCustom = 2131363615;
    public static final int title_template = 2131363622;
    public static final int toolbar = 2131363628;
    public static final int toolbar_title = 2131363638;
    public static final int top = 2131363639;
    public static final int topPanel = 2131363641;
    /**
     * The five transition_ values run from 2131363652 to 2131363656; the next value, ucrop, then
     * jumps 149 to 2131363805.
     */
    public static final int transition_current_scene = 2131363652;
    public static final int transition_layout_save = 2131363653;
    public static final int transition_position = 2131363654;
    public static final int transition_scene_layoutid_cache = 2131363655;
    public static final int transition_transform = 2131363656;
    public static final int ucrop = 2131363805;
    public static final int ucrop_frame = 2131363806;
    public static final int ucrop_photobox = 2131363807;
    /**
     * unchecked and uniform continue directly from the ucrop trio at 2131363808 and 2131363809,
     * but up skips to 2131363811.
     */
    public static final int unchecked = 2131363808;
    public static final int uniform = 2131363809;
    public static final int up = 2131363811;
    public static final int view_overlay = 2131363850;
    /**
     * The three view_tree_ constants are consecutive, 2131363854 to 2131363856, and sort between
     * view_overlay and visible_removing_fragment_view_tag.
     */
    public static final int view_tree_lifecycle_owner = 2131363854;
    public static final int view_tree_saved_state_registry_owner = 2131363855;
    public static final int view_tree_view_model_store_owner = 2131363856;
    public static final int visible_removing_fragment_view_tag = 2131363861;
    /**
     * wrap_content precedes wrapper_controls because '_' (95) sorts below 'p' (112). The four
     * wrapper_ values after it are consecutive, 2131363878 to 2131363881, and the last is the
     * highest value in the class.
     */
    public static final int wrap_content = 2131363876;
    public static final int wrapper_controls = 2131363878;
    public static final int wrapper_reset_rotate = 2131363879;
    public static final int wrapper_rotate_by_angle = 2131363880;
    public static final int wrapper_states = 2131363881;
}
