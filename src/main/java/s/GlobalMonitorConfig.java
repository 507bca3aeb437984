package s;

/**
 * Integer constants for card view colors: dark and light backgrounds, plus shadow start and end.
 */
public final class GlobalMonitorConfig {

    public static final int cardview_dark_background = 2131099791;
    public static final int cardview_light_background = 2131099792;
    public static final int cardview_shadow_end_color = 2131099793;
    public static final int cardview_shadow_start_color = 2131099794;
}
