/*
 * Declares integer identifiers for color resources as public static final int constants with
 * literal values, and nothing else. Every name is in alphabetical order and every value is higher
 * than the one before it, so the two orders agree. Each initializer is a compile-time constant, so
 * javac copies the number into any class that reads it. A changed value therefore only reaches
 * callers once they are recompiled, and the constants can also serve as switch case labels.
 */
package app.resource2;

public final class ColorRes {


    /**
     * Every name ending in _material_dark is followed by its _material_light twin one value
     * higher. For example, this constant is 2131099648 and
     * abc_background_cache_hint_selector_material_light is 2131099649.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;


    public static final int abc_background_cache_hint_selector_material_light = 2131099649;


    public static final int abc_btn_colored_borderless_text_material = 2131099650;


    /**
     * Values are not contiguous: abc_btn_colored_borderless_text_material is 2131099650 and this
     * one is 2131099652, with no constant declared at 2131099651.
     */
    public static final int abc_color_highlight_material = 2131099652;


    public static final int abc_hint_foreground_material_dark = 2131099655;


    public static final int abc_hint_foreground_material_light = 2131099656;


    public static final int abc_primary_text_disable_only_material_dark = 2131099657;


    public static final int abc_primary_text_disable_only_material_light = 2131099658;


    public static final int abc_primary_text_material_dark = 2131099659;


    public static final int abc_primary_text_material_light = 2131099660;


    /**
     * The abc_search_url_text group holds four consecutive values, 2131099661 through 2131099664,
     * for the base name and its _normal, _pressed and _selected variants.
     */
    public static final int abc_search_url_text = 2131099661;


    public static final int abc_search_url_text_normal = 2131099662;


    public static final int abc_search_url_text_pressed = 2131099663;


    public static final int abc_search_url_text_selected = 2131099664;


    public static final int abc_secondary_text_material_dark = 2131099665;


    public static final int abc_secondary_text_material_light = 2131099666;


    /**
     * The six abc_tint_ constants run from 2131099667 to 2131099672 without gaps, in order of the
     * suffix after abc_tint_.
     */
    public static final int abc_tint_btn_checkable = 2131099667;


    public static final int abc_tint_default = 2131099668;


    public static final int abc_tint_edittext = 2131099669;


    public static final int abc_tint_seek_thumb = 2131099670;


    public static final int abc_tint_spinner = 2131099671;


    public static final int abc_tint_switch_track = 2131099672;


    public static final int accent_material_dark = 2131099673;


    public static final int accent_material_light = 2131099674;


    /**
     * A large jump comes before this run: accent_material_light is 2131099674 and this constant is
     * 2131099713.
     */
    public static final int background_floating_material_dark = 2131099713;


    public static final int background_floating_material_light = 2131099714;


    public static final int background_material_dark = 2131099715;


    public static final int background_material_light = 2131099716;


    public static final int bright_foreground_disabled_material_dark = 2131099756;


    public static final int bright_foreground_disabled_material_light = 2131099757;


    public static final int bright_foreground_inverse_material_dark = 2131099758;


    public static final int bright_foreground_inverse_material_light = 2131099759;


    public static final int bright_foreground_material_dark = 2131099760;


    public static final int bright_foreground_material_light = 2131099761;


    /**
     * button_material_dark and button_material_light are 2131099773 and 2131099774, following
     * bright_foreground_material_light at 2131099761.
     */
    public static final int button_material_dark = 2131099773;


    public static final int button_material_light = 2131099774;


    /**
     * The design_ constants fall into three runs: 2131099901 alone, 2131099929 through 2131099936,
     * and 2131099938, with no constant at 2131099937.
     */
    public static final int design_bottom_navigation_shadow_color = 2131099901;


    public static final int design_error = 2131099929;


    public static final int design_fab_shadow_end_color = 2131099930;


    public static final int design_fab_shadow_mid_color = 2131099931;


    public static final int design_fab_shadow_start_color = 2131099932;


    public static final int design_fab_stroke_end_inner_color = 2131099933;


    public static final int design_fab_stroke_end_outer_color = 2131099934;


    public static final int design_fab_stroke_top_inner_color = 2131099935;


    public static final int design_fab_stroke_top_outer_color = 2131099936;

    public static final int design_snackbar_background_color = 2131099938;


    /**
     * The dim_foreground_ constants take 2131099940 to 2131099943 as two dark/light pairs, one
     * value past design_snackbar_background_color at 2131099938.
     */
    public static final int dim_foreground_disabled_material_dark = 2131099940;


    public static final int dim_foreground_disabled_material_light = 2131099941;


    public static final int dim_foreground_material_dark = 2131099942;


    public static final int dim_foreground_material_light = 2131099943;


    public static final int foreground_material_dark = 2131099965;


    public static final int foreground_material_light = 2131099966;


    public static final int highlighted_text_material_dark = 2131099999;


    /**
     * 2131100000 follows 2131099999 of highlighted_text_material_dark. The pairing rule holds
     * across the carry in the decimal digits, so compare whole values when checking order.
     */
    public static final int highlighted_text_material_light = 2131100000;


    public static final int material_blue_grey_800 = 2131100042;


    public static final int material_blue_grey_900 = 2131100043;


    public static final int material_blue_grey_950 = 2131100044;


    /**
     * No constant takes 2131100045, the value between material_blue_grey_950 and this entry.
     */
    public static final int material_deep_teal_200 = 2131100046;


    public static final int material_deep_teal_500 = 2131100047;


