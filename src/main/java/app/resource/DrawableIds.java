/*
 * Defines a fixed table of named int constants, with no methods and no instance state; callers
 * read each value as a static field. Names and values follow the same order: names rise in ASCII
 * order and values rise strictly from top to bottom, so each value belongs to exactly one name and
 * sorting by either key gives the same sequence. The values are not contiguous. They start at
 * 2131230729 and end at 2131234440, so the 342 fields cover only part of the 3712 numbers in that
 * span. Each field is a compile-time constant, so Java copies its value into every class that
 * reads it when that class is compiled.
 */
package app.resource;

/**
 * The class is final, so no subclass can add or shadow fields. Every member is a static final int
 * initialized with a literal, so each is a constant expression. Each can serve as a case label in
 * a switch, and because no two values are equal, a switch over any set of these fields compiles
 * without duplicate-label errors. Changing a value here does not reach callers already compiled
 * against the old value until they are recompiled too.
 */
public final class DrawableIds
{
    /**
     * The lowest value in the table, 2131230729, begins the first contiguous run. Lines from here
     * to abc_vector_test each add exactly one to the previous value. Tracing it: 79 fields
     * starting at 2131230729 end at 2131230729 + 78 = 2131230807. Within this run, a field's
     * offset from the start equals its value minus 2131230729. For example, abc_btn_check_material
     * at 2131230732 sits at offset 3.
     */
    public static final int abc_ab_share_pack_mtrl_alpha                           = 2131230729;
    public static final int abc_action_bar_item_background_material                = 2131230730;
    public static final int abc_btn_borderless_material                            = 2131230731;
    public static final int abc_btn_check_material                                 = 2131230732;
    public static final int abc_btn_check_material_anim                            = 2131230733;
    public static final int abc_btn_check_to_on_mtrl_000                           = 2131230734;
    public static final int abc_btn_check_to_on_mtrl_015                           = 2131230735;
    public static final int abc_btn_colored_material                               = 2131230736;
    public static final int abc_btn_default_mtrl_shape                             = 2131230737;
    public static final int abc_btn_radio_material                                 = 2131230738;
    public static final int abc_btn_radio_material_anim                            = 2131230739;
    public static final int abc_btn_radio_to_on_mtrl_000                           = 2131230740;
    public static final int abc_btn_radio_to_on_mtrl_015                           = 2131230741;
    public static final int abc_btn_switch_to_on_mtrl_00001                        = 2131230742;
    public static final int abc_btn_switch_to_on_mtrl_00012                        = 2131230743;
    public static final int abc_cab_background_internal_bg                         = 2131230744;
    public static final int abc_cab_background_top_material                        = 2131230745;
    public static final int abc_cab_background_top_mtrl_alpha                      = 2131230746;
    public static final int abc_control_background_material                        = 2131230747;
    public static final int abc_dialog_material_background                         = 2131230748;
    public static final int abc_edit_text_material                                 = 2131230749;
    public static final int abc_ic_ab_back_material                                = 2131230750;
    public static final int abc_ic_arrow_drop_right_black_24dp                     = 2131230751;
    public static final int abc_ic_clear_material                                  = 2131230752;
    public static final int abc_ic_commit_search_api_mtrl_alpha                    = 2131230753;
    public static final int abc_ic_go_search_api_material                          = 2131230754;
    public static final int abc_ic_menu_copy_mtrl_am_alpha                         = 2131230755;
    public static final int abc_ic_menu_cut_mtrl_alpha                             = 2131230756;
    public static final int abc_ic_menu_overflow_material                          = 2131230757;
    public static final int abc_ic_menu_paste_mtrl_am_alpha                        = 2131230758;
    public static final int abc_ic_menu_selectall_mtrl_alpha                       = 2131230759;
    public static final int abc_ic_menu_share_mtrl_alpha                           = 2131230760;
    public static final int abc_ic_search_api_material                             = 2131230761;
    public static final int abc_ic_voice_search_api_material                       = 2131230762;
    public static final int abc_item_background_holo_dark                          = 2131230763;
    public static final int abc_item_background_holo_light                         = 2131230764;
    public static final int abc_list_divider_material                              = 2131230765;
    public static final int abc_list_divider_mtrl_alpha                            = 2131230766;
    public static final int abc_list_focused_holo                                  = 2131230767;
    public static final int abc_list_longpressed_holo                              = 2131230768;
    public static final int abc_list_pressed_holo_dark                             = 2131230769;
    public static final int abc_list_pressed_holo_light                            = 2131230770;
    public static final int abc_list_selector_background_transition_holo_dark      = 2131230771;
    public static final int abc_list_selector_background_transition_holo_light     = 2131230772;
    public static final int abc_list_selector_disabled_holo_dark                   = 2131230773;
    public static final int abc_list_selector_disabled_holo_light                  = 2131230774;
    public static final int abc_list_selector_holo_dark                            = 2131230775;
    public static final int abc_list_selector_holo_light                           = 2131230776;
    public static final int abc_menu_hardkey_panel_mtrl_mult                       = 2131230777;
    public static final int abc_popup_background_mtrl_mult                         = 2131230778;
    public static final int abc_ratingbar_indicator_material                       = 2131230779;
    public static final int abc_ratingbar_material                                 = 2131230780;
    public static final int abc_ratingbar_small_material                           = 2131230781;
    public static final int abc_scrubber_control_off_mtrl_alpha                    = 2131230782;
    public static final int abc_scrubber_control_to_pressed_mtrl_000               = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_005               = 2131230784;
    public static final int abc_scrubber_primary_mtrl_alpha                        = 2131230785;
    public static final int abc_scrubber_track_mtrl_alpha                          = 2131230786;
    public static final int abc_seekbar_thumb_material                             = 2131230787;
    public static final int abc_seekbar_tick_mark_material                         = 2131230788;
    public static final int abc_seekbar_track_material                             = 2131230789;
    public static final int abc_spinner_mtrl_am_alpha                              = 2131230790;
    public static final int abc_spinner_textfield_background_material              = 2131230791;
    public static final int abc_star_black_48dp                                    = 2131230792;
    public static final int abc_star_half_black_48dp                               = 2131230793;
    public static final int abc_switch_thumb_material                              = 2131230794;
    public static final int abc_switch_track_mtrl_alpha                            = 2131230795;
    public static final int abc_tab_indicator_material                             = 2131230796;
    public static final int abc_tab_indicator_mtrl_alpha                           = 2131230797;
    public static final int abc_text_cursor_material                               = 2131230798;
    public static final int abc_text_select_handle_left_mtrl                       = 2131230799;
    public static final int abc_text_select_handle_middle_mtrl                     = 2131230800;
    public static final int abc_text_select_handle_right_mtrl                      = 2131230801;
    public static final int abc_textfield_activated_mtrl_alpha                     = 2131230802;
    public static final int abc_textfield_default_mtrl_alpha                       = 2131230803;
    public static final int abc_textfield_search_activated_mtrl_alpha              = 2131230804;
    public static final int abc_textfield_search_default_mtrl_alpha                = 2131230805;
    public static final int abc_textfield_search_material                          = 2131230806;
    /**
     * Ends the first contiguous run at 2131230807. The next value is twenty higher, so nothing in
     * this class can rely on the abc_ block and the block after it being adjacent.
     */
    public static final int abc_vector_test                                        = 2131230807;
    /**
     * The value jumps from 2131230807 to 2131230827, a gap of 20. That leaves the 19 numbers
     * 2131230808 through 2131230826 with no name in this class. A range test written as low <= v
     * <= high across this point would accept numbers that no field here defines.
     */
    public static final int amu_bubble_mask                                        = 2131230827;
    public static final int amu_bubble_shadow                                      = 2131230828;
    /**
     * The value jumps by 650, from 2131230828 to 2131231478. This is the second-largest gap in the
     * table, so values on either side of it are far apart even though the names sit next to each
     * other alphabetically.
     */
    public static final int avd_hide_password                                      = 2131231478;
    public static final int avd_show_password                                      = 2131231479;
    /**
     * The value steps up by 68, from 2131231479 to 2131231547. The bs_ fields that follow then run
     * contiguously through 2131231553.
     */
    public static final int bottom_shadow2                                         = 2131231547;
    public static final int bs_ic_clear                                            = 2131231548;
    public static final int bs_ic_clear_light                                      = 2131231549;
    public static final int bs_ic_more                                             = 2131231550;
    public static final int bs_ic_more_light                                       = 2131231551;
    public static final int bs_list_dark_selector                                  = 2131231552;
    public static final int bs_list_selector                                       = 2131231553;
    /**
     * The value skips exactly one number here: 2131231554 lies between bs_list_selector at
     * 2131231553 and this field at 2131231555. The four btn_checkbox_ fields then run contiguously
     * up to 2131231558.
     */
    public static final int btn_checkbox_checked_mtrl                              = 2131231555;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation       = 2131231556;
    public static final int btn_checkbox_unchecked_mtrl                            = 2131231557;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation       = 2131231558;
    /**
     * Four numbers are skipped here, 2131231559 through 2131231562, before the btn_radio_ fields.
     * Those four then run contiguously from 2131231563 to 2131231566. The checkbox and radio
     * groups therefore do not form one unbroken block.
     */
    public static final int btn_radio_off_mtrl                                     = 2131231563;
    public static final int btn_radio_off_to_on_mtrl_animation                     = 2131231564;
    public static final int btn_radio_on_mtrl                                      = 2131231565;
    public static final int btn_radio_on_to_off_mtrl_animation                     = 2131231566;
    /**
     * The value steps up by 7, from 2131231566 to 2131231573. The two cameraview_ fields are
     * adjacent, at 2131231573 and 2131231574.
     */
    public static final int cameraview_focus_marker_fill                           = 2131231573;
    public static final int cameraview_focus_marker_outline                        = 2131231574;
    /**
     * A gap of 50 follows, from 2131231574 to 2131231624. Then 19 contiguous fields run from here
     * through common_google_signin_btn_text_light_normal_background, at 2131231624 through
     * 2131231642. Tracing it: 2131231624 + 18 = 2131231642.
     */
    public static final int common_full_open_on_phone                              = 2131231624;
    public static final int common_google_signin_btn_icon_dark                     = 2131231625;
    public static final int common_google_signin_btn_icon_dark_focused             = 2131231626;
    public static final int common_google_signin_btn_icon_dark_normal              = 2131231627;
    public static final int common_google_signin_btn_icon_dark_normal_background   = 2131231628;
    public static final int common_google_signin_btn_icon_disabled                 = 2131231629;
    public static final int common_google_signin_btn_icon_light                    = 2131231630;
    public static final int common_google_signin_btn_icon_light_focused            = 2131231631;
    public static final int common_google_signin_btn_icon_light_normal             = 2131231632;
    public static final int common_google_signin_btn_icon_light_normal_background  = 2131231633;
    public static final int common_google_signin_btn_text_dark                     = 2131231634;
    public static final int common_google_signin_btn_text_dark_focused             = 2131231635;
    public static final int common_google_signin_btn_text_dark_normal              = 2131231636;
    public static final int common_google_signin_btn_text_dark_normal_background   = 2131231637;
    public static final int common_google_signin_btn_text_disabled                 = 2131231638;
    public static final int common_google_signin_btn_text_light                    = 2131231639;
    public static final int common_google_signin_btn_text_light_focused            = 2131231640;
    public static final int common_google_signin_btn_text_light_normal             = 2131231641;
    public static final int common_google_signin_btn_text_light_normal_background  = 2131231642;
    /**
     * The values 2131231643 and 2131231644 are skipped. From here through
     * design_snackbar_background, six fields run contiguously from 2131231645 to 2131231650.
     */
    public static final int debug_icon2                                            = 2131231645;
    public static final int design_fab_background                                  = 2131231646;
    public static final int design_ic_visibility                                   = 2131231647;
    public static final int design_ic_visibility_off                               = 2131231648;
    public static final int design_password_eye                                    = 2131231649;
    public static final int design_snackbar_background                             = 2131231650;
    /**
     * A gap of 129 separates 2131231650 from 2131231779. The two fab_bg_ values that follow are
     * adjacent.
     */
    public static final int fab_bg_mini                                            = 2131231779;
    public static final int fab_bg_normal                                          = 2131231780;
    /**
     * The value steps from 2131231780 to 2131231783, skipping two numbers. The next three fields
     * then each add one, up to 2131231786.
     */
    public static final int fold_anchor                                            = 2131231783;
    public static final int googleg_disabled_color_18                              = 2131231784;
    public static final int googleg_standard_color_18                              = 2131231785;
    public static final int gray_circle_bg                                         = 2131231786;
    /**
     * Gaps widen between single fields here. The step is 25 to reach 2131231811, then 18 to the
     * next field at 2131231829. Neither of these two values has a neighbour one away from it in
     * this class.
     */
    public static final int ic_clock_black_24dp                                    = 2131231811;
    public static final int ic_keyboard_black_24dp                                 = 2131231829;
    /**
     * The value steps up by 8 from 2131231829. The four ic_mtrl_ fields then run contiguously from
     * 2131231837 to 2131231840.
     */
    public static final int ic_mtrl_checked_circle                                 = 2131231837;
    public static final int ic_mtrl_chip_checked_black                             = 2131231838;
    public static final int ic_mtrl_chip_checked_circle                            = 2131231839;
    public static final int ic_mtrl_chip_close_circle                              = 2131231840;
    /**
     * A gap of 58 precedes this value, 2131231898. The next field, item_background, is 11 higher
     * at 2131231909.
     */
    public static final int icon_seek_bar                                          = 2131231898;
    public static final int item_background                                        = 2131231909;
    /**
     * The value rises by 6 from 2131231909. Then ten contiguous fields run through
     * material_ic_menu_arrow_up_black_24dp, from 2131231915 to 2131231924.
     */
    public static final int material_cursor_drawable                               = 2131231915;
    public static final int material_ic_calendar_black_24dp                        = 2131231916;
    public static final int material_ic_clear_black_24dp                           = 2131231917;
    public static final int material_ic_edit_black_24dp                            = 2131231918;
    public static final int material_ic_keyboard_arrow_left_black_24dp             = 2131231919;
    public static final int material_ic_keyboard_arrow_next_black_24dp             = 2131231920;
    public static final int material_ic_keyboard_arrow_previous_black_24dp         = 2131231921;
    public static final int material_ic_keyboard_arrow_right_black_24dp            = 2131231922;
    public static final int material_ic_menu_arrow_down_black_24dp                 = 2131231923;
    public static final int material_ic_menu_arrow_up_black_24dp                   = 2131231924;
    /**
     * Two numbers are skipped here, then thirteen md_ fields run contiguously from 2131231927 to
     * 2131231939. Tracing it: 2131231927 + 12 = 2131231939.
     */
    public static final int md_bg_rounded                                          = 2131231927;
    public static final int md_btn_selected                                        = 2131231928;
    public static final int md_btn_selected_dark                                   = 2131231929;
    public static final int md_btn_selector                                        = 2131231930;
    public static final int md_btn_selector_dark                                   = 2131231931;
    public static final int md_btn_selector_ripple                                 = 2131231932;
    public static final int md_btn_selector_ripple_dark                            = 2131231933;
    public static final int md_btn_shape                                           = 2131231934;
    public static final int md_item_selected                                       = 2131231935;
    public static final int md_item_selected_dark                                  = 2131231936;
    public static final int md_selector                                            = 2131231937;
    public static final int md_selector_dark                                       = 2131231938;
    public static final int md_transparent                                         = 2131231939;
    /**
     * Starts the longest contiguous run in the table. It has 143 fields, ending at
     * media_trim_sdk_loading_circle, and covers 2131231944 to 2131232086, since 2131231944 + 142 =
     * 2131232086. Within it, subtracting 2131231944 gives a field's position. For example,
     * media_sdk_ic_back at 2131231980 is at position 36.
     */
    public static final int media_sdk_album_bg                                     = 2131231944;
    public static final int media_sdk_animated_progress_bar                        = 2131231945;
    public static final int media_sdk_background_tab                               = 2131231946;
    public static final int media_sdk_bg_bottom_tip                                = 2131231947;
    public static final int media_sdk_bg_card_outline                              = 2131231948;
    public static final int media_sdk_bg_color_gray_rect                           = 2131231949;
    public static final int media_sdk_bg_color_picker_item_ring                    = 2131231950;
    public static final int media_sdk_bg_color_picker_select_item_ring             = 2131231951;
    public static final int media_sdk_bg_common_discard                            = 2131231952;
    public static final int media_sdk_bg_edit_select_number                        = 2131231953;
    public static final int media_sdk_bg_edit_text_cursor                          = 2131231954;
    public static final int media_sdk_bg_ic_gallery                                = 2131231955;
    public static final int media_sdk_bg_magic_item_select                         = 2131231956;
    public static final int media_sdk_bg_magic_select                              = 2131231957;
    public static final int media_sdk_bg_media_preview                             = 2131231958;
    public static final int media_sdk_bg_music                                     = 2131231959;
    public static final int media_sdk_bg_music_selected                            = 2131231960;
    public static final int media_sdk_bg_photo_editor_check_highlight              = 2131231961;
    public static final int media_sdk_bg_pop                                       = 2131231962;
    public static final int media_sdk_bg_seek_bar_progress                         = 2131231963;
    public static final int media_sdk_bg_seek_bar_progress_disable                 = 2131231964;
    public static final int media_sdk_bg_template_replace                          = 2131231965;
    public static final int media_sdk_bg_template_source                           = 2131231966;
    public static final int media_sdk_bg_tip                                       = 2131231967;
    public static final int media_sdk_bg_top_tip                                   = 2131231968;
    public static final int media_sdk_bottom_shadow                                = 2131231969;
    public static final int media_sdk_color_picker_color_selector                  = 2131231970;
    public static final int media_sdk_color_picker_normal_item                     = 2131231971;
    public static final int media_sdk_color_picker_ring_selector                   = 2131231972;
    public static final int media_sdk_color_picker_selected_item                   = 2131231973;
    public static final int media_sdk_delete_back                                  = 2131231974;
    public static final int media_sdk_download_progress                            = 2131231975;
    public static final int media_sdk_folder_popup_item                            = 2131231976;
    public static final int media_sdk_gif_tag                                      = 2131231977;
    public static final int media_sdk_ic_all_music                                 = 2131231978;
    public static final int media_sdk_ic_arrow_down                                = 2131231979;
    /**
     * Position 36 in the long run, because 2131231980 - 2131231944 = 36. Its neighbours are
     * exactly one below and one above.
     */
    public static final int media_sdk_ic_back                                      = 2131231980;
    public static final int media_sdk_ic_beauty                                    = 2131231981;
    public static final int media_sdk_ic_camera                                    = 2131231982;
    public static final int media_sdk_ic_close                                     = 2131231983;
    public static final int media_sdk_ic_close_gray                                = 2131231984;
    public static final int media_sdk_ic_close_small                               = 2131231985;
    public static final int media_sdk_ic_default_gallery                           = 2131231986;
    public static final int media_sdk_ic_download_effects                          = 2131231987;
    public static final int media_sdk_ic_edit_magic                                = 2131231988;
    public static final int media_sdk_ic_edit_music                                = 2131231989;
    public static final int media_sdk_ic_edit_no_sound                             = 2131231990;
    public static final int media_sdk_ic_edit_sound                                = 2131231991;
    public static final int media_sdk_ic_edit_sticker                              = 2131231992;
    public static final int media_sdk_ic_edit_text                                 = 2131231993;
    public static final int media_sdk_ic_edit_trimmer                              = 2131231994;
    public static final int media_sdk_ic_empty_photo                               = 2131231995;
    public static final int media_sdk_ic_empty_video                               = 2131231996;
    public static final int media_sdk_ic_flash_off                                 = 2131231997;
    public static final int media_sdk_ic_flash_on                                  = 2131231998;
    public static final int media_sdk_ic_library_back                              = 2131231999;
    public static final int media_sdk_ic_library_back_red                          = 2131232000;
    public static final int media_sdk_ic_magic                                     = 2131232001;
    public static final int media_sdk_ic_multi_select                              = 2131232002;
    public static final int media_sdk_ic_multi_selected                            = 2131232003;
    public static final int media_sdk_ic_music                                     = 2131232004;
    public static final int media_sdk_ic_music_default                             = 2131232005;
    public static final int media_sdk_ic_music_delete                              = 2131232006;
    public static final int media_sdk_ic_music_local_no_content                    = 2131232007;
    public static final int media_sdk_ic_music_pause                               = 2131232008;
    public static final int media_sdk_ic_music_play                                = 2131232009;
    public static final int media_sdk_ic_music_selected                            = 2131232010;
    public static final int media_sdk_ic_music_trimmer                             = 2131232011;
    public static final int media_sdk_ic_music_trimmer_24                          = 2131232012;
    public static final int media_sdk_ic_music_unselected                          = 2131232013;
    public static final int media_sdk_ic_network_error                             = 2131232014;
    public static final int media_sdk_ic_next                                      = 2131232015;
    public static final int media_sdk_ic_notification                              = 2131232016;
    public static final int media_sdk_ic_ok                                        = 2131232017;
    public static final int media_sdk_ic_photo_editor_delete                       = 2131232018;
    public static final int media_sdk_ic_photo_editor_delete_active                = 2131232019;
    public static final int media_sdk_ic_photo_editor_text_highlight_checked       = 2131232020;
    public static final int media_sdk_ic_photo_editor_text_highlight_unchecked     = 2131232021;
    public static final int media_sdk_ic_play                                      = 2131232022;
    public static final int media_sdk_ic_preview_unchecked                         = 2131232023;
    public static final int media_sdk_ic_select_close                              = 2131232024;
    public static final int media_sdk_ic_timer_selected                            = 2131232025;
    public static final int media_sdk_ic_timer_unselect                            = 2131232026;
    public static final int media_sdk_ic_toast_import                              = 2131232027;
    public static final int media_sdk_ic_warn                                      = 2131232028;
    public static final int media_sdk_image_placeholder                            = 2131232029;
    public static final int media_sdk_layer_tab_indicator                          = 2131232030;
    public static final int media_sdk_loading_bg                                   = 2131232031;
    public static final int media_sdk_loading_circle                               = 2131232032;
    public static final int media_sdk_magic_placeholder                            = 2131232033;
    public static final int media_sdk_magic_unselect                               = 2131232034;
    public static final int media_sdk_media_preview_select_border                  = 2131232035;
    public static final int media_sdk_next_btn_selector                            = 2131232036;
    public static final int media_sdk_page_bottom_shadow                           = 2131232037;
    public static final int media_sdk_photo_editor_delete_ring_bg                  = 2131232038;
    public static final int media_sdk_photoeditor_bg_photo_editor_delete_ring      = 2131232039;
    /**
     * This name is long enough to push the assignment out of the column used by the other lines.
     * Its value, 2131232040, still sits exactly between 2131232039 and 2131232041, so the run
     * continues unbroken.
     */
    public static final int media_sdk_photoeditor_bg_photo_editor_delete_ring_active = 2131232040;
    public static final int media_sdk_photoeditor_ic_photo_editor_delete           = 2131232041;
    public static final int media_sdk_photoeditor_ic_photo_editor_delete_active    = 2131232042;
    public static final int media_sdk_photoeditor_ic_remove                        = 2131232043;
    public static final int media_sdk_photoeditor_rounded_border_tv                = 2131232044;
    public static final int media_sdk_picture_checkbox_selector                    = 2131232045;
    public static final int media_sdk_pop_background                               = 2131232046;
    public static final int media_sdk_retry_btn_selector                           = 2131232047;
    public static final int media_sdk_seek_bar_style                               = 2131232048;
    public static final int media_sdk_seek_bar_thumb                               = 2131232049;
    public static final int media_sdk_seek_thumb                                   = 2131232050;
    public static final int media_sdk_seek_thumb_disable                           = 2131232051;
    public static final int media_sdk_select_multi_bottom_shadow                   = 2131232052;
    public static final int media_sdk_selector_timer                               = 2131232053;
    public static final int media_sdk_shape_rect_ee4d2d_r2                         = 2131232054;
    public static final int media_sdk_sticker_bg_photo_editor_delete_ring          = 2131232055;
    public static final int media_sdk_sticker_bg_photo_editor_delete_ring_active   = 2131232056;
    public static final int media_sdk_tab_indicator                                = 2131232057;
    public static final int media_sdk_take_video_toast_bg                          = 2131232058;
    public static final int media_sdk_template_preview_indicator                   = 2131232059;
    public static final int media_sdk_toast_msg_bg                                 = 2131232060;
    public static final int media_sdk_top_shadow                                   = 2131232061;
    public static final int media_sdk_type_indicator                               = 2131232062;
    public static final int media_sdk_video_discard_rect                           = 2131232063;
    /**
     * The media_shape_ and media_sticker_ names continue the same run with no gap. The values stay
     * contiguous across the change of name prefix, at 2131232064 onward.
     */
    public static final int media_shape_loading_background                         = 2131232064;
    public static final int media_shape_progress_loading                           = 2131232065;
    public static final int media_sticker_bg_photo_editor_delete_ring              = 2131232066;
    public static final int media_sticker_bg_photo_editor_delete_ring_active       = 2131232067;
    public static final int media_sticker_editor_bg_magic_select                   = 2131232068;
    public static final int media_sticker_feeds_ic_placeholder                     = 2131232069;
    public static final int media_sticker_ic_photo_editor_delete                   = 2131232070;
    public static final int media_sticker_ic_photo_editor_delete_active            = 2131232071;
    public static final int media_sticker_magic_placeholder                        = 2131232072;
    public static final int media_sticker_popup_back                               = 2131232073;
    public static final int media_sticker_retry_btn_selector                       = 2131232074;
    public static final int media_sticker_story_shape_image_dialog                 = 2131232075;
    public static final int media_trim_fixed_frame_left                            = 2131232076;
    public static final int media_trim_fixed_frame_right                           = 2131232077;
    public static final int media_trim_frame_left                                  = 2131232078;
    public static final int media_trim_frame_line                                  = 2131232079;
    public static final int media_trim_frame_right                                 = 2131232080;
    public static final int media_trim_ic_close                                    = 2131232081;
    public static final int media_trim_ic_confirm                                  = 2131232082;
    public static final int media_trim_ic_default_gallery                          = 2131232083;
    public static final int media_trim_ic_video_stop                               = 2131232084;
    public static final int media_trim_next_selector                               = 2131232085;
    /**
     * Ends the long run at 2131232086. The next field is 16 higher.
     */
    public static final int media_trim_sdk_loading_circle                          = 2131232086;
    /**
     * A gap of 16 precedes this field, from 2131232086 to 2131232102. The eleven mtrl_ and
     * navigation_ fields then run contiguously up to 2131232112.
     */
    public static final int mtrl_dialog_background                                 = 2131232102;
    public static final int mtrl_dropdown_arrow                                    = 2131232103;
    public static final int mtrl_ic_arrow_drop_down                                = 2131232104;
    public static final int mtrl_ic_arrow_drop_up                                  = 2131232105;
    public static final int mtrl_ic_cancel                                         = 2131232106;
    public static final int mtrl_ic_error                                          = 2131232107;
    public static final int mtrl_navigation_bar_item_background                    = 2131232108;
    public static final int mtrl_popupmenu_background                              = 2131232109;
    public static final int mtrl_popupmenu_background_dark                         = 2131232110;
    public static final int mtrl_tabs_default_indicator                            = 2131232111;
    public static final int navigation_empty_icon                                  = 2131232112;
    /**
     * The largest gap in the table: the value jumps 2203, from 2131232112 to 2131234315. That
     * leaves the 2202 numbers from 2131232113 to 2131234314 unnamed. The gap is more than half of
     * the whole span of 3711 between the first and last values. The twelve fields from here
     * through notify_panel_notification_icon_bg then run contiguously to 2131234326.
     */
    public static final int notification_action_background                          = 2131234315;
    public static final int notification_bg                                        = 2131234316;
    public static final int notification_bg_low                                    = 2131234317;
    public static final int notification_bg_low_normal                             = 2131234318;
    public static final int notification_bg_low_pressed                            = 2131234319;
    public static final int notification_bg_normal                                 = 2131234320;
    public static final int notification_bg_normal_pressed                         = 2131234321;
    public static final int notification_icon_background                            = 2131234322;
    public static final int notification_template_icon_bg                          = 2131234323;
    public static final int notification_template_icon_low_bg                      = 2131234324;
    public static final int notification_tile_bg                                   = 2131234325;
    public static final int notify_panel_notification_icon_bg                      = 2131234326;
    /**
     * Values thin out again. This field skips 2131234327, and the next skips 2131234329 and
     * 2131234330, reaching 2131234331. The two places_powered_by_ fields are adjacent.
     */
    public static final int places_autocomplete_toolbar_shadow                     = 2131234328;
    public static final int places_powered_by_google_dark                          = 2131234331;
    public static final int places_powered_by_google_light                         = 2131234332;
    /**
     * The value steps up by 6 from 2131234332. The four quantum_ fields then run contiguously from
     * 2131234338 to 2131234341.
     */
    public static final int quantum_ic_arrow_back_grey600_24                       = 2131234338;
    public static final int quantum_ic_clear_grey600_24                            = 2131234339;
    public static final int quantum_ic_cloud_off_vd_theme_24                       = 2131234340;
    public static final int quantum_ic_search_grey600_24                           = 2131234341;
    /**
     * The steps grow between the remaining single fields: 4 to reach 2131234345, then 12 to reach
     * 2131234357.
     */
    public static final int redbox_top_border_background                           = 2131234345;
    public static final int shape_default_photo                                    = 2131234357;
    /**
     * A step of 47 from 2131234357 reaches this value. The next field is adjacent at 2131234405.
     */
    public static final int sp_sdk_action_bar_button_bg                            = 2131234404;
    public static final int sp_sdk_rounded_black                                   = 2131234405;
    /**
     * A step of 33 from 2131234405 reaches 2131234438. The last three fields then run contiguously
     * to the table's maximum.
     */
    public static final int test_custom_background                                 = 2131234438;
    public static final int tooltip_frame_dark                                     = 2131234439;
    /**
     * The highest value, 2131234440, is 16249207 below Integer.MAX_VALUE (2147483647). Every value
     * in the table is therefore a positive int, and adding the 3711 span to the lowest value
     * cannot overflow.
     */
    public static final int tooltip_frame_light                                    = 2131234440;
}
