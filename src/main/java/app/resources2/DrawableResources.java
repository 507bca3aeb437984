/*
 * Holds a flat table of named int identifiers, one public static final field per drawable name,
 * which other code reads directly wherever such an id is expected. There are no methods, so the
 * only shared state is these values and the only runtime step is class initialization. Most fields
 * are constant variables whose literal values are copied into the classes that use them at compile
 * time. Five are blank finals that the static initializer at the end fills in. Values rise
 * strictly with the alphabetical order of the names, so no two fields share an id.
 */
package app.resources2;

/**
 * Declared final so nothing can subclass it, and every member is static, so there is no
 * per-instance state and every reader sees the same values.
 */
public final class DrawableResources {
    /**
     * The sequence starts at 2131230729 and steps by one within a contiguous run of names; for
     * example, the next field is 2131230730. Editing one value by hand without checking its
     * neighbours can make two names collide.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230729;
    public static final int abc_action_bar_item_background_material = 2131230730;
    public static final int abc_btn_borderless_material = 2131230731;
    public static final int abc_btn_check_material = 2131230732;
    public static final int abc_btn_check_material_anim = 2131230733;
    /**
     * These two neighbours hold 2131230734 and 2131230735, adjacent like every pair inside a run,
     * even though their names differ only in a numeric suffix.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230734;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230735;
    public static final int abc_btn_colored_material = 2131230736;
    public static final int abc_btn_default_mtrl_shape = 2131230737;
    public static final int abc_btn_radio_material = 2131230738;
    public static final int abc_btn_radio_material_anim = 2131230739;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230740;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230741;
    /**
     * Again adjacent (2131230742 and 2131230743). Neither field's value can be worked out from the
     * digits in its name; only the literal counts.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230742;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230743;
    public static final int abc_cab_background_internal_bg = 2131230744;
    public static final int abc_cab_background_top_material = 2131230745;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230746;
    public static final int abc_control_background_material = 2131230747;
    public static final int abc_dialog_material_background = 2131230748;
    public static final int abc_edit_text_material = 2131230749;
    public static final int abc_ic_ab_back_material = 2131230750;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230751;
    public static final int abc_ic_clear_material = 2131230752;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230753;
    public static final int abc_ic_go_search_api_material = 2131230754;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230755;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230756;
    public static final int abc_ic_menu_overflow_material = 2131230757;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230758;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230759;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230760;
    public static final int abc_ic_search_api_material = 2131230761;
    public static final int abc_ic_voice_search_api_material = 2131230762;
    public static final int abc_item_background_holo_dark = 2131230763;
    public static final int abc_item_background_holo_light = 2131230764;
    public static final int abc_list_divider_material = 2131230765;
    public static final int abc_list_divider_mtrl_alpha = 2131230766;
    public static final int abc_list_focused_holo = 2131230767;
    public static final int abc_list_longpressed_holo = 2131230768;
    public static final int abc_list_pressed_holo_dark = 2131230769;
    public static final int abc_list_pressed_holo_light = 2131230770;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230771;
    public static final int abc_list_selector_background_transition_holo_light = 2131230772;
    public static final int abc_list_selector_disabled_holo_dark = 2131230773;
    public static final int abc_list_selector_disabled_holo_light = 2131230774;
    public static final int abc_list_selector_holo_dark = 2131230775;
    public static final int abc_list_selector_holo_light = 2131230776;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;
    public static final int abc_popup_background_mtrl_mult = 2131230778;
    public static final int abc_ratingbar_indicator_material = 2131230779;
    public static final int abc_ratingbar_material = 2131230780;
    public static final int abc_ratingbar_small_material = 2131230781;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230786;
    public static final int abc_seekbar_thumb_material = 2131230787;
    public static final int abc_seekbar_tick_mark_material = 2131230788;
    public static final int abc_seekbar_track_material = 2131230789;
    public static final int abc_spinner_mtrl_am_alpha = 2131230790;
    public static final int abc_spinner_textfield_background_material = 2131230791;
    public static final int abc_star_black_48dp = 2131230792;
    public static final int abc_star_half_black_48dp = 2131230793;
    public static final int abc_switch_thumb_material = 2131230794;
    public static final int abc_switch_track_mtrl_alpha = 2131230795;
    public static final int abc_tab_indicator_material = 2131230796;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230797;
    public static final int abc_text_cursor_material = 2131230798;
    public static final int abc_text_select_handle_left_mtrl = 2131230799;
    public static final int abc_text_select_handle_middle_mtrl = 2131230800;
    public static final int abc_text_select_handle_right_mtrl = 2131230801;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230804;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_material = 2131230806;
    public static final int abc_vector_test = 2131230807;
    /**
     * The sequence jumps here from 2131230807 to 2131230827, a gap of 20. Ids are therefore not
     * one dense range, and one id cannot be derived from another by adding an offset across such a
     * gap.
     */
    public static final int amu_bubble_mask = 2131230827;
    public static final int amu_bubble_shadow = 2131230828;
    /**
     * Another jump, from 2131230828 to 2131231478. Every jump still moves upward, which keeps the
     * alphabetical order of names matched to ascending values throughout the class.
     */
    public static final int avd_hide_password = 2131231478;
    public static final int avd_show_password = 2131231479;
    public static final int bottom_shadow2 = 2131231547;
    public static final int bs_ic_clear = 2131231548;
    public static final int bs_ic_clear_light = 2131231549;
    public static final int bs_ic_more = 2131231550;
    public static final int bs_ic_more_light = 2131231551;
    public static final int bs_list_dark_selector = 2131231552;
    public static final int bs_list_selector = 2131231553;
    /**
     * Skips from 2131231558 to 2131231563 between the checkbox and radio names, so even closely
     * related names may have gaps between their ids.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231555;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231556;
    public static final int btn_checkbox_unchecked_mtrl = 2131231557;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231558;
    public static final int btn_radio_off_mtrl = 2131231563;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231564;
    public static final int btn_radio_on_mtrl = 2131231565;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231566;
    /**
     * Resumes at 2131231624 after 2131231566. From here the next run of common_ names climbs by
     * one per field up to 2131231642.
     */
    public static final int common_full_open_on_phone = 2131231624;
    public static final int common_google_signin_btn_icon_dark = 2131231625;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231626;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231627;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231628;
    public static final int common_google_signin_btn_icon_disabled = 2131231629;
    public static final int common_google_signin_btn_icon_light = 2131231630;
    public static final int common_google_signin_btn_icon_light_focused = 2131231631;
    public static final int common_google_signin_btn_icon_light_normal = 2131231632;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231633;
    public static final int common_google_signin_btn_text_dark = 2131231634;
    public static final int common_google_signin_btn_text_dark_focused = 2131231635;
    public static final int common_google_signin_btn_text_dark_normal = 2131231636;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231637;
    public static final int common_google_signin_btn_text_disabled = 2131231638;
    public static final int common_google_signin_btn_text_light = 2131231639;
    public static final int common_google_signin_btn_text_light_focused = 2131231640;
    public static final int common_google_signin_btn_text_light_normal = 2131231641;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231642;
    /**
     * Follows 2131231642 with 2131231645, a gap of two, and the design_ names after it continue in
     * steps of one to 2131231650.
     */
    public static final int debug_icon2 = 2131231645;
    public static final int design_fab_background = 2131231646;
    public static final int design_ic_visibility = 2131231647;
    public static final int design_ic_visibility_off = 2131231648;
    public static final int design_password_eye = 2131231649;
    public static final int design_snackbar_background = 2131231650;
    /**
     * Jumps from 2131231650 to 2131231779, so the two fab_ fields start a new run rather than
     * continuing the one above.
     */
    public static final int fab_bg_mini = 2131231779;
    public static final int fab_bg_normal = 2131231780;
    public static final int googleg_disabled_color_18 = 2131231784;
    public static final int googleg_standard_color_18 = 2131231785;
    public static final int gray_circle_bg = 2131231786;
    public static final int ic_clock_black_24dp = 2131231811;
    public static final int ic_keyboard_black_24dp = 2131231829;
    public static final int ic_mtrl_checked_circle = 2131231837;
    public static final int ic_mtrl_chip_checked_black = 2131231838;
    public static final int ic_mtrl_chip_checked_circle = 2131231839;
    public static final int ic_mtrl_chip_close_circle = 2131231840;
    /**
     * Value 2131231909 follows 2131231840, and material_cursor_drawable at 2131231915 leaves
     * another small gap, so runs here are short.
     */
    public static final int item_background = 2131231909;
    public static final int material_cursor_drawable = 2131231915;
    public static final int material_ic_calendar_black_24dp = 2131231916;
    public static final int material_ic_clear_black_24dp = 2131231917;
    public static final int material_ic_edit_black_24dp = 2131231918;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231919;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231920;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231921;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231922;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231923;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231924;
    public static final int md_bg_rounded = 2131231927;
    public static final int md_btn_selected = 2131231928;
    public static final int md_btn_selected_dark = 2131231929;
    public static final int md_btn_selector = 2131231930;
    public static final int md_btn_selector_dark = 2131231931;
    public static final int md_btn_selector_ripple = 2131231932;
    public static final int md_btn_selector_ripple_dark = 2131231933;
    public static final int md_btn_shape = 2131231934;
    public static final int md_item_selected = 2131231935;
    public static final int md_item_selected_dark = 2131231936;
    public static final int md_selector = 2131231937;
    public static final int md_selector_dark = 2131231938;
    public static final int md_transparent = 2131231939;
    /**
     * Fields around here mix two forms. This one and its initialized neighbours are constant
     * variables, while the next two have no initializer and are set in the static block below.
     */
    public static final int media_sdk_loading_circle = 2131232032;
    /**
     * A blank final, so the compiler requires the static initializer to assign it exactly once.
     * Because it is not a constant variable, other classes read its value at run time rather than
     * getting a compiled-in copy, and it cannot serve as a switch case label.
     */
    public static final int media_sticker_bg_photo_editor_delete_ring;
    public static final int media_sticker_bg_photo_editor_delete_ring_active;
    /**
     * Resumes literal initializers at 2131232068, directly above the static block's 2131232067, so
     * both forms still share one ascending sequence.
     */
    public static final int media_sticker_editor_bg_magic_select = 2131232068;
    public static final int media_sticker_feeds_ic_placeholder = 2131232069;
    /**
     * A blank final like the two above. Its static-block value 2131232070 sits between 2131232069
     * on the field before and 2131232071 on the field after.
     */
    public static final int media_sticker_ic_photo_editor_delete;
    public static final int media_sticker_ic_photo_editor_delete_active;
    /**
     * The last of the five blank finals; it is assigned 2131232072, one below the 2131232073 of
     * the next field.
     */
    public static final int media_sticker_magic_placeholder;
    public static final int media_sticker_popup_back = 2131232073;
    public static final int media_sticker_retry_btn_selector = 2131232074;
    public static final int media_sticker_story_shape_image_dialog = 2131232075;
    public static final int mtrl_dialog_background = 2131232102;
    public static final int mtrl_dropdown_arrow = 2131232103;
    public static final int mtrl_ic_arrow_drop_down = 2131232104;
    public static final int mtrl_ic_arrow_drop_up = 2131232105;
    public static final int mtrl_ic_cancel = 2131232106;
    public static final int mtrl_ic_error = 2131232107;
    public static final int mtrl_navigation_bar_item_background = 2131232108;
    public static final int mtrl_popupmenu_background = 2131232109;
    public static final int mtrl_popupmenu_background_dark = 2131232110;
    public static final int mtrl_tabs_default_indicator = 2131232111;
    public static final int navigation_empty_icon = 2131232112;
    /**
     * The largest gap in the table, from 2131232112 on the field above to 2131234315. After it the
     * notification names climb in steps of one to 2131234326.
     */
    public static final int notification_action_background = 2131234315;
    public static final int notification_bg = 2131234316;
    public static final int notification_bg_low = 2131234317;
    public static final int notification_bg_low_normal = 2131234318;
    public static final int notification_bg_low_pressed = 2131234319;
    public static final int notification_bg_normal = 2131234320;
    public static final int notification_bg_normal_pressed = 2131234321;
    public static final int notification_icon_background = 2131234322;
    public static final int notification_template_icon_bg = 2131234323;
    public static final int notification_template_icon_low_bg = 2131234324;
    public static final int notification_tile_bg = 2131234325;
    public static final int notify_panel_notification_icon_bg = 2131234326;
    /**
     * At 2131234328, followed by 2131234331 two lines on, which skips two values even between
     * names sharing the same prefix. A shared prefix does not guarantee adjacent ids.
     */
    public static final int places_autocomplete_toolbar_shadow = 2131234328;
    public static final int places_powered_by_google_dark = 2131234331;
    public static final int places_powered_by_google_light = 2131234332;
    public static final int quantum_ic_arrow_back_grey600_24 = 2131234338;
    public static final int quantum_ic_clear_grey600_24 = 2131234339;
    public static final int quantum_ic_cloud_off_vd_theme_24 = 2131234340;
    public static final int quantum_ic_search_grey600_24 = 2131234341;
    public static final int redbox_top_border_background = 2131234345;
    /**
     * Jumps from 2131234345 to 2131234404, and the next field takes the following value,
     * 2131234405.
     */
    public static final int sp_sdk_action_bar_button_bg = 2131234404;
    public static final int sp_sdk_rounded_black = 2131234405;
    /**
     * At 2131234438, after 2131234405. The two tooltip fields that follow continue by one from
     * here.
     */
    public static final int test_custom_background = 2131234438;
    public static final int tooltip_frame_dark = 2131234439;
    /**
     * The highest value in the class, 2131234440. A name placed after it in alphabetical order
     * would need a larger value to keep the sequence ascending.
     */
    public static final int tooltip_frame_light = 2131234440;

    static {
        // Runs once, when the class is initialized. A read of any of these five fields from
        // another class triggers that initialization, whereas reads of the literal-initialized
        // fields are resolved at compile time and do not load this class at all.
        media_sticker_bg_photo_editor_delete_ring = 2131232066;
        media_sticker_bg_photo_editor_delete_ring_active = 2131232067;
        media_sticker_ic_photo_editor_delete = 2131232070;
        media_sticker_ic_photo_editor_delete_active = 2131232071;
        // Removing or repeating any of these five assignments breaks compilation, because each
        // blank final must be definitely assigned exactly once before the initializer finishes.
        media_sticker_magic_placeholder = 2131232072;
    }
}