    public static final int material_grey_100 = 2131100048;


    public static final int material_grey_300 = 2131100049;


    /**
     * Names sort as text, not by the number in them. So material_grey_50 (2131100050) sits after
     * material_grey_300 (2131100049) and before material_grey_600 (2131100051).
     */
    public static final int material_grey_50 = 2131100050;


    public static final int material_grey_600 = 2131100051;


    public static final int material_grey_800 = 2131100052;


    public static final int material_grey_850 = 2131100053;


    public static final int material_grey_900 = 2131100054;


  /**
   * This starts the longest unbroken run: forty-one mdtp_ constants with consecutive values, from
   * 2131100088 here to 2131100128 at mdtp_white, one per name in sorted order.
   */
  public static final int mdtp_accent_color = 2131100088;


    public static final int mdtp_accent_color_dark = 2131100089;


    public static final int mdtp_accent_color_focused = 2131100090;


    public static final int mdtp_ampm_text_color = 2131100091;


    public static final int mdtp_background_color = 2131100092;


    public static final int mdtp_button_color = 2131100093;


    public static final int mdtp_button_selected = 2131100094;


    public static final int mdtp_calendar_header = 2131100095;


    public static final int mdtp_calendar_selected_date_text = 2131100096;


    public static final int mdtp_circle_background = 2131100097;


    /**
     * mdtp_ names mark a theme variant with a _dark_theme suffix, placed one value above the base
     * name. For example, mdtp_circle_background is 2131100097 and this constant is 2131100098.
     */
    public static final int mdtp_circle_background_dark_theme = 2131100098;


    public static final int mdtp_circle_color = 2131100099;


    public static final int mdtp_dark_gray = 2131100100;

    public static final int mdtp_date_picker_month_day = 2131100101;


    public static final int mdtp_date_picker_month_day_dark_theme = 2131100102;


    public static final int mdtp_date_picker_selector = 2131100103;


    public static final int mdtp_date_picker_text_disabled = 2131100104;


    public static final int mdtp_date_picker_text_disabled_dark_theme = 2131100105;


    public static final int mdtp_date_picker_text_highlighted = 2131100106;


    public static final int mdtp_date_picker_text_highlighted_dark_theme = 2131100107;


    public static final int mdtp_date_picker_text_normal = 2131100108;


    public static final int mdtp_date_picker_text_normal_dark_theme = 2131100109;


    public static final int mdtp_date_picker_view_animator = 2131100110;


    public static final int mdtp_date_picker_view_animator_dark_theme = 2131100111;


    public static final int mdtp_date_picker_year_selector = 2131100112;


    public static final int mdtp_done_disabled_dark = 2131100113;


    public static final int mdtp_done_text_color = 2131100114;


    public static final int mdtp_done_text_color_dark = 2131100115;


    public static final int mdtp_done_text_color_dark_disabled = 2131100116;


    public static final int mdtp_done_text_color_dark_normal = 2131100117;


    public static final int mdtp_done_text_color_disabled = 2131100118;


    public static final int mdtp_done_text_color_normal = 2131100119;


    public static final int mdtp_light_gray = 2131100120;


    public static final int mdtp_line_background = 2131100121;


    public static final int mdtp_line_dark = 2131100122;


    public static final int mdtp_neutral_pressed = 2131100123;


    public static final int mdtp_numbers_text_color = 2131100124;


    public static final int mdtp_red = 2131100125;


    public static final int mdtp_red_focused = 2131100126;


    public static final int mdtp_transparent_black = 2131100127;


  public static final int mdtp_white = 2131100128;


    /**
     * Three consecutive values, 2131100287 to 2131100289, form the notification_ run.
     */
    public static final int notification_action_color_filter = 2131100287;


    public static final int notification_icon_bg_color = 2131100288;


    public static final int notification_material_background_media_default_color = 2131100289;


    /**
     * The primary_ constants fill 2131100356 through 2131100363 as four dark/light pairs.
     */
    public static final int primary_dark_material_dark = 2131100356;


    public static final int primary_dark_material_light = 2131100357;


    public static final int primary_material_dark = 2131100358;


    public static final int primary_material_light = 2131100359;


    public static final int primary_text_default_material_dark = 2131100360;


    public static final int primary_text_default_material_light = 2131100361;


    public static final int primary_text_disabled_material_dark = 2131100362;


    public static final int primary_text_disabled_material_light = 2131100363;


    /**
     * The last three groups each sit in their own consecutive run: ripple_ from 2131100716 to
     * 2131100717, secondary_text_ from 2131100726 to 2131100729, and switch_thumb_ from 2131100767
     * to 2131100772.
     */
    public static final int ripple_material_dark = 2131100716;


    public static final int ripple_material_light = 2131100717;


    public static final int secondary_text_default_material_dark = 2131100726;


    public static final int secondary_text_default_material_light = 2131100727;


    public static final int secondary_text_disabled_material_dark = 2131100728;


    public static final int secondary_text_disabled_material_light = 2131100729;


    public static final int switch_thumb_disabled_material_dark = 2131100767;


    public static final int switch_thumb_disabled_material_light = 2131100768;


    public static final int switch_thumb_material_dark = 2131100769;


    public static final int switch_thumb_material_light = 2131100770;


    public static final int switch_thumb_normal_material_dark = 2131100771;


    /**
     * This is the highest value in the class. A new constant whose name sorts after this one would
     * need a larger value to keep both orders aligned.
     */
    public static final int switch_thumb_normal_material_light = 2131100772;
}
