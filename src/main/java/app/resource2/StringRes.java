/*
 * Declares integer identifiers for string resources as public static final int literals. The names
 * are in alphabetical order and the values rise strictly in the same order. As compile-time
 * constants they are copied into any class that reads them, so a changed value only reaches
 * callers after they are recompiled.
 */
package app.resource2;

public final class StringRes {

    /**
     * The first eight abc_ constants take consecutive values, 2131951731 through 2131951738.
     */
    public static final int abc_action_bar_home_description = 2131951731;


    public static final int abc_action_bar_up_description = 2131951732;


    public static final int abc_action_menu_overflow_description = 2131951733;


    public static final int abc_action_mode_done = 2131951734;


    public static final int abc_activity_chooser_view_see_all = 2131951735;


    /**
     * Names compare character by character, and the underscore sorts before lowercase letters. So
     * abc_activity_chooser_view_see_all (2131951735) comes before this one at 2131951736.
     */
    public static final int abc_activitychooserview_choose_application = 2131951736;


    public static final int abc_capital_off = 2131951737;


    public static final int abc_capital_on = 2131951738;


    /**
     * A gap follows abc_capital_on at 2131951738. The remaining abc_ constants run consecutively
     * from 2131951749 here to 2131951757 at abc_toolbar_collapse_description.
     */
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
     * appbar_scrolling_view_behavior, bottom_sheet_behavior and character_counter_pattern stand
     * alone at 2131951822, 2131951853 and 2131951958.
     */
    public static final int appbar_scrolling_view_behavior = 2131951822;


    public static final int bottom_sheet_behavior = 2131951853;


    public static final int character_counter_pattern = 2131951958;


    /**
     * Start of thirty-six mdtp_ constants with consecutive values, from 2131954003 here through
     * 2131954038 at mdtp_year_picker_description.
     */
    public static final int mdtp_am = 2131954003;


    public static final int mdtp_ampm_circle_radius_multiplier = 2131954004;


    public static final int mdtp_cancel = 2131954005;


    public static final int mdtp_circle_radius_multiplier = 2131954006;


    public static final int mdtp_circle_radius_multiplier_24HourMode = 2131954007;


    public static final int mdtp_date = 2131954008;


    public static final int mdtp_date_v1_monthyear = 2131954009;


    public static final int mdtp_date_v2_daymonthyear = 2131954010;


    public static final int mdtp_day_of_week_label_typeface = 2131954011;


    public static final int mdtp_day_picker_description = 2131954012;


    public static final int mdtp_deleted_key = 2131954013;


    public static final int mdtp_done_label = 2131954014;


    public static final int mdtp_hour_picker_description = 2131954015;


    public static final int mdtp_item_is_selected = 2131954016;


    public static final int mdtp_minute_picker_description = 2131954017;


    public static final int mdtp_numbers_radius_multiplier_inner = 2131954018;


    public static final int mdtp_numbers_radius_multiplier_normal = 2131954019;


    public static final int mdtp_numbers_radius_multiplier_outer = 2131954020;


    public static final int mdtp_ok = 2131954021;


    public static final int mdtp_pm = 2131954022;


    public static final int mdtp_radial_numbers_typeface = 2131954023;


    public static final int mdtp_sans_serif = 2131954024;


    public static final int mdtp_second_picker_description = 2131954025;


    public static final int mdtp_select_day = 2131954026;


    public static final int mdtp_select_hours = 2131954027;


    public static final int mdtp_select_minutes = 2131954028;


    public static final int mdtp_select_seconds = 2131954029;


    public static final int mdtp_select_year = 2131954030;


    /**
     * Here too the underscore decides the order: the mdtp_select_ names (2131954026 to 2131954030)
     * come before mdtp_selection_radius_multiplier at 2131954031.
     */
    public static final int mdtp_selection_radius_multiplier = 2131954031;


    public static final int mdtp_text_size_multiplier_inner = 2131954032;


    public static final int mdtp_text_size_multiplier_normal = 2131954033;


    public static final int mdtp_text_size_multiplier_outer = 2131954034;


  public static final int mdtp_time = 2131954035;


    public static final int mdtp_time_placeholder = 2131954036;


    public static final int mdtp_time_separator = 2131954037;


    public static final int mdtp_year_picker_description = 2131954038;


    /**
     * The last two constants, 2131954601 and 2131954749, stand apart from the mdtp_ run and from
     * each other.
     */
    public static final int search_menu_title = 2131954601;


    public static final int status_bar_notification_info_overflow = 2131954749;
}
