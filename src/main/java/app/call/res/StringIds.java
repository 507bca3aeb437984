/*
 * Maps each name to a fixed int id in the same way as DrawableIds: every field is a compile-time
 * constant copied into the classes that read it, and values ascend in the order the names sort, so
 * none repeats. The range, 2131951731 to 2131955376, lies above every drawable and raw value in
 * these files. Because all of them are plain ints, the compiler still accepts a drawable value
 * where a string one is expected, and only the value itself tells them apart.
 */
package app.call.res;

public final class StringIds {
  /**
   * The 27 abc_ fields hold consecutive values from 2131951731 to 2131951757, so each one's value
   * is 2131951731 plus its zero-based position among them.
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
   * After the abc_ block the values become sparse: app_name is 64 above
   * abc_toolbar_collapse_description, and 2131951866, between call_duration and
   * call_status_connected, is not declared.
   */
  public static final int app_name = 2131951821;
  
  public static final int call_buyer_name = 2131951864;
  
  public static final int call_duration = 2131951865;
  
  public static final int call_status_connected = 2131951867;
  
  public static final int call_status_join_fail = 2131951868;
  
  public static final int call_to_customer = 2131951869;
  
  public static final int call_to_receiver = 2131951870;
  
  /**
   * cancel, close, condition_check_failed and confirm are far apart except the last two, which are
   * consecutive at 2131952056 and 2131952057.
   */
  public static final int cancel = 2131951912;
  
  public static final int close = 2131951987;
  
  public static final int condition_check_failed = 2131952056;
  
  public static final int confirm = 2131952057;
  
  /**
   * The four dialog_ fields are consecutive, 2131952181 to 2131952184.
   */
  public static final int dialog_btn_got_it = 2131952181;
  
  public static final int dialog_no_network = 2131952182;
  
  public static final int dialog_no_network_title = 2131952183;
  
  public static final int dialog_poor_connection = 2131952184;
  
  /**
   * float_window_permission_denied_content and its title take consecutive values, as do the
   * mic_permission_denied, rationale_ask and sp_call pairs further down.
   */
  public static final int float_window_permission_denied_content = 2131953828;
  
  public static final int float_window_permission_denied_title = 2131953829;
  
  public static final int get_channel_id_failed = 2131953868;
  
  public static final int go_to_settings = 2131953869;
  
  /**
   * in_another_call, the thirteen inappcall_label fields and incoming_call_pn_content form one
   * gap-free run of fifteen values from 2131953901 to 2131953915.
   */
  public static final int in_another_call = 2131953901;
  
  public static final int inappcall_label_accept = 2131953902;
  
  public static final int inappcall_label_call_busy = 2131953903;
  
  public static final int inappcall_label_call_declined = 2131953904;
  
  public static final int inappcall_label_call_ended = 2131953905;
  
  public static final int inappcall_label_calling = 2131953906;
  
  public static final int inappcall_label_connecting = 2131953907;
  
  public static final int inappcall_label_customer = 2131953908;
  
  public static final int inappcall_label_decline = 2131953909;
  
  public static final int inappcall_label_driver = 2131953910;
  
  public static final int inappcall_label_incoming_call = 2131953911;
  
  public static final int inappcall_label_poor_network = 2131953912;
  
  public static final int inappcall_label_ringing = 2131953913;
  
  public static final int inappcall_label_waiting = 2131953914;
  
  public static final int incoming_call_pn_content = 2131953915;
  
  public static final int line_busy_toast = 2131953967;
  
  public static final int mic_permission_denied_content = 2131954230;
  
  public static final int mic_permission_denied_title = 2131954231;
  
  public static final int missed_call = 2131954236;
  
  public static final int ok = 2131954354;
  
  public static final int outgoing_call_status_no_answer = 2131954400;
  
  public static final int phone_call = 2131954445;
  
  public static final int rationale_ask = 2131954564;
  
  public static final int rationale_ask_again = 2131954565;
  
  public static final int search_menu_title = 2131954601;
  
  public static final int server_error = 2131954611;
  
  public static final int sp_call_notification_incoming_call = 2131954646;
  
  public static final int sp_call_ongoing_call_notification = 2131954647;
  
  public static final int status_bar_notification_info_overflow = 2131954749;
  
  public static final int title_settings_dialog = 2131955059;
  
  public static final int too_many_failed_call_title = 2131955069;
  
  public static final int voice_not_available = 2131955364;
  
  /**
   * The four voip_status fields are consecutive, 2131955365 to 2131955368, directly after
   * voice_not_available at 2131955364.
   */
  public static final int voip_status_connected = 2131955365;
  
  public static final int voip_status_disconnected = 2131955366;
  
  public static final int voip_status_initializing = 2131955367;
  
  public static final int voip_status_released = 2131955368;
  
  /**
   * The two youme fields end the class with consecutive values, the last and highest being
   * youme_sdk_not_init at 2131955376.
   */
  public static final int youme_config_invalid = 2131955375;
  
  public static final int youme_sdk_not_init = 2131955376;
}
