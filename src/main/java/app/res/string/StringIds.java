/*
 * Maps 485 symbolic names to fixed int values, so other code can refer to an entry by field name
 * instead of by number. The class has no methods and no instance state, and other code only reads
 * it. Most fields are compile-time constants that javac copies into every class that reads them.
 * Six chat_bot_ fields are blank finals filled in by the static initializer at the end, so they
 * are read from this class at run time, once it is initialized. Values rise strictly in
 * declaration order, and that order is also the alphabetical order of the names.
 */
package app.res.string;

/**
 * Declared final, so it cannot be subclassed. Every member is static, so callers write
 * StringIds.name and never need an instance. Because most fields are constant variables, a class
 * compiled against this one holds a copy of each number it used. Editing a value here therefore
 * changes nothing in a caller until that caller is recompiled too.
 */
public final class StringIds {

    /**
     * The abc_ block runs without a break from 2131951731 to 2131951757: 2131951757 − 2131951731 +
     * 1 = 27, which matches the 27 fields on these lines, so no number in that span is skipped.
     * The compiler does not check that values are distinct. A second field given an existing
     * number would compile silently and share that value.
     */
    public static final int abc_action_bar_home_description = 2131951731;
    public static final int abc_action_bar_up_description = 2131951732;
    public static final int abc_action_menu_overflow_description = 2131951733;
    public static final int abc_action_mode_done = 2131951734;
    public static final int abc_activity_chooser_view_see_all = 2131951735;
    public static final int abc_activitychooserview_choose_application = 2131951736;
    public static final int abc_capital_off = 2131951737;
    public static final int abc_capital_on = 2131951738;
    public static final int abc_menu_alt_shortcut_label = 2131951739;
    public static final int abc_menu_ctrl_shortcut_label = 2131951740;
    public static final int abc_menu_delete_shortcut_label = 2131951741;
    public static final int abc_menu_enter_shortcut_label = 2131951742;
    public static final int abc_menu_function_shortcut_label = 2131951743;
    public static final int abc_menu_meta_shortcut_label = 2131951744;
    public static final int abc_menu_shift_shortcut_label = 2131951745;
    public static final int abc_menu_space_shortcut_label = 2131951746;
    public static final int abc_menu_sym_shortcut_label = 2131951747;
    public static final int abc_prepend_shortcut_label = 2131951748;
    public static final int abc_search_hint = 2131951749;
    public static final int abc_searchview_description_clear = 2131951750;
    public static final int abc_searchview_description_query = 2131951751;
    public static final int abc_searchview_description_search = 2131951752;
    public static final int abc_searchview_description_submit = 2131951753;
    public static final int abc_searchview_description_voice = 2131951754;
    public static final int abc_shareactionprovider_share_with = 2131951755;
    public static final int abc_shareactionprovider_share_with_application = 2131951756;
    public static final int abc_toolbar_collapse_description = 2131951757;
    /**
     * The previous value is 2131951757 and this one is 2131951810, so the 52 numbers between them
     * belong to no field here. Nothing in this class reads or depends on such gaps. They only show
     * that the numbering is not dense across prefixes.
     */
    public static final int alert_description = 2131951810;
    /**
     * app_name (2131951821) and appbar_scrolling_view_behavior (2131951822) are adjacent numbers.
     * Their order follows the names, because 'p' in "app_" sorts before the second 'p' in "appb"
     * is compared against "_" versus "b".
     */
    public static final int app_name = 2131951821;
    public static final int appbar_scrolling_view_behavior = 2131951822;
    /**
     * Nine regional variants, suffixed id, ir, mm, my, ph, sg, th, tw and vn, hold the contiguous
     * values 2131951842 to 2131951850. The sz_chat_base_url_domain_live_ set further down has ten
     * variants, adding br, so a lookup by suffix built from one set does not carry over to the
     * other unchanged.
     */
    public static final int base_url_domain_live_id = 2131951842;
    public static final int base_url_domain_live_ir = 2131951843;
    public static final int base_url_domain_live_mm = 2131951844;
    public static final int base_url_domain_live_my = 2131951845;
    public static final int base_url_domain_live_ph = 2131951846;
    public static final int base_url_domain_live_sg = 2131951847;
    public static final int base_url_domain_live_th = 2131951848;
    public static final int base_url_domain_live_tw = 2131951849;
    public static final int base_url_domain_live_vn = 2131951850;
    /**
     * The names ending in _behavior are spread across the class: appbar_scrolling_view_behavior,
     * bottom_sheet_behavior, fab_transformation_scrim_behavior, fab_transformation_sheet_behavior
     * and hide_bottom_view_on_scroll_behavior. They are placed by alphabetical position of the
     * full name, not grouped by suffix, so their values are not contiguous with each other.
     */
    public static final int bottom_sheet_behavior = 2131951853;
    public static final int bottomsheet_action_expand_halfway = 2131951854;
    /**
     * bs_more (2131951855) is followed by bundle_list_title at 2131951859, leaving three unused
     * numbers between them. The next three fields then run 2131951859 to 2131951861 without a
     * break.
     */
    public static final int bs_more = 2131951855;
    public static final int bundle_list_title = 2131951859;
    public static final int business_list_title = 2131951860;
    public static final int button_description = 2131951861;
    /**
     * The cameraview_ block is contiguous from 2131951871 to 2131951893, that is 2131951893 −
     * 2131951871 + 1 = 23 values for the 23 fields on these lines. The filter names inside it are
     * ordered alphabetically, so cameraview_filter_none sits in the middle at 2131951886 rather
     * than first.
     */
    public static final int cameraview_default_autofocus_marker = 2131951871;
    public static final int cameraview_filter_autofix = 2131951872;
    public static final int cameraview_filter_black_and_white = 2131951873;
    public static final int cameraview_filter_brightness = 2131951874;
    public static final int cameraview_filter_contrast = 2131951875;
    public static final int cameraview_filter_cross_process = 2131951876;
    public static final int cameraview_filter_documentary = 2131951877;
    public static final int cameraview_filter_duotone = 2131951878;
    public static final int cameraview_filter_fill_light = 2131951879;
    public static final int cameraview_filter_gamma = 2131951880;
    public static final int cameraview_filter_grain = 2131951881;
    public static final int cameraview_filter_grayscale = 2131951882;
    public static final int cameraview_filter_hue = 2131951883;
    public static final int cameraview_filter_invert_colors = 2131951884;
    public static final int cameraview_filter_lomoish = 2131951885;
    public static final int cameraview_filter_none = 2131951886;
    public static final int cameraview_filter_posterize = 2131951887;
    public static final int cameraview_filter_saturation = 2131951888;
    public static final int cameraview_filter_sepia = 2131951889;
    public static final int cameraview_filter_sharpness = 2131951890;
    public static final int cameraview_filter_temperature = 2131951891;
    public static final int cameraview_filter_tint = 2131951892;
    public static final int cameraview_filter_vignette = 2131951893;
    /**
     * The catalyst_ block covers 2131951925 to 2131951952, so 2131951952 − 2131951925 + 1 = 28
     * values for 28 fields. It begins 31 numbers after the last cameraview_ value, 2131951893.
     */
    public static final int catalyst_change_bundle_location = 2131951925;
    public static final int catalyst_copy_button = 2131951926;
    public static final int catalyst_debug = 2131951927;
    public static final int catalyst_debug_chrome = 2131951928;
    public static final int catalyst_debug_chrome_stop = 2131951929;
    public static final int catalyst_debug_connecting = 2131951930;
    public static final int catalyst_debug_error = 2131951931;
    public static final int catalyst_debug_nuclide = 2131951932;
    public static final int catalyst_debug_nuclide_error = 2131951933;
    public static final int catalyst_debug_stop = 2131951934;
    public static final int catalyst_dismiss_button = 2131951935;
    public static final int catalyst_heap_capture = 2131951936;
    public static final int catalyst_hot_reloading = 2131951937;
    public static final int catalyst_hot_reloading_auto_disable = 2131951938;
    public static final int catalyst_hot_reloading_auto_enable = 2131951939;
    public static final int catalyst_hot_reloading_stop = 2131951940;
    public static final int catalyst_inspector = 2131951941;
    public static final int catalyst_loading_from_url = 2131951942;
    public static final int catalyst_perf_monitor = 2131951943;
    public static final int catalyst_perf_monitor_stop = 2131951944;
    public static final int catalyst_reload = 2131951945;
    public static final int catalyst_reload_button = 2131951946;
    public static final int catalyst_reload_error = 2131951947;
    public static final int catalyst_report_button = 2131951948;
    public static final int catalyst_sample_profiler_disable = 2131951949;
    public static final int catalyst_sample_profiler_enable = 2131951950;
    public static final int catalyst_settings = 2131951951;
    public static final int catalyst_settings_title = 2131951952;
    /**
     * The three character_counter_ values end at 2131951958. The six chat_bot_ fields declared
     * next take 2131951959 to 2131951964 in the static block, so ascending order holds across the
     * whole class even though those six get their values later.
     */
    public static final int character_counter_content_description = 2131951956;
    public static final int character_counter_overflowed_content_description = 2131951957;
    public static final int character_counter_pattern = 2131951958;
    /**
     * A blank final: it has no initializer here, so Java's definite-assignment rule requires the
     * static block to assign it exactly once, or the class fails to compile. It is not a constant
     * variable. It cannot serve as a switch case label or an annotation element value, and every
     * read goes through a field access that first triggers initialization of StringIds. Until that
     * initialization finishes, the field holds the int default 0.
     */
    public static final int chat_bot_close_tip_cancel;
    public static final int chat_bot_close_tip_confirm;
    public static final int chat_bot_close_tip_content;
    public static final int chat_bot_join;
    public static final int chat_bot_msg_num;
    public static final int chat_bot_queue_info;
    /**
     * chip_text at 2131951984 comes 20 numbers after the last chat_bot_ value, 2131951964. It is
     * followed by clear_text_end_icon_content_description at 2131951986, which skips 2131951985.
     */
    public static final int chip_text = 2131951984;
    public static final int clear_text_end_icon_content_description = 2131951986;
    /**
     * The com_facebook_ block spans 2131952013 to 2131952035, giving 23 values for 23 fields.
     * combobox_description then takes the next number, 2131952036. It sorts after these because
     * '_' (code 95) orders before 'b' (code 98) when "com_" is compared with "comb".
     */
    public static final int com_facebook_device_auth_instructions = 2131952013;
    public static final int com_facebook_image_download_unknown_error = 2131952014;
    public static final int com_facebook_internet_permission_error_message = 2131952015;
    public static final int com_facebook_internet_permission_error_title = 2131952016;
    public static final int com_facebook_like_button_liked = 2131952017;
    public static final int com_facebook_like_button_not_liked = 2131952018;
    public static final int com_facebook_loading = 2131952019;
    public static final int com_facebook_loginview_cancel_action = 2131952020;
    public static final int com_facebook_loginview_log_in_button = 2131952021;
    public static final int com_facebook_loginview_log_in_button_continue = 2131952022;
    public static final int com_facebook_loginview_log_in_button_long = 2131952023;
    public static final int com_facebook_loginview_log_out_action = 2131952024;
    public static final int com_facebook_loginview_log_out_button = 2131952025;
    public static final int com_facebook_loginview_logged_in_as = 2131952026;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131952027;
    public static final int com_facebook_send_button_text = 2131952028;
    public static final int com_facebook_share_button_text = 2131952029;
    public static final int com_facebook_smart_device_instructions = 2131952030;
    public static final int com_facebook_smart_device_instructions_or = 2131952031;
    public static final int com_facebook_smart_login_confirmation_cancel = 2131952032;
    public static final int com_facebook_smart_login_confirmation_continue_as = 2131952033;
    public static final int com_facebook_smart_login_confirmation_title = 2131952034;
    public static final int com_facebook_tooltip_default = 2131952035;
    public static final int combobox_description = 2131952036;
    /**
     * Fifteen common_google_play_services_ fields occupy 2131952037 to 2131952051 with no break.
     * No field holds 2131952052, and common_open_on_phone resumes at 2131952053.
     */
    public static final int common_google_play_services_enable_button = 2131952037;
    public static final int common_google_play_services_enable_text = 2131952038;
    public static final int common_google_play_services_enable_title = 2131952039;
    public static final int common_google_play_services_install_button = 2131952040;
    public static final int common_google_play_services_install_text = 2131952041;
    public static final int common_google_play_services_install_title = 2131952042;
    public static final int common_google_play_services_notification_channel_name = 2131952043;
    public static final int common_google_play_services_notification_ticker = 2131952044;
    public static final int common_google_play_services_unknown_issue = 2131952045;
    public static final int common_google_play_services_unsupported_text = 2131952046;
    public static final int common_google_play_services_update_button = 2131952047;
    public static final int common_google_play_services_update_text = 2131952048;
    public static final int common_google_play_services_update_title = 2131952049;
    public static final int common_google_play_services_updating_text = 2131952050;
    public static final int common_google_play_services_wear_update_text = 2131952051;
    public static final int common_open_on_phone = 2131952053;
    public static final int common_signin_button_text = 2131952054;
    public static final int common_signin_button_text_long = 2131952055;
    /**
     * copy_toast_msg at 2131952083 follows common_signin_button_text_long (2131952055) after a gap
     * of 27 unused numbers. The three default_ fields then run 2131952100 to 2131952102.
     */
    public static final int copy_toast_msg = 2131952083;
    public static final int default_filedownloader_notification_content = 2131952100;
    public static final int default_filedownloader_notification_title = 2131952101;
    public static final int default_progressbar = 2131952102;
    /**
     * The largest gap so far: 2131953563 − 2131952102 = 1461 between default_progressbar and
     * env_staging. env_staging, env_test and env_uat are contiguous. They are distinct from the
     * sz_chat_env_ values further down, so one set cannot be passed where the other is expected
     * and still compare equal.
     */
    public static final int env_staging = 2131953563;
    public static final int env_test = 2131953564;
    public static final int env_uat = 2131953565;
    /**
     * error_icon_content_description (2131953633) and exposed_dropdown_menu_content_description
     * (2131953785) are 152 apart. The fab_ and fallback_ fields that follow start again at
     * 2131953788.
     */
    public static final int error_icon_content_description = 2131953633;
    public static final int exposed_dropdown_menu_content_description = 2131953785;
    public static final int fab_transformation_scrim_behavior = 2131953788;
    public static final int fab_transformation_sheet_behavior = 2131953789;
    /**
     * The three fallback_menu_item_ fields and the four fan_ fields form one unbroken run,
     * 2131953792 to 2131953798, which is seven values.
     */
    public static final int fallback_menu_item_copy_link = 2131953792;
    public static final int fallback_menu_item_open_in_browser = 2131953793;
    public static final int fallback_menu_item_share_link = 2131953794;
    /**
     * The fan_ values follow alphabetical order: high 2131953795, low 2131953796, medium
     * 2131953797, off 2131953798. Comparing these numbers therefore does not rank the settings by
     * speed. Any such ordering has to be defined outside these values.
     */
    public static final int fan_high = 2131953795;
    public static final int fan_low = 2131953796;
    public static final int fan_medium = 2131953797;
    public static final int fan_off = 2131953798;
    /**
     * feed_story_create_flow_choose_gif_sticker (2131953814) and feeds_sticker_limit_tips
     * (2131953815) are adjacent. "feed_" sorts before "feeds" because '_' (95) is below 's' (115).
     */
    public static final int feed_story_create_flow_choose_gif_sticker = 2131953814;
    public static final int feeds_sticker_limit_tips = 2131953815;
    /**
     * The description fields for UI roles do not form one block. header_description,
     * image_description, link_description, menu_description and others land wherever their names
     * fall alphabetically, so their values are scattered across the class.
     */
    public static final int header_description = 2131953888;
    public static final int hide_bottom_view_on_scroll_behavior = 2131953891;
    /**
     * hud_login_error_other_device, icon_content_description, ig_token_prefs_file_key,
     * image_description and imagebutton_description hold the unbroken run 2131953896 to
     * 2131953900.
     */
    public static final int hud_login_error_other_device = 2131953896;
    public static final int icon_content_description = 2131953897;
    public static final int ig_token_prefs_file_key = 2131953898;
    public static final int image_description = 2131953899;
    public static final int imagebutton_description = 2131953900;
    public static final int item_view_role_description = 2131953936;
    /**
     * label_lang_burmese is the only label_lang_ field in the class, at 2131953949.
     */
    public static final int label_lang_burmese = 2131953949;
    public static final int link_description = 2131953970;
    public static final int live_chat_unsupport_video_format = 2131953971;
    public static final int location_separator = 2131953973;
    /**
     * The material_ block covers 2131953978 to 2131953997, so 2131953997 − 2131953978 + 1 = 20
     * values for the 20 fields on these lines.
     */
    public static final int material_clock_display_divider = 2131953978;
    public static final int material_clock_toggle_content_description = 2131953979;
    public static final int material_hour_selection = 2131953980;
    public static final int material_hour_suffix = 2131953981;
    public static final int material_minute_selection = 2131953982;
    public static final int material_minute_suffix = 2131953983;
    public static final int material_motion_easing_accelerated = 2131953984;
    public static final int material_motion_easing_decelerated = 2131953985;
    public static final int material_motion_easing_emphasized = 2131953986;
    public static final int material_motion_easing_linear = 2131953987;
    public static final int material_motion_easing_standard = 2131953988;
    public static final int material_slider_range_end = 2131953989;
    public static final int material_slider_range_start = 2131953990;
    /**
     * material_timepicker_am (2131953991) and material_timepicker_pm (2131953995) are not
     * adjacent, because clock_mode_description, hour and minute sort between them. Code cannot
     * derive one from the other by adding one.
     */
    public static final int material_timepicker_am = 2131953991;
    public static final int material_timepicker_clock_mode_description = 2131953992;
    public static final int material_timepicker_hour = 2131953993;
    public static final int material_timepicker_minute = 2131953994;
    public static final int material_timepicker_pm = 2131953995;
    public static final int material_timepicker_select_time = 2131953996;
    public static final int material_timepicker_text_input_mode_description = 2131953997;
    /**
     * The three md_ labels run 2131954000 to 2131954002. No field holds 2131953998 or 2131953999,
     * which lie between this block and the last material_ value.
     */
    public static final int md_back_label = 2131954000;
    public static final int md_cancel_label = 2131954001;
    public static final int md_done_label = 2131954002;
    /**
     * The media_sdk_ block is the largest contiguous run in the class: 2131954214 − 2131954039 + 1
     * = 176 values for the 176 fields from here down to media_sdk_volume_originalsound. Within it,
     * btn_, duration_, toast_, trim_ and other sub-prefixes follow one another alphabetically, so
     * each sub-group is itself contiguous.
     */
    public static final int media_sdk_album_empty_media = 2131954039;
    public static final int media_sdk_album_empty_photo = 2131954040;
    public static final int media_sdk_album_empty_video = 2131954041;
    public static final int media_sdk_album_no_permission_desc = 2131954042;
    public static final int media_sdk_album_no_permission_title = 2131954043;
    public static final int media_sdk_btn_cancel = 2131954044;
    public static final int media_sdk_btn_confirm = 2131954045;
    public static final int media_sdk_btn_discard = 2131954046;
    public static final int media_sdk_btn_done = 2131954047;
    public static final int media_sdk_btn_downloading = 2131954048;
    public static final int media_sdk_btn_flashligh = 2131954049;
    public static final int media_sdk_btn_keep = 2131954050;
    public static final int media_sdk_btn_name_add_music = 2131954051;
    public static final int media_sdk_btn_name_beautify = 2131954052;
    public static final int media_sdk_btn_name_brighten = 2131954053;
    public static final int media_sdk_btn_name_contrast = 2131954054;
    public static final int media_sdk_btn_name_crop = 2131954055;
    public static final int media_sdk_btn_name_delete = 2131954056;
    public static final int media_sdk_btn_name_eye = 2131954057;
    public static final int media_sdk_btn_name_face = 2131954058;
    public static final int media_sdk_btn_name_magic = 2131954059;
    public static final int media_sdk_btn_name_music = 2131954060;
    public static final int media_sdk_btn_name_next = 2131954061;
    public static final int media_sdk_btn_name_reset = 2131954062;
    public static final int media_sdk_btn_name_rotate = 2131954063;
    public static final int media_sdk_btn_name_smooth = 2131954064;
    public static final int media_sdk_btn_name_sound = 2131954065;
    public static final int media_sdk_btn_name_speed = 2131954066;
    public static final int media_sdk_btn_name_stickers = 2131954067;
    public static final int media_sdk_btn_name_trimmer = 2131954068;
    public static final int media_sdk_btn_name_upload = 2131954069;
    public static final int media_sdk_btn_retry = 2131954070;
    public static final int media_sdk_btn_save = 2131954071;
    public static final int media_sdk_btn_setting = 2131954072;
    public static final int media_sdk_btn_startover = 2131954073;
    public static final int media_sdk_btn_switch = 2131954074;
    public static final int media_sdk_btn_text = 2131954075;
    public static final int media_sdk_btn_timer = 2131954076;
    public static final int media_sdk_btn_usemusic = 2131954077;
    public static final int media_sdk_btn_usetemplate = 2131954078;
    public static final int media_sdk_btn_voiceover = 2131954079;
    public static final int media_sdk_camera_access_enabled = 2131954080;
    public static final int media_sdk_camera_no_permission_desc = 2131954081;
    public static final int media_sdk_camera_no_permission_title = 2131954082;
    /**
     * The duration_ fields come in pairs by unit: sticker_selected_minute and
     * sticker_selected_second are 2131954084 and 2131954085, and text_selected_minute and
     * text_selected_second are 2131954086 and 2131954087.
     */
    public static final int media_sdk_duration_selected_min = 2131954083;
    public static final int media_sdk_duration_sticker_selected_minute = 2131954084;
    public static final int media_sdk_duration_sticker_selected_second = 2131954085;
    public static final int media_sdk_duration_text_selected_minute = 2131954086;
    public static final int media_sdk_duration_text_selected_second = 2131954087;
    public static final int media_sdk_enable_camera_access = 2131954088;
    public static final int media_sdk_enable_camera_microphone_access = 2131954089;
    public static final int media_sdk_enable_library_access = 2131954090;
    public static final int media_sdk_enable_microphone_access = 2131954091;
    public static final int media_sdk_enable_the_access = 2131954092;
    public static final int media_sdk_guide_duration = 2131954093;
    public static final int media_sdk_guide_voiceover_end = 2131954094;
    public static final int media_sdk_guide_voiceover_not_record = 2131954095;
    public static final int media_sdk_guide_voiceover_to_record = 2131954096;
    public static final int media_sdk_hint_sticker = 2131954097;
    public static final int media_sdk_hint_text = 2131954098;
    public static final int media_sdk_ios14_banner_desc = 2131954099;
    public static final int media_sdk_ios14_banner_linktext = 2131954100;
    public static final int media_sdk_ios14_banner_title = 2131954101;
    public static final int media_sdk_library_tip_media = 2131954102;
    public static final int media_sdk_library_tip_photos = 2131954103;
    public static final int media_sdk_library_tip_template_media = 2131954104;
    public static final int media_sdk_library_tip_template_photos = 2131954105;
    public static final int media_sdk_library_tip_template_videos = 2131954106;
    public static final int media_sdk_library_tip_videos = 2131954107;
    public static final int media_sdk_loading = 2131954108;
    public static final int media_sdk_magic_loading_failed = 2131954109;
    public static final int media_sdk_merge_failed = 2131954110;
    public static final int media_sdk_microphone_access_enabled = 2131954111;
    public static final int media_sdk_music_allmusic = 2131954112;
    public static final int media_sdk_music_currentsong = 2131954113;
    public static final int media_sdk_music_doc_invalid = 2131954114;
    public static final int media_sdk_music_empty_local = 2131954115;
    public static final int media_sdk_music_empty_local_description = 2131954116;
    public static final int media_sdk_music_library_tab_hot = 2131954117;
    public static final int media_sdk_music_library_tab_local = 2131954118;
    public static final int media_sdk_music_loading_failed = 2131954119;
    public static final int media_sdk_music_localt_c_description = 2131954120;
    public static final int media_sdk_music_localt_c_url = 2131954121;
    public static final int media_sdk_music_panel_musictab_title = 2131954122;
    public static final int media_sdk_music_panel_tab_music = 2131954123;
    public static final int media_sdk_music_panel_tab_volume = 2131954124;
    public static final int media_sdk_network_error_toast = 2131954125;
    public static final int media_sdk_optionmenu_edit_text = 2131954126;
    public static final int media_sdk_optionmenu_set_duration = 2131954127;
    public static final int media_sdk_pick_button_discard = 2131954128;
    public static final int media_sdk_pick_edit_photo_page_goback_alert_tips = 2131954129;
    public static final int media_sdk_pick_edit_select_number = 2131954130;
    public static final int media_sdk_pick_goback_alert_keep_button = 2131954131;
    public static final int media_sdk_pick_media_limit_tips = 2131954132;
    public static final int media_sdk_pick_picture_all_audio = 2131954133;
    public static final int media_sdk_pick_picture_audio_error = 2131954134;
    public static final int media_sdk_pick_picture_error = 2131954135;
    public static final int media_sdk_pick_picture_video_error = 2131954136;
    public static final int media_sdk_popup_music_access_description_android = 2131954137;
    public static final int media_sdk_popup_music_access_title_android = 2131954138;
    public static final int media_sdk_proceeding = 2131954139;
    public static final int media_sdk_proceeding_failed = 2131954140;
    public static final int media_sdk_reset_popup = 2131954141;
    public static final int media_sdk_reset_toast = 2131954142;
    public static final int media_sdk_sound_original_sound = 2131954143;
    public static final int media_sdk_tip_music_maxlimitation = 2131954144;
    public static final int media_sdk_tip_network_check = 2131954145;
    public static final int media_sdk_tip_network_error = 2131954146;
    public static final int media_sdk_tip_template_preview = 2131954147;
    public static final int media_sdk_title_all = 2131954148;
    public static final int media_sdk_title_allphotos = 2131954149;
    public static final int media_sdk_title_duration = 2131954150;
    public static final int media_sdk_title_gallery = 2131954151;
    public static final int media_sdk_title_library = 2131954152;
    public static final int media_sdk_title_music = 2131954153;
    public static final int media_sdk_title_photo = 2131954154;
    public static final int media_sdk_title_photos = 2131954155;
    public static final int media_sdk_title_preview = 2131954156;
    public static final int media_sdk_title_template = 2131954157;
    public static final int media_sdk_title_video = 2131954158;
    public static final int media_sdk_title_videos = 2131954159;
    public static final int media_sdk_title_voiceover = 2131954160;
    /**
     * The toast_ sub-group runs from 2131954161 to 2131954203, which is 43 fields. Alphabetical
     * ordering interleaves the magic_, template_, upload_ and video_ families inside it.
     */
    public static final int media_sdk_toast_audiotrim_durationlimit = 2131954161;
    public static final int media_sdk_toast_compress_fail = 2131954162;
    public static final int media_sdk_toast_file_deleted = 2131954163;
    public static final int media_sdk_toast_magic_beauty_conflict = 2131954164;
    public static final int media_sdk_toast_magic_cover_face = 2131954165;
    public static final int media_sdk_toast_magic_device_unavailable = 2131954166;
    public static final int media_sdk_toast_magic_trigger_blink = 2131954167;
    public static final int media_sdk_toast_magic_trigger_nod = 2131954168;
    public static final int media_sdk_toast_magic_trigger_open_mouth = 2131954169;
    public static final int media_sdk_toast_magic_trigger_raise_eyebrow = 2131954170;
    public static final int media_sdk_toast_magic_trigger_shake_head = 2131954171;
    public static final int media_sdk_toast_magic_trigger_smile = 2131954172;
    public static final int media_sdk_toast_max_texts_video = 2131954173;
    public static final int media_sdk_toast_music_shorttime = 2131954174;
    public static final int media_sdk_toast_network_error = 2131954175;
    public static final int media_sdk_toast_nowifi = 2131954176;
    public static final int media_sdk_toast_soundoff = 2131954177;
    public static final int media_sdk_toast_soundopen = 2131954178;
    public static final int media_sdk_toast_stickers_limit = 2131954179;
    public static final int media_sdk_toast_template_download_error = 2131954180;
    public static final int media_sdk_toast_template_download_restriction = 2131954181;
    public static final int media_sdk_toast_template_preview_click_image = 2131954182;
    public static final int media_sdk_toast_template_video_durationlimit = 2131954183;
    public static final int media_sdk_toast_template_video_shorttime = 2131954184;
    public static final int media_sdk_toast_timer_off = 2131954185;
    public static final int media_sdk_toast_timer_on = 2131954186;
    public static final int media_sdk_toast_upload_medialimit = 2131954187;
    public static final int media_sdk_toast_upload_photoslimit = 2131954188;
    public static final int media_sdk_toast_upload_template_medialimit = 2131954189;
    public static final int media_sdk_toast_upload_template_photolimit = 2131954190;
    public static final int media_sdk_toast_upload_template_videolimit = 2131954191;
    public static final int media_sdk_toast_upload_videoslimit = 2131954192;
    public static final int media_sdk_toast_video_abnormal_format = 2131954193;
    public static final int media_sdk_toast_video_abnormal_ratio = 2131954194;
    public static final int media_sdk_toast_video_delete = 2131954195;
    public static final int media_sdk_toast_video_durationlimit = 2131954196;
    public static final int media_sdk_toast_video_format = 2131954197;
    public static final int media_sdk_toast_video_full = 2131954198;
    public static final int media_sdk_toast_video_highresolution = 2131954199;
    public static final int media_sdk_toast_video_maxsize = 2131954200;
    public static final int media_sdk_toast_video_shootshort = 2131954201;
    public static final int media_sdk_toast_video_shorttime = 2131954202;
    public static final int media_sdk_toast_voiceover_microphoneaccess = 2131954203;
    public static final int media_sdk_trim_back_toast = 2131954204;
    public static final int media_sdk_trim_clear_toast = 2131954205;
    public static final int media_sdk_trim_multivideo_automatic_toast = 2131954206;
    /**
     * trim_selected_max (2131954207) and trim_selected_min (2131954208) are adjacent, followed by
     * the minute and second forms at 2131954209 and 2131954210, matching the pairing used for the
     * duration_ fields above.
     */
    public static final int media_sdk_trim_selected_max = 2131954207;
    public static final int media_sdk_trim_selected_min = 2131954208;
    public static final int media_sdk_trim_selected_minute = 2131954209;
    public static final int media_sdk_trim_selected_second = 2131954210;
    public static final int media_sdk_unknown = 2131954211;
    public static final int media_sdk_voiceover_original_sound = 2131954212;
    public static final int media_sdk_volume_musicsound = 2131954213;
    public static final int media_sdk_volume_originalsound = 2131954214;
    /**
     * menu_description is 2131954216, leaving 2131954215 unused after the media_sdk_ block.
     * menubar_description and menuitem_description then resume at 2131954222 and 2131954223.
     */
    public static final int menu_description = 2131954216;
    public static final int menubar_description = 2131954222;
    public static final int menuitem_description = 2131954223;
    /**
     * The mtrl_ block covers 2131954264 to 2131954298, giving 35 values for 35 fields. The
     * mtrl_picker_ entries make up 31 of them, from a11y_next_month to toggle_to_year_selection.
     */
    public static final int mtrl_badge_numberless_content_description = 2131954264;
    public static final int mtrl_chip_close_icon_content_description = 2131954265;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131954266;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131954267;
    public static final int mtrl_picker_a11y_next_month = 2131954268;
    public static final int mtrl_picker_a11y_prev_month = 2131954269;
    public static final int mtrl_picker_announce_current_selection = 2131954270;
    public static final int mtrl_picker_cancel = 2131954271;
    public static final int mtrl_picker_confirm = 2131954272;
    public static final int mtrl_picker_date_header_selected = 2131954273;
    public static final int mtrl_picker_date_header_title = 2131954274;
    public static final int mtrl_picker_date_header_unselected = 2131954275;
    public static final int mtrl_picker_day_of_week_column_header = 2131954276;
    public static final int mtrl_picker_invalid_format = 2131954277;
    public static final int mtrl_picker_invalid_format_example = 2131954278;
    public static final int mtrl_picker_invalid_format_use = 2131954279;
    public static final int mtrl_picker_invalid_range = 2131954280;
    public static final int mtrl_picker_navigate_to_year_description = 2131954281;
    public static final int mtrl_picker_out_of_range = 2131954282;
    public static final int mtrl_picker_range_header_only_end_selected = 2131954283;
    public static final int mtrl_picker_range_header_only_start_selected = 2131954284;
    public static final int mtrl_picker_range_header_selected = 2131954285;
    public static final int mtrl_picker_range_header_title = 2131954286;
    public static final int mtrl_picker_range_header_unselected = 2131954287;
    public static final int mtrl_picker_save = 2131954288;
    public static final int mtrl_picker_text_input_date_hint = 2131954289;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131954290;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131954291;
    public static final int mtrl_picker_text_input_day_abbr = 2131954292;
    public static final int mtrl_picker_text_input_month_abbr = 2131954293;
    public static final int mtrl_picker_text_input_year_abbr = 2131954294;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131954295;
    public static final int mtrl_picker_toggle_to_day_selection = 2131954296;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131954297;
    public static final int mtrl_picker_toggle_to_year_selection = 2131954298;
    /**
     * notification_max_plus (2131954311) and package_name (2131954402) are 91 apart, one of the
     * wider gaps between single fields.
     */
    public static final int notification_max_plus = 2131954311;
    public static final int package_name = 2131954402;
    /**
     * password_toggle_content_description at 2131954424 is followed directly by the four
     * path_password_ fields, 2131954425 to 2131954428.
     */
    public static final int password_toggle_content_description = 2131954424;
    public static final int path_password_eye = 2131954425;
    public static final int path_password_eye_mask_strike_through = 2131954426;
    public static final int path_password_eye_mask_visible = 2131954427;
    public static final int path_password_strike_through = 2131954428;
    /**
     * The places_ block runs 2131954455 to 2131954462, which is eight values for eight fields.
     */
    public static final int places_autocomplete_clear_button = 2131954455;
    public static final int places_autocomplete_label = 2131954456;
    public static final int places_autocomplete_no_results_for_query = 2131954457;
    public static final int places_autocomplete_search_hint = 2131954458;
    public static final int places_cancel = 2131954459;
    public static final int places_powered_by_google = 2131954460;
    public static final int places_search_error = 2131954461;
    public static final int places_try_again = 2131954462;
    /**
     * pre_current_version and pre_newest_version are adjacent, at 2131954466 and 2131954467.
     */
    public static final int pre_current_version = 2131954466;
    public static final int pre_newest_version = 2131954467;
    public static final int progressbar_description = 2131954489;
    public static final int radiogroup_description = 2131954556;
    public static final int react_debug_refresh = 2131954566;
    public static final int rn_tab_description = 2131954590;
    public static final int scrollbar_description = 2131954597;
    public static final int search_description = 2131954600;
    public static final int search_menu_title = 2131954601;
    /**
     * The sp_label_ fields are not contiguous. today is 2131954686 and tomorrow is 2131954687, but
     * yesterday is 2131954692, so the four numbers 2131954688 to 2131954691 sit between them with
     * no field here.
     */
    public static final int sp_label_today = 2131954686;
    public static final int sp_label_tomorrow = 2131954687;
    public static final int sp_label_yesterday = 2131954692;
    public static final int spinbutton_description = 2131954734;
    /**
     * Six state_ fields hold 2131954743 to 2131954748. status_bar_notification_info_overflow takes
     * the next value, 2131954749, because "stat_" sorts before "statu".
     */
    public static final int state_busy_description = 2131954743;
    public static final int state_collapsed_description = 2131954744;
    public static final int state_expanded_description = 2131954745;
    public static final int state_mixed_description = 2131954746;
    public static final int state_off_description = 2131954747;
    public static final int state_on_description = 2131954748;
    public static final int status_bar_notification_info_overflow = 2131954749;
    public static final int summary_description = 2131954762;
    /**
     * The sz_chat_ block is contiguous from 2131954764 to 2131954785, giving 22 values: ten
     * domain_live_ variants including br, nine meta_ variants and three env_ fields.
     */
    public static final int sz_chat_base_url_domain_live_br = 2131954764;
    public static final int sz_chat_base_url_domain_live_id = 2131954765;
    public static final int sz_chat_base_url_domain_live_ir = 2131954766;
    public static final int sz_chat_base_url_domain_live_mm = 2131954767;
    public static final int sz_chat_base_url_domain_live_my = 2131954768;
    public static final int sz_chat_base_url_domain_live_ph = 2131954769;
    public static final int sz_chat_base_url_domain_live_sg = 2131954770;
    public static final int sz_chat_base_url_domain_live_th = 2131954771;
    public static final int sz_chat_base_url_domain_live_tw = 2131954772;
    public static final int sz_chat_base_url_domain_live_vn = 2131954773;
    /**
     * The meta_ variants use the same nine suffixes as the base_url_domain_live_ fields near the
     * top, without br. A suffix that works for sz_chat_base_url_domain_live_ therefore has no
     * meta_ counterpart for br.
     */
    public static final int sz_chat_base_url_meta_id = 2131954774;
    public static final int sz_chat_base_url_meta_ir = 2131954775;
    public static final int sz_chat_base_url_meta_mm = 2131954776;
    public static final int sz_chat_base_url_meta_my = 2131954777;
    public static final int sz_chat_base_url_meta_ph = 2131954778;
    public static final int sz_chat_base_url_meta_sg = 2131954779;
    public static final int sz_chat_base_url_meta_th = 2131954780;
    public static final int sz_chat_base_url_meta_tw = 2131954781;
    public static final int sz_chat_base_url_meta_vn = 2131954782;
    /**
     * sz_chat_env_staging, sz_chat_env_test and sz_chat_env_uat mirror env_staging, env_test and
     * env_uat in name, but their values are 2131954783 to 2131954785 against 2131953563 to
     * 2131953565. The two sets never compare equal.
     */
    public static final int sz_chat_env_staging = 2131954783;
    public static final int sz_chat_env_test = 2131954784;
    public static final int sz_chat_env_uat = 2131954785;
    public static final int tablist_description = 2131954794;
    /**
     * The time_ fields run 2131955025 to 2131955029. timer_description continues the run at
     * 2131955030, because "time_" sorts before "timer".
     */
    public static final int time_just_now = 2131955025;
    public static final int time_x_day = 2131955026;
    public static final int time_x_hour = 2131955027;
    public static final int time_x_minutes = 2131955028;
    public static final int time_x_week = 2131955029;
    public static final int timer_description = 2131955030;
    public static final int toolbar_description = 2131955070;
    /**
     * The last and largest value in the class. Its headroom below Integer.MAX_VALUE is 2147483647
     * − 2131955369 = 15528278, so every value here fits in an int without overflow.
     */
    public static final int wallet_buy_button_place_holder = 2131955369;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // The six assignments give the chat_bot_ fields 2131951959 to 2131951964 in the same order
        // as their declarations. Dropping an assignment fails compilation because the blank final
        // would be unassigned. Repeating one fails because a final may be assigned only once.
        // Nothing reads these fields between the statements, so their relative order has no
        // run-time effect.
        chat_bot_close_tip_cancel = 2131951959;
        chat_bot_close_tip_confirm = 2131951960;
        chat_bot_close_tip_content = 2131951961;
        chat_bot_join = 2131951962;
        chat_bot_msg_num = 2131951963;
        // Once this last assignment runs, the block and class initialization are finished. From
        // then on, every read of a chat_bot_ field sees its assigned value and not the default 0.
        chat_bot_queue_info = 2131951964;
    }
}
