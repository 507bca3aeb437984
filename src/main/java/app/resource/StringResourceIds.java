/*
 * Holds named int ids as public static final fields of a final class with no methods and no
 * instance state, so every use is a plain field read. Most fields get their value where they are
 * declared. That makes them constant variables, and the compiler copies their values into the
 * class files of the code that uses them. The other fields are blank finals that the static
 * initializer at the end assigns, and callers read those from this class at run time. Read in
 * declaration order, the ids rise strictly from the first field to the last, so no two fields
 * share an id. The two kinds of field interleave within that one rising sequence.
 */
package app.resource;

// String resource ids.
public final class StringResourceIds {
  /**
   * Like every field given a value on its declaration line, this is a constant expression: it can
   * serve as a switch case label, and reading it never triggers initialization of this class.
   * Changing its value only reaches callers that are recompiled, because they already hold a copy
   * of 0x7f130073.
   */
  public static final int abc_action_bar_home_description = 0x7f130073;
  /**
   * Neighbouring fields often take consecutive ids, here 0x7f130073 then 0x7f130074. Code that
   * reaches one id by adding an offset to another relies on these exact literals, and an edit to
   * either value would break it silently.
   */
  public static final int abc_action_bar_up_description = 0x7f130074;
  public static final int abc_action_menu_overflow_description = 0x7f130075;
  public static final int abc_action_mode_done = 0x7f130076;
  public static final int abc_activity_chooser_view_see_all = 0x7f130077;
  public static final int abc_activitychooserview_choose_application = 0x7f130078;
  /**
   * This pair sits one apart, 0x7f130079 and 0x7f13007a. Since the two ids differ, a switch can
   * give them separate case labels. Two case labels with the same value in one switch would fail
   * to compile.
   */
  public static final int abc_capital_off = 0x7f130079;
  public static final int abc_capital_on = 0x7f13007a;
  public static final int abc_menu_alt_shortcut_label = 0x7f13007b;
  public static final int abc_menu_ctrl_shortcut_label = 0x7f13007c;
  public static final int abc_menu_delete_shortcut_label = 0x7f13007d;
  public static final int abc_menu_enter_shortcut_label = 0x7f13007e;
  public static final int abc_menu_function_shortcut_label = 0x7f13007f;
  public static final int abc_menu_meta_shortcut_label = 0x7f130080;
  public static final int abc_menu_shift_shortcut_label = 0x7f130081;
  public static final int abc_menu_space_shortcut_label = 0x7f130082;
  public static final int abc_menu_sym_shortcut_label = 0x7f130083;
  public static final int abc_prepend_shortcut_label = 0x7f130084;
  public static final int abc_search_hint = 0x7f130085;
  public static final int abc_searchview_description_clear = 0x7f130086;
  public static final int abc_searchview_description_query = 0x7f130087;
  public static final int abc_searchview_description_search = 0x7f130088;
  public static final int abc_searchview_description_submit = 0x7f130089;
  public static final int abc_searchview_description_voice = 0x7f13008a;
  public static final int abc_shareactionprovider_share_with = 0x7f13008b;
  public static final int abc_shareactionprovider_share_with_application = 0x7f13008c;
  public static final int abc_toolbar_collapse_description = 0x7f13008d;
  /**
   * The sequence is not dense. abc_toolbar_collapse_description ends at 0x7f13008d and this field
   * starts at 0x7f1300c2, so 0xc2 - 0x8d = 53 ids in between belong to no field here. Code must
   * not treat the range between two ids as a list of fields.
   */
  public static final int alert_description = 0x7f1300c2;
  public static final int app_name = 0x7f1300cd;
  public static final int appbar_scrolling_view_behavior = 0x7f1300ce;
  /**
   * Nine consecutive ids, 0x7f1300e2 through 0x7f1300ea, one per suffix from id to vn. The fields
   * hold int ids rather than text, so whatever code picks one of these still has to resolve it
   * elsewhere.
   */
  public static final int base_url_domain_live_id = 0x7f1300e2;
  public static final int base_url_domain_live_ir = 0x7f1300e3;
  public static final int base_url_domain_live_mm = 0x7f1300e4;
  public static final int base_url_domain_live_my = 0x7f1300e5;
  public static final int base_url_domain_live_ph = 0x7f1300e6;
  public static final int base_url_domain_live_sg = 0x7f1300e7;
  public static final int base_url_domain_live_th = 0x7f1300e8;
  public static final int base_url_domain_live_tw = 0x7f1300e9;
  public static final int base_url_domain_live_vn = 0x7f1300ea;
  /**
   * bottom_sheet_behavior (0x7f1300ed) and bottomsheet_action_expand_halfway (0x7f1300ee) differ
   * only by an underscore but are separate ids. The compiler links each use to one exact field
   * name, so a mistyped name either fails to compile or picks the other field.
   */
  public static final int bottom_sheet_behavior = 0x7f1300ed;
  public static final int bottomsheet_action_expand_halfway = 0x7f1300ee;
  public static final int bs_more = 0x7f1300ef;
  /**
   * Twenty-three consecutive ids, from 0x7f1300ff up to 0x7f130115. The run crosses from 0x...ff
   * to 0x...100 without a break, which you can check by counting the declarations from here to
   * cameraview_filter_vignette.
   */
  public static final int cameraview_default_autofocus_marker = 0x7f1300ff;
  public static final int cameraview_filter_autofix = 0x7f130100;
  public static final int cameraview_filter_black_and_white = 0x7f130101;
  public static final int cameraview_filter_brightness = 0x7f130102;
  public static final int cameraview_filter_contrast = 0x7f130103;
  public static final int cameraview_filter_cross_process = 0x7f130104;
  public static final int cameraview_filter_documentary = 0x7f130105;
  public static final int cameraview_filter_duotone = 0x7f130106;
  public static final int cameraview_filter_fill_light = 0x7f130107;
  public static final int cameraview_filter_gamma = 0x7f130108;
  public static final int cameraview_filter_grain = 0x7f130109;
  public static final int cameraview_filter_grayscale = 0x7f13010a;
  public static final int cameraview_filter_hue = 0x7f13010b;
  public static final int cameraview_filter_invert_colors = 0x7f13010c;
  public static final int cameraview_filter_lomoish = 0x7f13010d;
  public static final int cameraview_filter_none = 0x7f13010e;
  public static final int cameraview_filter_posterize = 0x7f13010f;
  public static final int cameraview_filter_saturation = 0x7f130110;
  public static final int cameraview_filter_sepia = 0x7f130111;
  public static final int cameraview_filter_sharpness = 0x7f130112;
  public static final int cameraview_filter_temperature = 0x7f130113;
  public static final int cameraview_filter_tint = 0x7f130114;
  public static final int cameraview_filter_vignette = 0x7f130115;
  /**
   * A shared prefix does not mean adjacent ids. catalyst_copy_button is 0x7f130136 and
   * catalyst_dismiss_button is 0x7f13013f, nine apart, so a group of fields can only be picked out
   * by name, never by a numeric range.
   */
  public static final int catalyst_copy_button = 0x7f130136;
  public static final int catalyst_dismiss_button = 0x7f13013f;
  public static final int catalyst_heap_capture = 0x7f130140;
  public static final int catalyst_loading_from_url = 0x7f130146;
  public static final int catalyst_perf_monitor = 0x7f130147;
  public static final int catalyst_reload_button = 0x7f13014a;
  public static final int catalyst_report_button = 0x7f13014c;
  public static final int catalyst_settings = 0x7f13014f;
  public static final int catalyst_settings_title = 0x7f130150;
  public static final int character_counter_content_description = 0x7f130154;
  public static final int character_counter_overflowed_content_description = 0x7f130155;
  public static final int character_counter_pattern = 0x7f130156;
  public static final int chip_text = 0x7f130170;
  public static final int clear_text_end_icon_content_description = 0x7f130172;
  public static final int combobox_description = 0x7f1301a4;
  /**
   * Fifteen consecutive ids, 0x7f1301a5 to 0x7f1301b3. The next field, common_open_on_phone, is
   * 0x7f1301b5, so 0x7f1301b4 is skipped.
   */
  public static final int common_google_play_services_enable_button = 0x7f1301a5;
  public static final int common_google_play_services_enable_text = 0x7f1301a6;
  public static final int common_google_play_services_enable_title = 0x7f1301a7;
  public static final int common_google_play_services_install_button = 0x7f1301a8;
  public static final int common_google_play_services_install_text = 0x7f1301a9;
  public static final int common_google_play_services_install_title = 0x7f1301aa;
  public static final int common_google_play_services_notification_channel_name = 0x7f1301ab;
  public static final int common_google_play_services_notification_ticker = 0x7f1301ac;
  public static final int common_google_play_services_unknown_issue = 0x7f1301ad;
  public static final int common_google_play_services_unsupported_text = 0x7f1301ae;
  public static final int common_google_play_services_update_button = 0x7f1301af;
  public static final int common_google_play_services_update_text = 0x7f1301b0;
  public static final int common_google_play_services_update_title = 0x7f1301b1;
  public static final int common_google_play_services_updating_text = 0x7f1301b2;
  public static final int common_google_play_services_wear_update_text = 0x7f1301b3;
  public static final int common_open_on_phone = 0x7f1301b5;
  public static final int common_signin_button_text = 0x7f1301b6;
  public static final int common_signin_button_text_long = 0x7f1301b7;
  /**
   * This field has its value inline (0x7f1301e6). The three fields after it have no initializer,
   * yet their values, 0x7f13079b to 0x7f13079d, still continue the rising order. A field's
   * position in the list does not depend on which form it takes.
   */
  public static final int default_progressbar = 0x7f1301e6;
  /**
   * A blank final, with no value on this line. The static block must assign it exactly once, or
   * the class fails to compile. It is not a constant expression, so it cannot be a switch case
   * label. Reading it from another class first initializes this class and then loads the value,
   * 0x7f13079b, at run time.
   */
  public static final int env_staging;
  public static final int env_test;
  public static final int env_uat;
  /**
   * The numbering resumes at 0x7f1307e1 right after env_uat (0x7f13079d), which leaves a gap of
   * 0x7e1 - 0x79d = 68 ids with no field.
   */
  public static final int error_icon_content_description = 0x7f1307e1;
  public static final int exposed_dropdown_menu_content_description = 0x7f130879;
  public static final int fab_transformation_scrim_behavior = 0x7f13087c;
  public static final int fab_transformation_sheet_behavior = 0x7f13087d;
  /**
   * Four consecutive ids, 0x7f130883 to 0x7f130886. Each is a compile-time constant, so a switch
   * over them needs no lookup into this class at run time.
   */
  public static final int fan_high = 0x7f130883;
  public static final int fan_low = 0x7f130884;
  public static final int fan_medium = 0x7f130885;
  public static final int fan_off = 0x7f130886;
  public static final int feed_story_create_flow_choose_gif_sticker = 0x7f130896;
  public static final int feeds_sticker_limit_tips = 0x7f130897;
  public static final int header_description = 0x7f1308e0;
  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1308e3;
  public static final int hud_login_error_other_device = 0x7f1308e8;
  public static final int icon_content_description = 0x7f1308e9;
  public static final int ig_token_prefs_file_key = 0x7f1308ea;
  public static final int image_description = 0x7f1308eb;
  public static final int imagebutton_description = 0x7f1308ec;
  public static final int item_view_role_description = 0x7f130910;
  public static final int label_lang_burmese = 0x7f13091d;
  public static final int link_description = 0x7f130932;
  public static final int location_separator = 0x7f130935;
  public static final int material_clock_display_divider = 0x7f13093a;
  public static final int material_clock_toggle_content_description = 0x7f13093b;
  public static final int material_hour_selection = 0x7f13093c;
  public static final int material_hour_suffix = 0x7f13093d;
  public static final int material_minute_selection = 0x7f13093e;
  public static final int material_minute_suffix = 0x7f13093f;
  /**
   * Five consecutive ids, 0x7f130940 to 0x7f130944, inside a longer unbroken run that starts at
   * material_clock_display_divider (0x7f13093a) and ends at
   * material_timepicker_text_input_mode_description (0x7f13094d).
   */
  public static final int material_motion_easing_accelerated = 0x7f130940;
  public static final int material_motion_easing_decelerated = 0x7f130941;
  public static final int material_motion_easing_emphasized = 0x7f130942;
  public static final int material_motion_easing_linear = 0x7f130943;
  public static final int material_motion_easing_standard = 0x7f130944;
  public static final int material_slider_range_end = 0x7f130945;
  public static final int material_slider_range_start = 0x7f130946;
  public static final int material_timepicker_am = 0x7f130947;
  public static final int material_timepicker_clock_mode_description = 0x7f130948;
  public static final int material_timepicker_hour = 0x7f130949;
  public static final int material_timepicker_minute = 0x7f13094a;
  public static final int material_timepicker_pm = 0x7f13094b;
  public static final int material_timepicker_select_time = 0x7f13094c;
  public static final int material_timepicker_text_input_mode_description = 0x7f13094d;
  public static final int md_back_label = 0x7f130950;
  public static final int md_cancel_label = 0x7f130951;
  public static final int md_done_label = 0x7f130952;
  /**
   * The media_sdk_ fields mix both forms. The first seven, from here to media_sdk_btn_confirm, are
   * blank and take 0x7f130977 through 0x7f13097d in the static block. The run continues inline
   * with media_sdk_btn_discard at 0x7f13097e.
   */
  public static final int media_sdk_album_empty_media;
  public static final int media_sdk_album_empty_photo;
  public static final int media_sdk_album_empty_video;
  public static final int media_sdk_album_no_permission_desc;
  public static final int media_sdk_album_no_permission_title;
  public static final int media_sdk_btn_cancel;
  public static final int media_sdk_btn_confirm;
  /**
   * A trace of one sequence split across both forms: discard 0x7f13097e and done 0x7f13097f are
   * set here. The next two, downloading and flashligh, get 0x7f130980 and 0x7f130981 in the static
   * block. Then keep resumes here at 0x7f130982.
   */
  public static final int media_sdk_btn_discard = 0x7f13097e;
  public static final int media_sdk_btn_done = 0x7f13097f;
  public static final int media_sdk_btn_downloading;
  public static final int media_sdk_btn_flashligh;
  public static final int media_sdk_btn_keep = 0x7f130982;
  public static final int media_sdk_btn_name_add_music;
  public static final int media_sdk_btn_name_beautify;
  public static final int media_sdk_btn_name_brighten = 0x7f130985;
  public static final int media_sdk_btn_name_contrast = 0x7f130986;
  public static final int media_sdk_btn_name_crop = 0x7f130987;
  public static final int media_sdk_btn_name_delete;
  public static final int media_sdk_btn_name_eye = 0x7f130989;
  public static final int media_sdk_btn_name_face = 0x7f13098a;
  public static final int media_sdk_btn_name_magic;
  public static final int media_sdk_btn_name_music;
  public static final int media_sdk_btn_name_next;
  public static final int media_sdk_btn_name_reset = 0x7f13098e;
  public static final int media_sdk_btn_name_rotate = 0x7f13098f;
  public static final int media_sdk_btn_name_smooth = 0x7f130990;
  public static final int media_sdk_btn_name_sound;
  public static final int media_sdk_btn_name_speed = 0x7f130992;
  public static final int media_sdk_btn_name_stickers;
  public static final int media_sdk_btn_name_trimmer;
  public static final int media_sdk_btn_name_upload;
  public static final int media_sdk_btn_retry;
  public static final int media_sdk_btn_save;
  public static final int media_sdk_btn_setting;
  public static final int media_sdk_btn_startover;
  public static final int media_sdk_btn_switch;
  public static final int media_sdk_btn_text;
  public static final int media_sdk_btn_timer;
  public static final int media_sdk_btn_usemusic;
  public static final int media_sdk_btn_usetemplate;
  public static final int media_sdk_btn_voiceover = 0x7f13099f;
  /**
   * media_sdk_camera_access_enabled (0x7f1309a0) is set inline between media_sdk_btn_voiceover
   * (0x7f13099f) and the blank media_sdk_camera_no_permission_desc (0x7f1309a1). To check where a
   * blank field falls in the sequence, read its assignment in the static block.
   */
  public static final int media_sdk_camera_access_enabled = 0x7f1309a0;
  public static final int media_sdk_camera_no_permission_desc;
  public static final int media_sdk_camera_no_permission_title;
  public static final int media_sdk_duration_selected_min = 0x7f1309a3;
  public static final int media_sdk_duration_sticker_selected_minute = 0x7f1309a4;
  public static final int media_sdk_duration_sticker_selected_second = 0x7f1309a5;
  public static final int media_sdk_duration_text_selected_minute = 0x7f1309a6;
  public static final int media_sdk_duration_text_selected_second = 0x7f1309a7;
  public static final int media_sdk_enable_camera_access;
  public static final int media_sdk_enable_camera_microphone_access;
  public static final int media_sdk_enable_library_access;
  public static final int media_sdk_enable_microphone_access;
  public static final int media_sdk_enable_the_access = 0x7f1309ac;
  public static final int media_sdk_guide_duration = 0x7f1309ad;
  public static final int media_sdk_guide_voiceover_end = 0x7f1309ae;
  public static final int media_sdk_guide_voiceover_not_record = 0x7f1309af;
  public static final int media_sdk_guide_voiceover_to_record = 0x7f1309b0;
  public static final int media_sdk_hint_sticker = 0x7f1309b1;
  public static final int media_sdk_hint_text = 0x7f1309b2;
  /**
   * Three consecutive inline ids, 0x7f1309b3 to 0x7f1309b5. The blank media_sdk_library_tip_
   * fields that follow take 0x7f1309b6 onward in the static block.
   */
  public static final int media_sdk_ios14_banner_desc = 0x7f1309b3;
  public static final int media_sdk_ios14_banner_linktext = 0x7f1309b4;
  public static final int media_sdk_ios14_banner_title = 0x7f1309b5;
  public static final int media_sdk_library_tip_media;
  public static final int media_sdk_library_tip_photos;
  public static final int media_sdk_library_tip_template_media;
  public static final int media_sdk_library_tip_template_photos;
  public static final int media_sdk_library_tip_template_videos;
  public static final int media_sdk_library_tip_videos;
  public static final int media_sdk_loading;
  public static final int media_sdk_magic_loading_failed;
  public static final int media_sdk_merge_failed;
  public static final int media_sdk_microphone_access_enabled = 0x7f1309bf;
  public static final int media_sdk_music_allmusic;
  public static final int media_sdk_music_currentsong;
  public static final int media_sdk_music_doc_invalid;
  public static final int media_sdk_music_empty_local;
  public static final int media_sdk_music_empty_local_description;
  public static final int media_sdk_music_library_tab_hot;
  public static final int media_sdk_music_library_tab_local;
  public static final int media_sdk_music_loading_failed;
  public static final int media_sdk_music_localt_c_description;
  public static final int media_sdk_music_localt_c_url;
  public static final int media_sdk_music_panel_musictab_title;
  public static final int media_sdk_music_panel_tab_music;
  public static final int media_sdk_music_panel_tab_volume;
  public static final int media_sdk_network_error_toast;
  /**
   * Two inline ids, 0x7f1309ce and 0x7f1309cf. They are bracketed by blank fields that take
   * 0x7f1309cd and 0x7f1309d0.
   */
  public static final int media_sdk_optionmenu_edit_text = 0x7f1309ce;
  public static final int media_sdk_optionmenu_set_duration = 0x7f1309cf;
  public static final int media_sdk_pick_button_discard;
  public static final int media_sdk_pick_edit_photo_page_goback_alert_tips = 0x7f1309d1;
  public static final int media_sdk_pick_edit_select_number;
  public static final int media_sdk_pick_goback_alert_keep_button = 0x7f1309d3;
  public static final int media_sdk_pick_media_limit_tips = 0x7f1309d4;
  public static final int media_sdk_pick_picture_all_audio = 0x7f1309d5;
  public static final int media_sdk_pick_picture_audio_error = 0x7f1309d6;
  public static final int media_sdk_pick_picture_error = 0x7f1309d7;
  public static final int media_sdk_pick_picture_video_error = 0x7f1309d8;
  public static final int media_sdk_popup_music_access_description_android;
  public static final int media_sdk_popup_music_access_title_android;
  public static final int media_sdk_proceeding = 0x7f1309db;
  public static final int media_sdk_proceeding_failed;
  public static final int media_sdk_reset_popup = 0x7f1309dd;
  public static final int media_sdk_reset_toast = 0x7f1309de;
  public static final int media_sdk_sound_original_sound;
  public static final int media_sdk_tip_music_maxlimitation;
  public static final int media_sdk_tip_network_check;
  public static final int media_sdk_tip_network_error;
  public static final int media_sdk_tip_template_preview;
  public static final int media_sdk_title_all;
  public static final int media_sdk_title_allphotos = 0x7f1309e5;
  public static final int media_sdk_title_duration = 0x7f1309e6;
  public static final int media_sdk_title_gallery;
  public static final int media_sdk_title_library;
  public static final int media_sdk_title_music = 0x7f1309e9;
  public static final int media_sdk_title_photo;
  public static final int media_sdk_title_photos;
  public static final int media_sdk_title_preview;
  public static final int media_sdk_title_template;
  public static final int media_sdk_title_video;
  public static final int media_sdk_title_videos;
  public static final int media_sdk_title_voiceover = 0x7f1309f0;
  public static final int media_sdk_toast_audiotrim_durationlimit;
  public static final int media_sdk_toast_compress_fail;
  public static final int media_sdk_toast_file_deleted;
  public static final int media_sdk_toast_magic_beauty_conflict = 0x7f1309f4;
  public static final int media_sdk_toast_magic_cover_face = 0x7f1309f5;
  public static final int media_sdk_toast_magic_device_unavailable = 0x7f1309f6;
  public static final int media_sdk_toast_magic_trigger_blink = 0x7f1309f7;
  public static final int media_sdk_toast_magic_trigger_nod = 0x7f1309f8;
  public static final int media_sdk_toast_magic_trigger_open_mouth = 0x7f1309f9;
  public static final int media_sdk_toast_magic_trigger_raise_eyebrow = 0x7f1309fa;
  public static final int media_sdk_toast_magic_trigger_shake_head = 0x7f1309fb;
  public static final int media_sdk_toast_magic_trigger_smile = 0x7f1309fc;
  public static final int media_sdk_toast_max_texts_video;
  public static final int media_sdk_toast_music_shorttime;
  public static final int media_sdk_toast_network_error;
  public static final int media_sdk_toast_nowifi;
  public static final int media_sdk_toast_soundoff;
  public static final int media_sdk_toast_soundopen;
  public static final int media_sdk_toast_stickers_limit;
  public static final int media_sdk_toast_template_download_error;
  /**
   * The only inline id among its blank neighbours. media_sdk_toast_template_download_error takes
   * 0x7f130a04 and media_sdk_toast_template_preview_click_image takes 0x7f130a06, both in the
   * static block. Moving this field to the other form would change which callers carry its value
   * compiled in.
   */
  public static final int media_sdk_toast_template_download_restriction = 0x7f130a05;
  public static final int media_sdk_toast_template_preview_click_image;
  public static final int media_sdk_toast_template_video_durationlimit;
  public static final int media_sdk_toast_template_video_shorttime;
  public static final int media_sdk_toast_timer_off;
  public static final int media_sdk_toast_timer_on;
  public static final int media_sdk_toast_upload_medialimit;
  public static final int media_sdk_toast_upload_photoslimit;
  public static final int media_sdk_toast_upload_template_medialimit;
  public static final int media_sdk_toast_upload_template_photolimit;
  public static final int media_sdk_toast_upload_template_videolimit;
  public static final int media_sdk_toast_upload_videoslimit;
  public static final int media_sdk_toast_video_abnormal_format;
  public static final int media_sdk_toast_video_abnormal_ratio;
  public static final int media_sdk_toast_video_delete;
  public static final int media_sdk_toast_video_durationlimit;
  public static final int media_sdk_toast_video_format;
  public static final int media_sdk_toast_video_full;
  public static final int media_sdk_toast_video_highresolution;
  public static final int media_sdk_toast_video_maxsize;
  /**
   * Set inline at 0x7f130a19, between media_sdk_toast_video_maxsize (0x7f130a18) and
   * media_sdk_toast_video_shorttime (0x7f130a1a), both assigned in the static block.
   */
  public static final int media_sdk_toast_video_shootshort = 0x7f130a19;
  public static final int media_sdk_toast_video_shorttime;
  public static final int media_sdk_toast_voiceover_microphoneaccess = 0x7f130a1b;
  public static final int media_sdk_trim_back_toast;
  public static final int media_sdk_trim_clear_toast;
  public static final int media_sdk_trim_multivideo_automatic_toast;
  /**
   * Four consecutive inline ids, 0x7f130a1f to 0x7f130a22. The three blank trim fields just above
   * take 0x7f130a1c to 0x7f130a1e.
   */
  public static final int media_sdk_trim_selected_max = 0x7f130a1f;
  public static final int media_sdk_trim_selected_min = 0x7f130a20;
  public static final int media_sdk_trim_selected_minute = 0x7f130a21;
  public static final int media_sdk_trim_selected_second = 0x7f130a22;
  public static final int media_sdk_unknown;
  public static final int media_sdk_voiceover_original_sound = 0x7f130a24;
  public static final int media_sdk_volume_musicsound;
  public static final int media_sdk_volume_originalsound;
  public static final int menu_description = 0x7f130a28;
  public static final int menubar_description = 0x7f130a2e;
  public static final int menuitem_description = 0x7f130a2f;
  /**
   * Thirty-five consecutive ids, 0x7f130a58 to 0x7f130a7a. That is 0xa7a - 0xa58 + 1 = 35,
   * matching the declarations up to mtrl_picker_toggle_to_year_selection.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f130a58;
  public static final int mtrl_chip_close_icon_content_description = 0x7f130a59;
  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f130a5a;
  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f130a5b;
  public static final int mtrl_picker_a11y_next_month = 0x7f130a5c;
  public static final int mtrl_picker_a11y_prev_month = 0x7f130a5d;
  public static final int mtrl_picker_announce_current_selection = 0x7f130a5e;
  public static final int mtrl_picker_cancel = 0x7f130a5f;
  public static final int mtrl_picker_confirm = 0x7f130a60;
  public static final int mtrl_picker_date_header_selected = 0x7f130a61;
  public static final int mtrl_picker_date_header_title = 0x7f130a62;
  public static final int mtrl_picker_date_header_unselected = 0x7f130a63;
  public static final int mtrl_picker_day_of_week_column_header = 0x7f130a64;
  public static final int mtrl_picker_invalid_format = 0x7f130a65;
  public static final int mtrl_picker_invalid_format_example = 0x7f130a66;
  public static final int mtrl_picker_invalid_format_use = 0x7f130a67;
  public static final int mtrl_picker_invalid_range = 0x7f130a68;
  public static final int mtrl_picker_navigate_to_year_description = 0x7f130a69;
  public static final int mtrl_picker_out_of_range = 0x7f130a6a;
  public static final int mtrl_picker_range_header_only_end_selected = 0x7f130a6b;
  public static final int mtrl_picker_range_header_only_start_selected = 0x7f130a6c;
  public static final int mtrl_picker_range_header_selected = 0x7f130a6d;
  public static final int mtrl_picker_range_header_title = 0x7f130a6e;
  public static final int mtrl_picker_range_header_unselected = 0x7f130a6f;
  public static final int mtrl_picker_save = 0x7f130a70;
  public static final int mtrl_picker_text_input_date_hint = 0x7f130a71;
  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f130a72;
  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f130a73;
  public static final int mtrl_picker_text_input_day_abbr = 0x7f130a74;
  public static final int mtrl_picker_text_input_month_abbr = 0x7f130a75;
  public static final int mtrl_picker_text_input_year_abbr = 0x7f130a76;
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f130a77;
  public static final int mtrl_picker_toggle_to_day_selection = 0x7f130a78;
  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f130a79;
  public static final int mtrl_picker_toggle_to_year_selection = 0x7f130a7a;
  public static final int notification_max_plus = 0x7f130a87;
  public static final int password_toggle_content_description = 0x7f130af8;
  public static final int path_password_eye = 0x7f130af9;
  public static final int path_password_eye_mask_strike_through = 0x7f130afa;
  public static final int path_password_eye_mask_visible = 0x7f130afb;
  public static final int path_password_strike_through = 0x7f130afc;
  /**
   * Eight consecutive ids, 0x7f130b17 to 0x7f130b1e. The next field, progressbar_description,
   * jumps to 0x7f130b39.
   */
  public static final int places_autocomplete_clear_button = 0x7f130b17;
  public static final int places_autocomplete_label = 0x7f130b18;
  public static final int places_autocomplete_no_results_for_query = 0x7f130b19;
  public static final int places_autocomplete_search_hint = 0x7f130b1a;
  public static final int places_cancel = 0x7f130b1b;
  public static final int places_powered_by_google = 0x7f130b1c;
  public static final int places_search_error = 0x7f130b1d;
  public static final int places_try_again = 0x7f130b1e;
  public static final int progressbar_description = 0x7f130b39;
  public static final int radiogroup_description = 0x7f130b7c;
  public static final int rn_tab_description = 0x7f130b9e;
  public static final int scrollbar_description = 0x7f130ba5;
  public static final int search_description = 0x7f130ba8;
  public static final int search_menu_title = 0x7f130ba9;
  /**
   * today and tomorrow are adjacent (0x7f130bfe, 0x7f130bff), but yesterday is 0x7f130c04, five
   * above tomorrow. The three labels cannot be reached from one another by a fixed step.
   */
  public static final int sp_label_today = 0x7f130bfe;
  public static final int sp_label_tomorrow = 0x7f130bff;
  public static final int sp_label_yesterday = 0x7f130c04;
  public static final int spinbutton_description = 0x7f130c2e;
  /**
   * state_expanded_description is 0x7f130c39 and state_off_description is 0x7f130c3b. Even inside
   * this short group one id, 0x7f130c3a, is skipped.
   */
  public static final int state_busy_description = 0x7f130c37;
  public static final int state_collapsed_description = 0x7f130c38;
  public static final int state_expanded_description = 0x7f130c39;
  public static final int state_off_description = 0x7f130c3b;
  public static final int state_on_description = 0x7f130c3c;
  public static final int status_bar_notification_info_overflow = 0x7f130c3d;
  public static final int summary_description = 0x7f130c4a;
  public static final int tablist_description = 0x7f130c6a;
  /**
   * Five consecutive ids, 0x7f130d51 to 0x7f130d55. timer_description continues the run at
   * 0x7f130d56.
   */
  public static final int time_just_now = 0x7f130d51;
  public static final int time_x_day = 0x7f130d52;
  public static final int time_x_hour = 0x7f130d53;
  public static final int time_x_minutes = 0x7f130d54;
  public static final int time_x_week = 0x7f130d55;
  public static final int timer_description = 0x7f130d56;
  public static final int toolbar_description = 0x7f130d7e;
  /**
   * The last field and the largest id in the class, 0x7f130ea9. Every id shown lies between
   * 0x7f130073 and this value.
   */
  public static final int wallet_buy_button_place_holder = 0x7f130ea9;

