/*
 * Supplies a flat table of named int constants, each with its own number, for other code to read
 * by field name. The class has no methods and no state that changes after class initialization, so
 * readers need no call order. Most fields are compile-time constants assigned where declared.
 * Eleven are blank finals given their values in the static block at the end. That split decides
 * whether a reader's compiled code holds a copy of the number or loads it from this class at run
 * time. Values rise in declaration order and never repeat, with some gaps in the run.
 */
package app.res2;

/**
 * Declared final so it cannot be subclassed. Every member is static, so callers read fields as
 * Dimens.name and never need an instance. Apart from the eleven fields set in the static block,
 * every field is a constant variable. A class that reads one of those gets the number copied into
 * its own compiled form. Changing such a number therefore takes effect in a user only after that
 * user is recompiled.
 */
public final class Dimens {
    /**
     * The run starts at 2131165945 and rises by exactly one per line through 2131166003 on
     * abc_select_dialog_padding_start_material. When adding an entry, pick a number not already
     * present. No two fields here share a value, and code that looks fields up by number could not
     * tell two equal ones apart.
     */
    public static final int abc_action_bar_content_inset_material = 2131165945;
    public static final int abc_action_bar_content_inset_with_nav = 2131165946;
    public static final int abc_action_bar_default_height_material = 2131165947;
    public static final int abc_action_bar_default_padding_end_material = 2131165948;
    public static final int abc_action_bar_default_padding_start_material = 2131165949;
    public static final int abc_action_bar_elevation_material = 2131165950;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165951;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165952;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165953;
    public static final int abc_action_bar_stacked_max_height = 2131165954;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165955;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165956;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165957;
    public static final int abc_action_button_min_height_material = 2131165958;
    public static final int abc_action_button_min_width_material = 2131165959;
    public static final int abc_action_button_min_width_overflow_material = 2131165960;
    public static final int abc_alert_dialog_button_bar_height = 2131165961;
    public static final int abc_alert_dialog_button_dimen = 2131165962;
    public static final int abc_button_inset_horizontal_material = 2131165963;
    public static final int abc_button_inset_vertical_material = 2131165964;
    public static final int abc_button_padding_horizontal_material = 2131165965;
    public static final int abc_button_padding_vertical_material = 2131165966;
    public static final int abc_cascading_menus_min_smallest_width = 2131165967;
    public static final int abc_config_prefDialogWidth = 2131165968;
    public static final int abc_control_corner_material = 2131165969;
    public static final int abc_control_inset_material = 2131165970;
    public static final int abc_control_padding_material = 2131165971;
    public static final int abc_dialog_corner_radius_material = 2131165972;
    public static final int abc_dialog_fixed_height_major = 2131165973;
    public static final int abc_dialog_fixed_height_minor = 2131165974;
    public static final int abc_dialog_fixed_width_major = 2131165975;
    public static final int abc_dialog_fixed_width_minor = 2131165976;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165977;
    public static final int abc_dialog_list_padding_top_no_title = 2131165978;
    public static final int abc_dialog_min_width_major = 2131165979;
    public static final int abc_dialog_min_width_minor = 2131165980;
    public static final int abc_dialog_padding_material = 2131165981;
    public static final int abc_dialog_padding_top_material = 2131165982;
    public static final int abc_dialog_title_divider_material = 2131165983;
    /**
     * Like every field here, this holds one large integer, 2131165984, and not a fractional alpha
     * amount. Whatever the name suggests, the field only identifies an entry. Callers that need
     * the underlying quantity must get it from wherever these numbers are resolved, not from this
     * class.
     */
    public static final int abc_disabled_alpha_material_dark = 2131165984;
    public static final int abc_disabled_alpha_material_light = 2131165985;
    public static final int abc_dropdownitem_icon_width = 2131165986;
    public static final int abc_dropdownitem_text_padding_left = 2131165987;
    public static final int abc_dropdownitem_text_padding_right = 2131165988;
    public static final int abc_edit_text_inset_bottom_material = 2131165989;
    public static final int abc_edit_text_inset_horizontal_material = 2131165990;
    public static final int abc_edit_text_inset_top_material = 2131165991;
    public static final int abc_floating_window_z = 2131165992;
    public static final int abc_list_item_height_large_material = 2131165993;
    public static final int abc_list_item_height_material = 2131165994;
    public static final int abc_list_item_height_small_material = 2131165995;
    public static final int abc_list_item_padding_horizontal_material = 2131165996;
    public static final int abc_panel_menu_list_width = 2131165997;
    public static final int abc_progress_bar_height_material = 2131165998;
    public static final int abc_search_view_preferred_height = 2131165999;
    public static final int abc_search_view_preferred_width = 2131166000;
    public static final int abc_seekbar_track_background_height_material = 2131166001;
    public static final int abc_seekbar_track_progress_height_material = 2131166002;
    public static final int abc_select_dialog_padding_start_material = 2131166003;
    /**
     * The sequence jumps from 2131166003 on the line above to 2131166007. The three values
     * 2131166004 to 2131166006 belong to no field in this class. Every other field is still one
     * more than its predecessor up to abc_text_size_title_material_toolbar at 2131166025.
     */
    public static final int abc_switch_padding = 2131166007;
    public static final int abc_text_size_body_1_material = 2131166008;
    public static final int abc_text_size_body_2_material = 2131166009;
    public static final int abc_text_size_button_material = 2131166010;
    public static final int abc_text_size_caption_material = 2131166011;
    public static final int abc_text_size_display_1_material = 2131166012;
    public static final int abc_text_size_display_2_material = 2131166013;
    public static final int abc_text_size_display_3_material = 2131166014;
    public static final int abc_text_size_display_4_material = 2131166015;
    public static final int abc_text_size_headline_material = 2131166016;
    public static final int abc_text_size_large_material = 2131166017;
    public static final int abc_text_size_medium_material = 2131166018;
    public static final int abc_text_size_menu_header_material = 2131166019;
    public static final int abc_text_size_menu_material = 2131166020;
    public static final int abc_text_size_small_material = 2131166021;
    public static final int abc_text_size_subhead_material = 2131166022;
    public static final int abc_text_size_subtitle_material_toolbar = 2131166023;
    public static final int abc_text_size_title_material = 2131166024;
    public static final int abc_text_size_title_material_toolbar = 2131166025;
    /**
     * Skips 2131166026. The next line then jumps by sixteen, from 2131166027 to 2131166043.
     * Neighbouring names in the table do not mean neighbouring numbers.
     */
    public static final int action_bar_size = 2131166027;
    public static final int appcompat_dialog_background_inset = 2131166043;
    /**
     * The badge and bottom entries run consecutively from 2131166044 to 2131166050. The following
     * card entries restart at 2131166062.
     */
    public static final int badge_dot_size = 2131166044;
    public static final int badge_height = 2131166045;
    public static final int badge_horizontal_padding = 2131166046;
    public static final int badge_stroke_width = 2131166047;
    public static final int badge_text_size = 2131166048;
    public static final int bottom_ellipsis_height = 2131166049;
    public static final int bottom_text_size = 2131166050;
    public static final int cardview_compat_inset_shadow = 2131166062;
    public static final int cardview_default_elevation = 2131166063;
    public static final int cardview_default_radius = 2131166064;
    /**
     * Jumps from 2131166064 to 2131166077, then from 2131166077 to 2131166094 on the next line.
     * Code that walks this table by incrementing a number would land on values no field here
     * holds.
     */
    public static final int clock_face_margin_start = 2131166077;
    public static final int compat_button_inset_horizontal_material = 2131166094;
    public static final int compat_button_inset_vertical_material = 2131166095;
    public static final int compat_button_padding_horizontal_material = 2131166096;
    public static final int compat_button_padding_vertical_material = 2131166097;
    public static final int compat_control_corner_material = 2131166098;
    public static final int compat_notification_large_icon_max_height = 2131166099;
    public static final int compat_notification_large_icon_max_width = 2131166100;
    /**
     * Ends the initialized part of this stretch at 2131166105. The ascending order resumes through
     * the blank finals below, whose values are supplied only in the static block: 2131166106 goes
     * to default_divider_top_bottom_margin.
     */
    public static final int default_dimension = 2131166105;
    /**
     * A blank final with no initializer, so it is not a constant expression. It cannot serve as a
     * switch case label or an annotation element value. A reader loads it from this class at run
     * time rather than keeping a copy. That first access triggers Dimens's static initialization
     * if it has not run yet. The static block sets it to 2131166106, which sits between
     * default_dimension at 2131166105 and default_drawable_padding at 2131166107.
     */
    public static final int default_divider_top_bottom_margin;
    /**
     * Initialized directly to 2131166107, so, unlike the blank finals around it, this one is
     * copied into readers at compile time. Its value and 2131166116 on default_forgot_text_width
     * bracket the run of blank finals that follows.
     */
    public static final int default_drawable_padding = 2131166107;
    public static final int default_edit_text_box_height;
    public static final int default_edit_text_drawable_padding;
    public static final int default_edit_text_padding_left;
    /**
     * Blank final. The static block gives it 2131166111. As with its neighbours, its number can be
     * changed there without recompiling readers, because readers load it from this class each
     * time.
     */
    public static final int default_edit_text_text_size;
    public static final int default_error_text_margin_top;
    public static final int default_error_text_size;
    public static final int default_forgot_divider_width;
    /**
     * Last of the eight-field run; it gets 2131166115. The next declared field,
     * default_forgot_text_width, carries on at 2131166116.
     */
    public static final int default_forgot_text_size;
    public static final int default_forgot_text_width = 2131166116;
    public static final int default_icon_height = 2131166117;
    public static final int default_icon_width = 2131166118;
    /**
     * Jumps from 2131166118 on default_icon_width to 2131166122. Values 2131166119 to 2131166121
     * are unused here.
     */
    public static final int default_padding_bottom = 2131166122;
    public static final int default_padding_top = 2131166123;
    /**
     * Blank final. The static block sets it to 2131166132, and default_underline_height_error
     * below gets 2131166133. Those two values close the gap between default_padding_top at
     * 2131166123 and design_appbar_elevation at 2131166134.
     */
    public static final int default_underline_height;
    public static final int default_underline_height_error;
    /**
     * Resumes initialized constants at 2131166134. The design entries then rise one per line to
     * 2131166180 on design_textinput_caption_translate_y.
     */
    public static final int design_appbar_elevation = 2131166134;
    public static final int design_bottom_navigation_active_item_max_width = 2131166135;
    public static final int design_bottom_navigation_active_item_min_width = 2131166136;
    public static final int design_bottom_navigation_active_text_size = 2131166137;
    public static final int design_bottom_navigation_elevation = 2131166138;
    public static final int design_bottom_navigation_height = 2131166139;
    public static final int design_bottom_navigation_icon_size = 2131166140;
    public static final int design_bottom_navigation_item_max_width = 2131166141;
    public static final int design_bottom_navigation_item_min_width = 2131166142;
    public static final int design_bottom_navigation_label_padding = 2131166143;
    public static final int design_bottom_navigation_margin = 2131166144;
    public static final int design_bottom_navigation_shadow_height = 2131166145;
    public static final int design_bottom_navigation_text_size = 2131166146;
    public static final int design_bottom_sheet_elevation = 2131166147;
    public static final int design_bottom_sheet_modal_elevation = 2131166148;
    public static final int design_bottom_sheet_peek_height_min = 2131166149;
    public static final int design_fab_border_width = 2131166150;
    public static final int design_fab_elevation = 2131166151;
    public static final int design_fab_image_size = 2131166152;
    public static final int design_fab_size_mini = 2131166153;
    public static final int design_fab_size_normal = 2131166154;
    public static final int design_fab_translation_z_hovered_focused = 2131166155;
    public static final int design_fab_translation_z_pressed = 2131166156;
    public static final int design_navigation_elevation = 2131166157;
    public static final int design_navigation_icon_padding = 2131166158;
    public static final int design_navigation_icon_size = 2131166159;
    public static final int design_navigation_item_horizontal_padding = 2131166160;
    public static final int design_navigation_item_icon_padding = 2131166161;
    public static final int design_navigation_max_width = 2131166162;
    public static final int design_navigation_padding_bottom = 2131166163;
    public static final int design_navigation_separator_vertical_padding = 2131166164;
    public static final int design_snackbar_action_inline_max_width = 2131166165;
    /**
     * Holds an identifier, 2131166166, like every field here. Nothing in this class stores an
     * alpha amount despite the name.
     */
    public static final int design_snackbar_action_text_color_alpha = 2131166166;
    public static final int design_snackbar_background_corner_radius = 2131166167;
    public static final int design_snackbar_elevation = 2131166168;
    public static final int design_snackbar_extra_spacing_horizontal = 2131166169;
    public static final int design_snackbar_max_width = 2131166170;
    public static final int design_snackbar_min_width = 2131166171;
    public static final int design_snackbar_padding_horizontal = 2131166172;
    public static final int design_snackbar_padding_vertical = 2131166173;
    public static final int design_snackbar_padding_vertical_2lines = 2131166174;
    public static final int design_snackbar_text_size = 2131166175;
    public static final int design_tab_max_width = 2131166176;
    public static final int design_tab_scrollable_min_width = 2131166177;
    public static final int design_tab_text_size = 2131166178;
    public static final int design_tab_text_size_2line = 2131166179;
    public static final int design_textinput_caption_translate_y = 2131166180;
    /**
     * Skips 2131166181. After the next line, the sequence jumps by seventy, from 2131166183 to
     * 2131166253 on fastscroll_default_thickness.
     */
    public static final int disabled_alpha_material_dark = 2131166182;
    public static final int disabled_alpha_material_light = 2131166183;
    public static final int fastscroll_default_thickness = 2131166253;
    public static final int fastscroll_margin = 2131166254;
    public static final int fastscroll_minimum_range = 2131166255;
    public static final int floating_label_text_size = 2131166256;
    /**
     * Jumps from 2131166256 to 2131166266. The highlight and hint entries then run consecutively
     * to 2131166272.
     */
    public static final int highlight_alpha_material_colored = 2131166266;
    public static final int highlight_alpha_material_dark = 2131166267;
    public static final int highlight_alpha_material_light = 2131166268;
    public static final int hint_alpha_material_dark = 2131166269;
    public static final int hint_alpha_material_light = 2131166270;
    public static final int hint_pressed_alpha_material_dark = 2131166271;
    public static final int hint_pressed_alpha_material_light = 2131166272;
    /**
     * Skips 2131166273. The three entries here are 2131166274 to 2131166276, and
     * item_touch_helper_max_drag_scroll_per_frame resumes at 2131166284.
     */
    public static final int inner_components_spacing = 2131166274;
    public static final int inner_padding_left = 2131166275;
    public static final int inner_padding_right = 2131166276;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166284;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131166285;
    public static final int item_touch_helper_swipe_escape_velocity = 2131166286;
    /**
     * Skips 2131166287. The material_ entries then run without a gap from 2131166288 to 2131166315
     * on material_text_view_test_line_height_override.
     */
    public static final int material_clock_display_padding = 2131166288;
    public static final int material_clock_face_margin_top = 2131166289;
    public static final int material_clock_hand_center_dot_radius = 2131166290;
    public static final int material_clock_hand_padding = 2131166291;
    public static final int material_clock_hand_stroke_width = 2131166292;
    public static final int material_clock_number_text_size = 2131166293;
    public static final int material_clock_period_toggle_height = 2131166294;
    public static final int material_clock_period_toggle_margin_left = 2131166295;
    public static final int material_clock_period_toggle_width = 2131166296;
    public static final int material_clock_size = 2131166297;
    public static final int material_cursor_inset_bottom = 2131166298;
    public static final int material_cursor_inset_top = 2131166299;
    public static final int material_cursor_width = 2131166300;
    public static final int material_emphasis_disabled = 2131166301;
    public static final int material_emphasis_high_type = 2131166302;
    public static final int material_emphasis_medium = 2131166303;
    public static final int material_filled_edittext_font_1_3_padding_bottom = 2131166304;
    public static final int material_filled_edittext_font_1_3_padding_top = 2131166305;
    public static final int material_filled_edittext_font_2_0_padding_bottom = 2131166306;
    public static final int material_filled_edittext_font_2_0_padding_top = 2131166307;
    public static final int material_font_1_3_box_collapsed_padding_top = 2131166308;
    public static final int material_font_2_0_box_collapsed_padding_top = 2131166309;
    public static final int material_helper_text_default_padding_top = 2131166310;
    public static final int material_helper_text_font_1_3_padding_horizontal = 2131166311;
    public static final int material_helper_text_font_1_3_padding_top = 2131166312;
    public static final int material_input_text_to_prefix_suffix_padding = 2131166313;
    public static final int material_text_view_test_line_height = 2131166314;
    public static final int material_text_view_test_line_height_override = 2131166315;
    /**
     * Jumps from 2131166315 to 2131166321. The next line leaps to 2131166416, leaving 94 numbers,
     * 2131166322 to 2131166415, unused by this class.
     */
    public static final int material_timepicker_dialog_buttons_margin_top = 2131166321;
    /**
     * Starts the mtrl_ block at 2131166416. It rises one per line to 2131166445 on
     * mtrl_btn_letter_spacing, then skips 2131166446.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131166416;
    public static final int mtrl_alert_dialog_background_inset_end = 2131166417;
    public static final int mtrl_alert_dialog_background_inset_start = 2131166418;
    public static final int mtrl_alert_dialog_background_inset_top = 2131166419;
    public static final int mtrl_alert_dialog_picker_background_inset = 2131166420;
    public static final int mtrl_badge_horizontal_edge_offset = 2131166421;
    public static final int mtrl_badge_long_text_horizontal_padding = 2131166422;
    public static final int mtrl_badge_radius = 2131166423;
    public static final int mtrl_badge_text_horizontal_edge_offset = 2131166424;
    public static final int mtrl_badge_text_size = 2131166425;
    public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131166426;
    public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131166427;
    public static final int mtrl_badge_with_text_radius = 2131166428;
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166429;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 2131166430;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166431;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166432;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166433;
    public static final int mtrl_bottomappbar_height = 2131166434;
    public static final int mtrl_btn_corner_radius = 2131166435;
    public static final int mtrl_btn_dialog_btn_min_width = 2131166436;
    public static final int mtrl_btn_disabled_elevation = 2131166437;
    public static final int mtrl_btn_disabled_z = 2131166438;
    public static final int mtrl_btn_elevation = 2131166439;
    public static final int mtrl_btn_focused_z = 2131166440;
    public static final int mtrl_btn_hovered_z = 2131166441;
    public static final int mtrl_btn_icon_btn_padding_left = 2131166442;
    public static final int mtrl_btn_icon_padding = 2131166443;
    public static final int mtrl_btn_inset = 2131166444;
    public static final int mtrl_btn_letter_spacing = 2131166445;
    /**
     * Continues at 2131166447 after the skipped 2131166446. The run then climbs without a gap to
     * 2131166543 on mtrl_min_touch_target_size.
     */
    public static final int mtrl_btn_padding_bottom = 2131166447;
    public static final int mtrl_btn_padding_left = 2131166448;
    public static final int mtrl_btn_padding_right = 2131166449;
    public static final int mtrl_btn_padding_top = 2131166450;
    public static final int mtrl_btn_pressed_z = 2131166451;
    public static final int mtrl_btn_snackbar_margin_horizontal = 2131166452;
    public static final int mtrl_btn_stroke_size = 2131166453;
    public static final int mtrl_btn_text_btn_icon_padding = 2131166454;
    public static final int mtrl_btn_text_btn_padding_left = 2131166455;
    public static final int mtrl_btn_text_btn_padding_right = 2131166456;
    public static final int mtrl_btn_text_size = 2131166457;
    public static final int mtrl_btn_z = 2131166458;
    public static final int mtrl_calendar_action_confirm_button_min_width = 2131166459;
    public static final int mtrl_calendar_action_height = 2131166460;
    public static final int mtrl_calendar_action_padding = 2131166461;
    public static final int mtrl_calendar_bottom_padding = 2131166462;
    public static final int mtrl_calendar_content_padding = 2131166463;
    public static final int mtrl_calendar_day_corner = 2131166464;
    public static final int mtrl_calendar_day_height = 2131166465;
    public static final int mtrl_calendar_day_horizontal_padding = 2131166466;
    public static final int mtrl_calendar_day_today_stroke = 2131166467;
    public static final int mtrl_calendar_day_vertical_padding = 2131166468;
    public static final int mtrl_calendar_day_width = 2131166469;
    public static final int mtrl_calendar_days_of_week_height = 2131166470;
    public static final int mtrl_calendar_dialog_background_inset = 2131166471;
    public static final int mtrl_calendar_header_content_padding = 2131166472;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166473;
    public static final int mtrl_calendar_header_divider_thickness = 2131166474;
    public static final int mtrl_calendar_header_height = 2131166475;
    public static final int mtrl_calendar_header_height_fullscreen = 2131166476;
    public static final int mtrl_calendar_header_selection_line_height = 2131166477;
    public static final int mtrl_calendar_header_text_padding = 2131166478;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166479;
    public static final int mtrl_calendar_header_toggle_margin_top = 2131166480;
    public static final int mtrl_calendar_landscape_header_width = 2131166481;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166482;
    public static final int mtrl_calendar_month_horizontal_padding = 2131166483;
    public static final int mtrl_calendar_month_vertical_padding = 2131166484;
    public static final int mtrl_calendar_navigation_bottom_padding = 2131166485;
    public static final int mtrl_calendar_navigation_height = 2131166486;
    public static final int mtrl_calendar_navigation_top_padding = 2131166487;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166488;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166489;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166490;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166491;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166492;
    public static final int mtrl_calendar_text_input_padding_top = 2131166493;
    public static final int mtrl_calendar_title_baseline_to_top = 2131166494;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166495;
    public static final int mtrl_calendar_year_corner = 2131166496;
    public static final int mtrl_calendar_year_height = 2131166497;
    public static final int mtrl_calendar_year_horizontal_padding = 2131166498;
    public static final int mtrl_calendar_year_vertical_padding = 2131166499;
    public static final int mtrl_calendar_year_width = 2131166500;
    public static final int mtrl_card_checked_icon_margin = 2131166501;
    public static final int mtrl_card_checked_icon_size = 2131166502;
    public static final int mtrl_card_corner_radius = 2131166503;
    public static final int mtrl_card_dragged_z = 2131166504;
    public static final int mtrl_card_elevation = 2131166505;
    public static final int mtrl_card_spacing = 2131166506;
    public static final int mtrl_chip_pressed_translation_z = 2131166507;
    public static final int mtrl_chip_text_size = 2131166508;
    public static final int mtrl_edittext_rectangle_top_offset = 2131166509;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131166510;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166511;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166512;
    public static final int mtrl_extended_fab_bottom_padding = 2131166513;
    public static final int mtrl_extended_fab_corner_radius = 2131166514;
    public static final int mtrl_extended_fab_disabled_elevation = 2131166515;
    public static final int mtrl_extended_fab_disabled_translation_z = 2131166516;
    public static final int mtrl_extended_fab_elevation = 2131166517;
    public static final int mtrl_extended_fab_end_padding = 2131166518;
    public static final int mtrl_extended_fab_end_padding_icon = 2131166519;
    public static final int mtrl_extended_fab_icon_size = 2131166520;
    public static final int mtrl_extended_fab_icon_text_spacing = 2131166521;
    public static final int mtrl_extended_fab_min_height = 2131166522;
    public static final int mtrl_extended_fab_min_width = 2131166523;
    public static final int mtrl_extended_fab_start_padding = 2131166524;
    public static final int mtrl_extended_fab_start_padding_icon = 2131166525;
    public static final int mtrl_extended_fab_top_padding = 2131166526;
    public static final int mtrl_extended_fab_translation_z_base = 2131166527;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166528;
    public static final int mtrl_extended_fab_translation_z_pressed = 2131166529;
    public static final int mtrl_fab_elevation = 2131166530;
    public static final int mtrl_fab_min_touch_target = 2131166531;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131166532;
    public static final int mtrl_fab_translation_z_pressed = 2131166533;
    public static final int mtrl_high_ripple_default_alpha = 2131166534;
    public static final int mtrl_high_ripple_focused_alpha = 2131166535;
    public static final int mtrl_high_ripple_hovered_alpha = 2131166536;
    public static final int mtrl_high_ripple_pressed_alpha = 2131166537;
    public static final int mtrl_large_touch_target = 2131166538;
    public static final int mtrl_low_ripple_default_alpha = 2131166539;
    public static final int mtrl_low_ripple_focused_alpha = 2131166540;
    public static final int mtrl_low_ripple_hovered_alpha = 2131166541;
    public static final int mtrl_low_ripple_pressed_alpha = 2131166542;
    public static final int mtrl_min_touch_target_size = 2131166543;
    /**
     * Jumps from 2131166543 to 2131166546, skipping two values. The navigation entries then run
     * consecutively to 2131166551.
     */
    public static final int mtrl_navigation_elevation = 2131166546;
    public static final int mtrl_navigation_item_horizontal_padding = 2131166547;
    public static final int mtrl_navigation_item_icon_padding = 2131166548;
    public static final int mtrl_navigation_item_icon_size = 2131166549;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166550;
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131166551;
    /**
     * Jumps from 2131166551 to 2131166561. From here the mtrl_ and notification_ entries rise one
     * per line without a break to 2131166625 on notification_top_pad_large_text.
     */
    public static final int mtrl_progress_circular_inset = 2131166561;
    public static final int mtrl_progress_circular_inset_extra_small = 2131166562;
    public static final int mtrl_progress_circular_inset_medium = 2131166563;
    public static final int mtrl_progress_circular_inset_small = 2131166564;
    public static final int mtrl_progress_circular_radius = 2131166565;
    public static final int mtrl_progress_circular_size = 2131166566;
    public static final int mtrl_progress_circular_size_extra_small = 2131166567;
    public static final int mtrl_progress_circular_size_medium = 2131166568;
    public static final int mtrl_progress_circular_size_small = 2131166569;
    public static final int mtrl_progress_circular_track_thickness_extra_small = 2131166570;
    public static final int mtrl_progress_circular_track_thickness_medium = 2131166571;
    public static final int mtrl_progress_circular_track_thickness_small = 2131166572;
    public static final int mtrl_progress_indicator_full_rounded_corner_radius = 2131166573;
    public static final int mtrl_progress_track_thickness = 2131166574;
    public static final int mtrl_shape_corner_size_large_component = 2131166575;
    public static final int mtrl_shape_corner_size_medium_component = 2131166576;
    public static final int mtrl_shape_corner_size_small_component = 2131166577;
    public static final int mtrl_slider_halo_radius = 2131166578;
    public static final int mtrl_slider_label_padding = 2131166579;
    public static final int mtrl_slider_label_radius = 2131166580;
    public static final int mtrl_slider_label_square_side = 2131166581;
    public static final int mtrl_slider_thumb_elevation = 2131166582;
    public static final int mtrl_slider_thumb_radius = 2131166583;
    public static final int mtrl_slider_track_height = 2131166584;
    public static final int mtrl_slider_track_side_padding = 2131166585;
    public static final int mtrl_slider_track_top = 2131166586;
    public static final int mtrl_slider_widget_height = 2131166587;
    /**
     * Another alpha-named field that holds only the identifier 2131166588, consecutive with its
     * snackbar neighbours at 2131166589 and 2131166590.
     */
    public static final int mtrl_snackbar_action_text_color_alpha = 2131166588;
    public static final int mtrl_snackbar_background_corner_radius = 2131166589;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166590;
    public static final int mtrl_snackbar_margin = 2131166591;
    public static final int mtrl_snackbar_message_margin_horizontal = 2131166592;
    public static final int mtrl_snackbar_padding_horizontal = 2131166593;
    public static final int mtrl_switch_thumb_elevation = 2131166594;
    public static final int mtrl_textinput_box_corner_radius_medium = 2131166595;
    public static final int mtrl_textinput_box_corner_radius_small = 2131166596;
    public static final int mtrl_textinput_box_label_cutout_padding = 2131166597;
    public static final int mtrl_textinput_box_stroke_width_default = 2131166598;
    public static final int mtrl_textinput_box_stroke_width_focused = 2131166599;
    public static final int mtrl_textinput_counter_margin_start = 2131166600;
    public static final int mtrl_textinput_end_icon_margin_start = 2131166601;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131166602;
    public static final int mtrl_textinput_start_icon_margin_end = 2131166603;
    public static final int mtrl_toolbar_default_height = 2131166604;
    public static final int mtrl_tooltip_arrowSize = 2131166605;
    public static final int mtrl_tooltip_cornerSize = 2131166606;
    public static final int mtrl_tooltip_minHeight = 2131166607;
    public static final int mtrl_tooltip_minWidth = 2131166608;
    public static final int mtrl_tooltip_padding = 2131166609;
    public static final int mtrl_transition_shared_axis_slide_distance = 2131166610;
    /**
     * Carries straight on from mtrl_transition_shared_axis_slide_distance at 2131166610. The mtrl_
     * and notification_ entries share one unbroken sequence.
     */
    public static final int notification_action_icon_size = 2131166611;
    public static final int notification_action_text_size = 2131166612;
    public static final int notification_big_circle_margin = 2131166613;
    public static final int notification_content_margin_start = 2131166614;
    public static final int notification_large_icon_height = 2131166615;
    public static final int notification_large_icon_width = 2131166616;
    public static final int notification_main_column_padding_top = 2131166617;
    public static final int notification_media_narrow_margin = 2131166618;
    public static final int notification_right_icon_size = 2131166619;
    public static final int notification_right_side_padding_top = 2131166620;
    public static final int notification_small_icon_background_padding = 2131166621;
    public static final int notification_small_icon_size_as_large = 2131166622;
    public static final int notification_subtext_size = 2131166623;
    public static final int notification_top_pad = 2131166624;
    public static final int notification_top_pad_large_text = 2131166625;
    /**
     * Jumps from 2131166625 to 2131166674. The next two fields are also isolated: 2131166678, then
     * 2131166690.
     */
    public static final int sp_action_bar_height = 2131166674;
    public static final int test_mtrl_calendar_day_cornerSize = 2131166678;
    /**
     * Starts the last consecutive run, 2131166690 through 2131166697. The largest value in the
     * class sits on tooltip_y_offset_touch at the end of the declarations.
     */
    public static final int tooltip_corner_radius = 2131166690;
    public static final int tooltip_horizontal_padding = 2131166691;
    public static final int tooltip_margin = 2131166692;
    public static final int tooltip_precise_anchor_extra_offset = 2131166693;
    public static final int tooltip_precise_anchor_threshold = 2131166694;
    public static final int tooltip_vertical_padding = 2131166695;
    public static final int tooltip_y_offset_non_touch = 2131166696;
    /**
     * Last declared field. Because values ascend, a new entry with a number above 2131166697
     * belongs after this line to keep the order.
     */
    public static final int tooltip_y_offset_touch = 2131166697;

    static {
        // Each blank final above must be assigned exactly once here. Dropping a line, or assigning
        // the same field twice, is a compile error. The block runs once, during Dimens's class
        // initialization, before any outside read of these eleven fields returns. Reads of the
        // initialized constants from other classes are copied in at compile time and do not start
        // that initialization.
        default_divider_top_bottom_margin = 2131166106;
        default_edit_text_box_height = 2131166108;
        default_edit_text_drawable_padding = 2131166109;
        default_edit_text_padding_left = 2131166110;
        default_edit_text_text_size = 2131166111;
        default_error_text_margin_top = 2131166112;
        default_error_text_size = 2131166113;
        default_forgot_divider_width = 2131166114;
        default_forgot_text_size = 2131166115;
        // The gap from 2131166115 to 2131166132 means these two values do not continue the run
        // above. They fill the space between 2131166123 and 2131166134 in the declaration order.
        default_underline_height = 2131166132;
        default_underline_height_error = 2131166133;
    }
}
