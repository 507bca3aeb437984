/*
 * Gives each name a fixed int as a public static final field set from a literal, with no code,
 * state or order of use. Readers get these numbers copied in at compile time, so a changed value
 * needs the reading classes rebuilt.
 */
package app.web;

/**
 * Final and all-static like DrawableIds. Values increase strictly from first field to last, so
 * each is unique here. All exceed 2131234348, so none collides with a DrawableIds value when both
 * sets share one switch.
 */
public final class ViewIds {
    /**
     * Smallest value, 2131361853. The largest, wrap_content, is 2131363300, a span of 1447 while
     * only 121 fields are declared, so most numbers in the range have no name here.
     */
    public static final int action0 = 2131361853;
    public static final int action_bar = 2131361854;
    public static final int action_bar_activity_content = 2131361855;
    public static final int action_bar_container = 2131361856;
    public static final int action_bar_root = 2131361857;
    /**
     * 2131361858 has no field: the first five fields are consecutive but this one breaks the run,
     * so never step between constants by arithmetic.
     */
    public static final int action_bar_spinner = 2131361859;
    public static final int action_bar_subtitle = 2131361860;
    public static final int action_bar_title = 2131361861;
    public static final int action_container = 2131361862;
    public static final int action_context_bar = 2131361863;
    public static final int action_divider = 2131361864;
    public static final int action_image = 2131361866;
    public static final int action_menu_divider = 2131361867;
    public static final int action_menu_presenter = 2131361868;
    public static final int action_mode_bar = 2131361869;
    public static final int action_mode_bar_stub = 2131361870;
    public static final int action_mode_close_button = 2131361871;
    /**
     * Skips 2131361872 and 2131361873, and the next field, actions, is 13 further at 2131361887.
     */
    public static final int action_text = 2131361874;
    public static final int actions = 2131361887;
    public static final int activity_chooser_view_content = 2131361888;
    public static final int add = 2131361889;
    public static final int alertTitle = 2131361917;
    public static final int always = 2131361922;
    public static final int beginning = 2131361957;
    public static final int bottom = 2131361963;
    public static final int buttonPanel = 2131362013;
    public static final int cancel_action = 2131362029;
    public static final int checkbox = 2131362045;
    public static final int chronometer = 2131362052;
    /**
     * Same name as DrawableIds.circular_progress_bar but a different value. After statically
     * importing both classes, a bare reference to this name does not compile.
     */
    public static final int circular_progress_bar = 2131362054;
    public static final int collapseActionView = 2131362079;
    public static final int contentPanel = 2131362099;
    public static final int custom = 2131362121;
    public static final int customPanel = 2131362122;
    public static final int decor_content_parent = 2131362142;
    public static final int default_activity_button = 2131362144;
    public static final int disableHome = 2131362159;
    public static final int edit_query = 2131362190;
    public static final int end = 2131362195;
    public static final int end_padder = 2131362197;
    public static final int expand_activities_button = 2131362257;
    public static final int expanded_menu = 2131362258;
    public static final int fl_country_not_found = 2131362291;
    public static final int home = 2131362360;
    public static final int homeAsUp = 2131362361;
    public static final int icon = 2131362374;
    public static final int icon_group = 2131362377;
    public static final int ifRoom = 2131362381;
    public static final int image = 2131362384;
    public static final int imgBack = 2131362393;
    public static final int imgClose = 2131362394;
    public static final int imgReload = 2131362397;
    public static final int info = 2131362405;
    /**
     * line1 is 2131362483 and line3 is 2131362484. The digits in the names do not follow the
     * values, and there is no line2 field.
     */
    public static final int line1 = 2131362483;
    public static final int line3 = 2131362484;
    public static final int listMode = 2131362488;
    public static final int list_item = 2131362489;
    public static final int ll_progressbar_circle = 2131362522;
    public static final int lnBack = 2131362530;
    public static final int lnReload = 2131362531;
    public static final int media_actions = 2131362584;
    public static final int middle = 2131362602;
    public static final int multiply = 2131362648;
    public static final int never = 2131362663;
    public static final int none = 2131362668;
    public static final int normal = 2131362669;
    public static final int notification_background = 2131362672;
    public static final int notification_main_column = 2131362673;
    public static final int notification_main_column_container = 2131362674;
    public static final int parentPanel = 2131362698;
    public static final int popup_processing_bar_tv = 2131362748;
    public static final int progress_circular = 2131362760;
    public static final int progress_horizontal = 2131362762;
    public static final int radio = 2131362768;
    public static final int right_icon = 2131362789;
    public static final int right_side = 2131362791;
    public static final int screen = 2131362859;
    public static final int scrollIndicatorDown = 2131362861;
    public static final int scrollIndicatorUp = 2131362862;
    public static final int scrollView = 2131362863;
    public static final int search_badge = 2131362867;
    public static final int search_bar = 2131362868;
    public static final int search_button = 2131362869;
    public static final int search_close_btn = 2131362870;
    public static final int search_edit_frame = 2131362871;
    public static final int search_go_btn = 2131362872;
    /**
     * 2131362873 is skipped between search_go_btn and this field, breaking a run that otherwise
     * goes from search_badge to search_voice_btn.
     */
    public static final int search_mag_icon = 2131362874;
    public static final int search_plate = 2131362875;
    public static final int search_src_text = 2131362876;
    public static final int search_voice_btn = 2131362877;
    public static final int select_dialog_listview = 2131362888;
    public static final int shortcut = 2131362913;
    public static final int showCustom = 2131362914;
    public static final int showHome = 2131362915;
    public static final int showTitle = 2131362916;
    public static final int spacer = 2131362931;
    public static final int split_action_bar = 2131362936;
    /**
     * src_atop, src_in and src_over hold three consecutive values, 2131362940 to 2131362942, yet
     * each should still be named rather than counted from src_atop.
     */
    public static final int src_atop = 2131362940;
    public static final int src_in = 2131362941;
    public static final int src_over = 2131362942;
    public static final int status_bar_latest_event_content = 2131362951;
    public static final int submenuarrow = 2131362959;
    public static final int submit_area = 2131362960;
    public static final int tabMode = 2131362969;
    public static final int text = 2131363000;
    public static final int text2 = 2131363001;
    public static final int textSpacerNoButtons = 2131363004;
    public static final int textSpacerNoTitle = 2131363005;
    public static final int time = 2131363029;
    public static final int title = 2131363038;
    public static final int titleDividerNoCustom = 2131363039;
    public static final int title_template = 2131363046;
    public static final int top = 2131363058;
    public static final int topPanel = 2131363059;
    public static final int tvTitle = 2131363095;
    /**
     * A jump of 129, from tvTitle at 2131363095 to 2131363224, the widest gap in this class.
     */
    public static final int up = 2131363224;
    public static final int useLogo = 2131363227;
    public static final int webView = 2131363286;
    public static final int webViewMapBank = 2131363287;
    public static final int withText = 2131363297;
    /**
     * Largest value, 2131363300, is still below Integer.MAX_VALUE of 2147483647, so it fits an int
     * literal without a cast.
     */
    public static final int wrap_content = 2131363300;
}