  // Assigned at class initialization, so these ids are not inlined as compile-time constants.
  static {
    // Runs once, when the class is initialized, which happens on the first read of any blank final
    // here. Reads of the inline constants do not start it. The assignments run top to bottom, but
    // none reads another field, so their order does not affect the results.
    env_staging = 0x7f13079b;
    env_test = 0x7f13079c;
    env_uat = 0x7f13079d;
    // The media_sdk_ assignments resume the sequence at 0x7f130977, above env_uat (0x7f13079d),
    // and fill the places that the inline media_sdk_ fields leave open.
    media_sdk_album_empty_media = 0x7f130977;
    media_sdk_album_empty_photo = 0x7f130978;
    media_sdk_album_empty_video = 0x7f130979;
    media_sdk_album_no_permission_desc = 0x7f13097a;
    media_sdk_album_no_permission_title = 0x7f13097b;
    media_sdk_btn_cancel = 0x7f13097c;
    media_sdk_btn_confirm = 0x7f13097d;
    // These two fill 0x7f130980 and 0x7f130981, the gap between the inline media_sdk_btn_done
    // (0x7f13097f) and media_sdk_btn_keep (0x7f130982).
    media_sdk_btn_downloading = 0x7f130980;
    media_sdk_btn_flashligh = 0x7f130981;
    media_sdk_btn_name_add_music = 0x7f130983;
    media_sdk_btn_name_beautify = 0x7f130984;
    media_sdk_btn_name_delete = 0x7f130988;
    media_sdk_btn_name_magic = 0x7f13098b;
    media_sdk_btn_name_music = 0x7f13098c;
    media_sdk_btn_name_next = 0x7f13098d;
    media_sdk_btn_name_sound = 0x7f130991;
    media_sdk_btn_name_stickers = 0x7f130993;
    media_sdk_btn_name_trimmer = 0x7f130994;
    media_sdk_btn_name_upload = 0x7f130995;
    media_sdk_btn_retry = 0x7f130996;
    media_sdk_btn_save = 0x7f130997;
    media_sdk_btn_setting = 0x7f130998;
    media_sdk_btn_startover = 0x7f130999;
    media_sdk_btn_switch = 0x7f13099a;
    media_sdk_btn_text = 0x7f13099b;
    media_sdk_btn_timer = 0x7f13099c;
    media_sdk_btn_usemusic = 0x7f13099d;
    media_sdk_btn_usetemplate = 0x7f13099e;
    // These two fill 0x7f1309a1 and 0x7f1309a2, just above the inline
    // media_sdk_camera_access_enabled (0x7f1309a0) and below media_sdk_duration_selected_min
    // (0x7f1309a3).
    media_sdk_camera_no_permission_desc = 0x7f1309a1;
    media_sdk_camera_no_permission_title = 0x7f1309a2;
    media_sdk_enable_camera_access = 0x7f1309a8;
    media_sdk_enable_camera_microphone_access = 0x7f1309a9;
    media_sdk_enable_library_access = 0x7f1309aa;
    media_sdk_enable_microphone_access = 0x7f1309ab;
    // Six consecutive ids, 0x7f1309b6 to 0x7f1309bb, which follow the inline
    // media_sdk_ios14_banner_title at 0x7f1309b5.
    media_sdk_library_tip_media = 0x7f1309b6;
    media_sdk_library_tip_photos = 0x7f1309b7;
    media_sdk_library_tip_template_media = 0x7f1309b8;
    media_sdk_library_tip_template_photos = 0x7f1309b9;
    media_sdk_library_tip_template_videos = 0x7f1309ba;
    media_sdk_library_tip_videos = 0x7f1309bb;
    media_sdk_loading = 0x7f1309bc;
    media_sdk_magic_loading_failed = 0x7f1309bd;
    media_sdk_merge_failed = 0x7f1309be;
    // Thirteen consecutive ids, 0x7f1309c0 to 0x7f1309cc, right after the inline
    // media_sdk_microphone_access_enabled (0x7f1309bf).
    media_sdk_music_allmusic = 0x7f1309c0;
    media_sdk_music_currentsong = 0x7f1309c1;
    media_sdk_music_doc_invalid = 0x7f1309c2;
    media_sdk_music_empty_local = 0x7f1309c3;
    media_sdk_music_empty_local_description = 0x7f1309c4;
    media_sdk_music_library_tab_hot = 0x7f1309c5;
    media_sdk_music_library_tab_local = 0x7f1309c6;
    media_sdk_music_loading_failed = 0x7f1309c7;
    media_sdk_music_localt_c_description = 0x7f1309c8;
    media_sdk_music_localt_c_url = 0x7f1309c9;
    media_sdk_music_panel_musictab_title = 0x7f1309ca;
    media_sdk_music_panel_tab_music = 0x7f1309cb;
    media_sdk_music_panel_tab_volume = 0x7f1309cc;
    media_sdk_network_error_toast = 0x7f1309cd;
    media_sdk_pick_button_discard = 0x7f1309d0;
    media_sdk_pick_edit_select_number = 0x7f1309d2;
    media_sdk_popup_music_access_description_android = 0x7f1309d9;
    media_sdk_popup_music_access_title_android = 0x7f1309da;
    media_sdk_proceeding_failed = 0x7f1309dc;
    // 0x7f1309df comes right after the inline media_sdk_reset_toast (0x7f1309de), and the tip ids
    // that follow continue to 0x7f1309e3.
    media_sdk_sound_original_sound = 0x7f1309df;
    media_sdk_tip_music_maxlimitation = 0x7f1309e0;
    media_sdk_tip_network_check = 0x7f1309e1;
    media_sdk_tip_network_error = 0x7f1309e2;
    media_sdk_tip_template_preview = 0x7f1309e3;
    media_sdk_title_all = 0x7f1309e4;
    media_sdk_title_gallery = 0x7f1309e7;
    media_sdk_title_library = 0x7f1309e8;
    media_sdk_title_photo = 0x7f1309ea;
    media_sdk_title_photos = 0x7f1309eb;
    media_sdk_title_preview = 0x7f1309ec;
    media_sdk_title_template = 0x7f1309ed;
    media_sdk_title_video = 0x7f1309ee;
    media_sdk_title_videos = 0x7f1309ef;
    // These three take 0x7f1309f1 to 0x7f1309f3. The inline magic toast fields, 0x7f1309f4 to
    // 0x7f1309fc, sit between this line and the next assignment.
    media_sdk_toast_audiotrim_durationlimit = 0x7f1309f1;
    media_sdk_toast_compress_fail = 0x7f1309f2;
    media_sdk_toast_file_deleted = 0x7f1309f3;
    media_sdk_toast_max_texts_video = 0x7f1309fd;
    media_sdk_toast_music_shorttime = 0x7f1309fe;
    media_sdk_toast_network_error = 0x7f1309ff;
    media_sdk_toast_nowifi = 0x7f130a00;
    media_sdk_toast_soundoff = 0x7f130a01;
    media_sdk_toast_soundopen = 0x7f130a02;
    media_sdk_toast_stickers_limit = 0x7f130a03;
    media_sdk_toast_template_download_error = 0x7f130a04;
    // Resumes at 0x7f130a06 because 0x7f130a05 belongs to the inline
    // media_sdk_toast_template_download_restriction.
    media_sdk_toast_template_preview_click_image = 0x7f130a06;
    media_sdk_toast_template_video_durationlimit = 0x7f130a07;
    media_sdk_toast_template_video_shorttime = 0x7f130a08;
    media_sdk_toast_timer_off = 0x7f130a09;
    media_sdk_toast_timer_on = 0x7f130a0a;
    media_sdk_toast_upload_medialimit = 0x7f130a0b;
    media_sdk_toast_upload_photoslimit = 0x7f130a0c;
    media_sdk_toast_upload_template_medialimit = 0x7f130a0d;
    media_sdk_toast_upload_template_photolimit = 0x7f130a0e;
    media_sdk_toast_upload_template_videolimit = 0x7f130a0f;
    media_sdk_toast_upload_videoslimit = 0x7f130a10;
    media_sdk_toast_video_abnormal_format = 0x7f130a11;
    media_sdk_toast_video_abnormal_ratio = 0x7f130a12;
    media_sdk_toast_video_delete = 0x7f130a13;
    media_sdk_toast_video_durationlimit = 0x7f130a14;
    media_sdk_toast_video_format = 0x7f130a15;
    media_sdk_toast_video_full = 0x7f130a16;
    media_sdk_toast_video_highresolution = 0x7f130a17;
    media_sdk_toast_video_maxsize = 0x7f130a18;
    // 0x7f130a1a sits between the inline media_sdk_toast_video_shootshort (0x7f130a19) and
    // media_sdk_toast_voiceover_microphoneaccess (0x7f130a1b).
    media_sdk_toast_video_shorttime = 0x7f130a1a;
    media_sdk_trim_back_toast = 0x7f130a1c;
    media_sdk_trim_clear_toast = 0x7f130a1d;
    media_sdk_trim_multivideo_automatic_toast = 0x7f130a1e;
    // 0x7f130a23 falls between the inline media_sdk_trim_selected_second (0x7f130a22) and
    // media_sdk_voiceover_original_sound (0x7f130a24).
    media_sdk_unknown = 0x7f130a23;
    media_sdk_volume_musicsound = 0x7f130a25;
    // The final assignment, and the largest blank id, 0x7f130a26. Every blank final declared above
    // must be assigned exactly once by the end of this block, so removing or duplicating a line
    // here stops the class from compiling.
    media_sdk_volume_originalsound = 0x7f130a26;
  }
}
