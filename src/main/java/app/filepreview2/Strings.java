/*
 * Keeps named int constants in a holder of static finals, declared in name order with strictly
 * rising values. Every field except sp_preview_page_indicator is initialized where it is declared
 * and is therefore inlined into readers at compile time.
 */
package app.filepreview2;

public final class Strings {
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
     * The run of consecutive values ends above, and this value jumps from 2131951757 to
     * 2131954601.
     */
    public static final int search_menu_title = 2131954601;
    public static final int sp_open_in_other_apps = 2131954701;
    /**
     * This field is a blank final set in the static block, so it is not a compile-time constant:
     * readers fetch it at run time, and it can't appear as a switch case label.
     */
    public static final int sp_preview_page_indicator;
    public static final int status_bar_notification_info_overflow = 2131954749;

    static {
        // The value 2131954704 falls between sp_open_in_other_apps at 2131954701 and
        // status_bar_notification_info_overflow at 2131954749, keeping the rising order.
        sp_preview_page_indicator = 2131954704;
    }
}
