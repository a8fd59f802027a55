/*
 * Holds integer view ids for findViewById lookups; FooterViewHolder reads pb_loading and
 * tv_message from here. Fields with an initializer are compile-time constants, which Java copies
 * into the code that uses them, so changing one requires recompiling those users. The two assigned
 * in the static block are blank finals, so they are read from this class at run time and cannot be
 * used as switch case labels. Each trailing comment gives the same value in hex.
 */
package app.ui.base;

/**
 * Has only static fields and is never instantiated in the code shown.
 */
public final class ResourceIds {
    /**
     * Example of the hex comments: 0x7f0a0018 is 0x7f0a0000 + 24 = 2131361792 + 24 = 2131361816,
     * so a decimal value can be checked against its comment.
     */
    public static final int accessibility_action_clickable_span = 2131361816;//0x7f0a0018
    public static final int accessibility_custom_action_0 = 2131361817;//0x7f0a0019
    public static final int accessibility_custom_action_1 = 2131361818;//0x7f0a001a
    public static final int accessibility_custom_action_10 = 2131361819;//0x7f0a001b
    public static final int accessibility_custom_action_11 = 2131361820;//0x7f0a001c
    public static final int accessibility_custom_action_12 = 2131361821;//0x7f0a001d
    public static final int accessibility_custom_action_13 = 2131361822;//0x7f0a001e
    public static final int accessibility_custom_action_14 = 2131361823;//0x7f0a001f
    public static final int accessibility_custom_action_15 = 2131361824;//0x7f0a0020
    public static final int accessibility_custom_action_16 = 2131361825;//0x7f0a0021
    public static final int accessibility_custom_action_17 = 2131361826;//0x7f0a0022
    public static final int accessibility_custom_action_18 = 2131361827;//0x7f0a0023
    public static final int accessibility_custom_action_19 = 2131361828;//0x7f0a0024
    public static final int accessibility_custom_action_2 = 2131361829;//0x7f0a0025
    public static final int accessibility_custom_action_20 = 2131361830;//0x7f0a0026
    public static final int accessibility_custom_action_21 = 2131361831;//0x7f0a0027
    public static final int accessibility_custom_action_22 = 2131361832;//0x7f0a0028
    public static final int accessibility_custom_action_23 = 2131361833;//0x7f0a0029
    public static final int accessibility_custom_action_24 = 2131361834;//0x7f0a002a
    public static final int accessibility_custom_action_25 = 2131361835;//0x7f0a002b
    public static final int accessibility_custom_action_26 = 2131361836;//0x7f0a002c
    public static final int accessibility_custom_action_27 = 2131361837;//0x7f0a002d
    public static final int accessibility_custom_action_28 = 2131361838;//0x7f0a002e
    public static final int accessibility_custom_action_29 = 2131361839;//0x7f0a002f
    public static final int accessibility_custom_action_3 = 2131361840;//0x7f0a0030
    public static final int accessibility_custom_action_30 = 2131361841;//0x7f0a0031
    public static final int accessibility_custom_action_31 = 2131361842;//0x7f0a0032
    public static final int accessibility_custom_action_4 = 2131361843;//0x7f0a0033
    public static final int accessibility_custom_action_5 = 2131361844;//0x7f0a0034
    public static final int accessibility_custom_action_6 = 2131361845;//0x7f0a0035
    public static final int accessibility_custom_action_7 = 2131361846;//0x7f0a0036
    public static final int accessibility_custom_action_8 = 2131361847;//0x7f0a0037
    public static final int accessibility_custom_action_9 = 2131361848;//0x7f0a0038
    /**
     * Values are not contiguous: action_bar follows accessibility_custom_action_9 at 2131361848
     * with a gap of six, so code must not derive one id from another.
     */
    public static final int action_bar = 2131361854;//0x7f0a003e
    public static final int action_bar_activity_content = 2131361855;//0x7f0a003f
    public static final int action_bar_container = 2131361856;//0x7f0a0040
    public static final int action_bar_root = 2131361857;//0x7f0a0041
    public static final int action_bar_spinner = 2131361858;//0x7f0a0042
    public static final int action_bar_subtitle = 2131361859;//0x7f0a0043
    public static final int action_bar_title = 2131361860;//0x7f0a0044
    public static final int action_container = 2131361862;//0x7f0a0046
    public static final int action_context_bar = 2131361863;//0x7f0a0047
    public static final int action_divider = 2131361864;//0x7f0a0048
    public static final int action_image = 2131361865;//0x7f0a0049
    public static final int action_menu_divider = 2131361866;//0x7f0a004a
    public static final int action_menu_presenter = 2131361867;//0x7f0a004b
    public static final int action_mode_bar = 2131361868;//0x7f0a004c
    public static final int action_mode_bar_stub = 2131361869;//0x7f0a004d
    public static final int action_mode_close_button = 2131361870;//0x7f0a004e
    public static final int action_text = 2131361871;//0x7f0a004f
    public static final int actions = 2131361873;//0x7f0a0051
    public static final int activity_chooser_view_content = 2131361874;//0x7f0a0052
    public static final int add = 2131361879;//0x7f0a0057
    public static final int alertTitle = 2131361888;//0x7f0a0060
    public static final int async = 2131361914;//0x7f0a007a
    public static final int blocking = 2131361948;//0x7f0a009c
    public static final int buttonPanel = 2131361985;//0x7f0a00c1
    public static final int checkbox = 2131362015;//0x7f0a00df
    public static final int checked = 2131362016;//0x7f0a00e0
    public static final int chronometer = 2131362024;//0x7f0a00e8
    public static final int content = 2131362054;//0x7f0a0106
    public static final int contentPanel = 2131362056;//0x7f0a0108
    public static final int custom = 2131362086;//0x7f0a0126
    public static final int customPanel = 2131362087;//0x7f0a0127
    public static final int decor_content_parent = 2131362098;//0x7f0a0132
    public static final int default_activity_button = 2131362099;//0x7f0a0133
    public static final int dialog_button = 2131362115;//0x7f0a0143
    public static final int edit_query = 2131362157;//0x7f0a016d
    public static final int expand_activities_button = 2131362241;//0x7f0a01c1
    public static final int expanded_menu = 2131362243;//0x7f0a01c3
    public static final int forever = 2131362296;//0x7f0a01f8
    public static final int fragment_container_view_tag = 2131362298;//0x7f0a01fa
    public static final int group_divider = 2131362312;//0x7f0a0208
    public static final int home = 2131362332;//0x7f0a021c
    public static final int icon = 2131362343;//0x7f0a0227
    public static final int icon_group = 2131362345;//0x7f0a0229
    public static final int image = 2131362350;//0x7f0a022e
    public static final int immersion_fits_layout_overlap = 2131362374;//0x7f0a0246
    public static final int immersion_navigation_bar_view = 2131362375;//0x7f0a0247
    public static final int immersion_status_bar_view = 2131362376;//0x7f0a0248
    public static final int info = 2131362380;//0x7f0a024c
    public static final int italic = 2131362389;//0x7f0a0255
    public static final int item1 = 2131362390;//0x7f0a0256
    public static final int item2 = 2131362391;//0x7f0a0257
    public static final int item3 = 2131362392;//0x7f0a0258
    public static final int item4 = 2131362393;//0x7f0a0259
    public static final int item_touch_helper_previous_elevation = 2131362394;//0x7f0a025a
    /**
     * Another gap: line1 is 618 above item_touch_helper_previous_elevation, 2131363012 against
     * 2131362394.
     */
    public static final int line1 = 2131363012;//0x7f0a04c4
    public static final int line3 = 2131363013;//0x7f0a04c5
    public static final int listMode = 2131363015;//0x7f0a04c7
    public static final int list_item = 2131363016;//0x7f0a04c8
    public static final int message = 2131363097;//0x7f0a0519
    public static final int multiply = 2131363141;//0x7f0a0545
    public static final int none = 2131363153;//0x7f0a0551
    public static final int normal = 2131363154;//0x7f0a0552
    public static final int notification_background = 2131363157;//0x7f0a0555
    public static final int notification_main_column = 2131363162;//0x7f0a055a
    public static final int notification_main_column_container = 2131363163;//0x7f0a055b
    public static final int off = 2131363170;//0x7f0a0562
    public static final int on = 2131363171;//0x7f0a0563
    public static final int parentPanel = 2131363188;//0x7f0a0574
    /**
     * Declared without a value and assigned in the static block, which makes it a blank final
     * rather than a compile-time constant.
     */
    public static final int pb_loading;
    public static final int progress_circular = 2131363247;//0x7f0a05af
    public static final int progress_horizontal = 2131363248;//0x7f0a05b0
    public static final int radio = 2131363324;//0x7f0a05fc
    public static final int right_icon = 2131363362;//0x7f0a0622
    public static final int right_side = 2131363363;//0x7f0a0623
    public static final int screen = 2131363414;//0x7f0a0656
    public static final int scrollIndicatorDown = 2131363416;//0x7f0a0658
    public static final int scrollIndicatorUp = 2131363417;//0x7f0a0659
    public static final int scrollView = 2131363418;//0x7f0a065a
    public static final int search_badge = 2131363420;//0x7f0a065c
    public static final int search_bar = 2131363421;//0x7f0a065d
    public static final int search_button = 2131363422;//0x7f0a065e
    public static final int search_close_btn = 2131363423;//0x7f0a065f
    public static final int search_edit_frame = 2131363424;//0x7f0a0660
    public static final int search_go_btn = 2131363425;//0x7f0a0661
    public static final int search_mag_icon = 2131363426;//0x7f0a0662
    public static final int search_plate = 2131363427;//0x7f0a0663
    public static final int search_src_text = 2131363428;//0x7f0a0664
    public static final int search_voice_btn = 2131363429;//0x7f0a0665
    public static final int select_dialog_listview = 2131363442;//0x7f0a0672
    public static final int shortcut = 2131363464;//0x7f0a0688
    public static final int spacer = 2131363494;//0x7f0a06a6
    public static final int special_effects_controller_view_tag = 2131363495;//0x7f0a06a7
    public static final int split_action_bar = 2131363500;//0x7f0a06ac
    public static final int src_atop = 2131363515;//0x7f0a06bb
    public static final int src_in = 2131363516;//0x7f0a06bc
    public static final int src_over = 2131363517;//0x7f0a06bd
    public static final int submenuarrow = 2131363542;//0x7f0a06d6
    public static final int submit_area = 2131363543;//0x7f0a06d7
    public static final int tabMode = 2131363558;//0x7f0a06e6
    public static final int tag_accessibility_actions = 2131363562;//0x7f0a06ea
    public static final int tag_accessibility_clickable_spans = 2131363563;//0x7f0a06eb
    public static final int tag_accessibility_heading = 2131363564;//0x7f0a06ec
    public static final int tag_accessibility_pane_title = 2131363565;//0x7f0a06ed
    public static final int tag_on_apply_window_listener = 2131363566;//0x7f0a06ee
    public static final int tag_on_receive_content_listener = 2131363567;//0x7f0a06ef
    public static final int tag_on_receive_content_mime_types = 2131363568;//0x7f0a06f0
    public static final int tag_screen_reader_focusable = 2131363569;//0x7f0a06f1
    public static final int tag_state_description = 2131363570;//0x7f0a06f2
    public static final int tag_transition_group = 2131363571;//0x7f0a06f3
    public static final int tag_unhandled_key_event_manager = 2131363572;//0x7f0a06f4
    public static final int tag_unhandled_key_listeners = 2131363573;//0x7f0a06f5
    public static final int tag_window_insets_animation_callback = 2131363574;//0x7f0a06f6
    public static final int text = 2131363580;//0x7f0a06fc
    public static final int text2 = 2131363581;//0x7f0a06fd
    public static final int textSpacerNoButtons = 2131363583;//0x7f0a06ff
    public static final int textSpacerNoTitle = 2131363584;//0x7f0a0700
    public static final int time = 2131363608;//0x7f0a0718
    public static final int title = 2131363614;//0x7f0a071e
    public static final int titleDividerNoCustom = 2131363615;//0x7f0a071f
    public static final int title_template = 2131363622;//0x7f0a0726
    public static final int topPanel = 2131363641;//0x7f0a0739
    /**
     * Like pb_loading, a blank final assigned in the static block; FooterViewHolder reads it when
     * it looks up the message view.
     */
    public static final int tv_message;
    public static final int unchecked = 2131363808;//0x7f0a07e0
    public static final int uniform = 2131363809;//0x7f0a07e1
    public static final int up = 2131363811;//0x7f0a07e3
    public static final int view_tree_lifecycle_owner = 2131363854;//0x7f0a080e
    public static final int view_tree_saved_state_registry_owner = 2131363855;//0x7f0a080f
    public static final int view_tree_view_model_store_owner = 2131363856;//0x7f0a0810
    public static final int visible_removing_fragment_view_tag = 2131363861;//0x7f0a0815
    public static final int wrap_content = 2131363876;//0x7f0a0824

    static {
        // A blank static final must be assigned exactly once in a static initializer or the class
        // does not compile. The JVM runs this block before another class reads the field, so
        // FooterViewHolder never sees 0.
        pb_loading = 2131363194;//0x7f0a057a
        tv_message = 2131363752;//0x7f0a07a8
    }
}
