/*
 * Holds int identifiers for string resources as public static final compile-time constants. The
 * Java compiler copies each value into any code that reads it, so a changed value takes effect
 * there only after that code is recompiled.
 */
package app.strings;

public final class StringResources {
    /**
     * The values rise strictly in declaration order, following the alphabetical order of the
     * names, and no two are equal; this first block runs without gaps, one value above the last.
     */
    public static final int abc_action_bar_home_description=0x7f130073;
    public static final int abc_action_bar_up_description=0x7f130074;
    public static final int abc_action_menu_overflow_description=0x7f130075;
    public static final int abc_action_mode_done=0x7f130076;
    public static final int abc_activity_chooser_view_see_all=0x7f130077;
    public static final int abc_activitychooserview_choose_application=0x7f130078;
    public static final int abc_capital_off=0x7f130079;
    public static final int abc_capital_on=0x7f13007a;
    public static final int abc_menu_alt_shortcut_label=0x7f13007b;
    public static final int abc_menu_ctrl_shortcut_label=0x7f13007c;
    public static final int abc_menu_delete_shortcut_label=0x7f13007d;
    public static final int abc_menu_enter_shortcut_label=0x7f13007e;
    public static final int abc_menu_function_shortcut_label=0x7f13007f;
    public static final int abc_menu_meta_shortcut_label=0x7f130080;
    public static final int abc_menu_shift_shortcut_label=0x7f130081;
    public static final int abc_menu_space_shortcut_label=0x7f130082;
    public static final int abc_menu_sym_shortcut_label=0x7f130083;
    public static final int abc_prepend_shortcut_label=0x7f130084;
    public static final int abc_search_hint=0x7f130085;
    public static final int abc_searchview_description_clear=0x7f130086;
    public static final int abc_searchview_description_query=0x7f130087;
    public static final int abc_searchview_description_search=0x7f130088;
    public static final int abc_searchview_description_submit=0x7f130089;
    public static final int abc_searchview_description_voice=0x7f13008a;
    public static final int abc_shareactionprovider_share_with=0x7f13008b;
    public static final int abc_shareactionprovider_share_with_application=0x7f13008c;
    public static final int abc_toolbar_collapse_description=0x7f13008d;
    /**
     * The call_ entries jump well past the previous block, and one value is skipped between
     * call_duration and call_status_connected.
     */
    public static final int call_buyer_name=0x7f1300f8;
    public static final int call_duration=0x7f1300f9;
    public static final int call_status_connected=0x7f1300fb;
    public static final int call_status_join_fail=0x7f1300fc;
    public static final int call_to_customer=0x7f1300fd;
    public static final int call_to_receiver=0x7f1300fe;
    /**
     * From here the spacing between neighbouring values varies widely, so an identifier cannot be
     * worked out from the one before it.
     */
    public static final int cancel=0x7f130128;
    public static final int close=0x7f130173;
    public static final int condition_check_failed=0x7f1301b8;
    public static final int confirm=0x7f1301b9;
    public static final int dialog_btn_got_it=0x7f130235;
    public static final int dialog_no_network=0x7f130236;
    public static final int dialog_no_network_title=0x7f130237;
    public static final int dialog_poor_connection=0x7f130238;
    /**
     * The two float_window entries sit on adjacent values, content first and then title.
     */
    public static final int float_window_permission_denied_content=0x7f1308a4;
    public static final int float_window_permission_denied_title=0x7f1308a5;
    public static final int get_channel_id_failed=0x7f1308cc;
    public static final int go_to_settings=0x7f1308cd;
    /**
     * From in_another_call through incoming_call_pn_content, every value is exactly one above the
     * one before, the longest unbroken run after the first block.
     */
    public static final int in_another_call=0x7f1308ed;
    public static final int inappcall_label_accept=0x7f1308ee;
    public static final int inappcall_label_call_busy=0x7f1308ef;
    public static final int inappcall_label_call_declined=0x7f1308f0;
    public static final int inappcall_label_call_ended=0x7f1308f1;
    public static final int inappcall_label_calling=0x7f1308f2;
    public static final int inappcall_label_connecting=0x7f1308f3;
    public static final int inappcall_label_customer=0x7f1308f4;
    public static final int inappcall_label_decline=0x7f1308f5;
    public static final int inappcall_label_driver=0x7f1308f6;
    public static final int inappcall_label_incoming_call=0x7f1308f7;
    public static final int inappcall_label_poor_network=0x7f1308f8;
    public static final int inappcall_label_ringing=0x7f1308f9;
    public static final int inappcall_label_waiting=0x7f1308fa;
    public static final int incoming_call_pn_content=0x7f1308fb;
    public static final int line_busy_toast=0x7f13092f;
    /**
     * Like the float_window pair, this content and title pair sits on adjacent values with content
     * first.
     */
    public static final int mic_permission_denied_content=0x7f130a36;
    public static final int mic_permission_denied_title=0x7f130a37;
    public static final int missed_call=0x7f130a3c;
    public static final int ok=0x7f130ab2;
    public static final int outgoing_call_status_no_answer=0x7f130ae0;
    public static final int phone_call=0x7f130b0d;
    public static final int search_menu_title=0x7f130ba9;
    public static final int server_error=0x7f130bb3;
    public static final int sp_call_notification_incoming_call=0x7f130bd6;
    public static final int sp_call_ongoing_call_notification=0x7f130bd7;
    public static final int status_bar_notification_info_overflow=0x7f130c3d;
    public static final int too_many_failed_call_title=0x7f130d7d;
    /**
     * voice_not_available and the four voip_status_ entries form another unbroken run of
     * consecutive values.
     */
    public static final int voice_not_available=0x7f130ea4;
    public static final int voip_status_connected=0x7f130ea5;
    public static final int voip_status_disconnected=0x7f130ea6;
    public static final int voip_status_initializing=0x7f130ea7;
    public static final int voip_status_released=0x7f130ea8;
    /**
     * The youme_ pair holds adjacent values, and the second one is the highest value in this
     * class.
     */
    public static final int youme_config_invalid=0x7f130eaf;
    public static final int youme_sdk_not_init=0x7f130eb0;
}
