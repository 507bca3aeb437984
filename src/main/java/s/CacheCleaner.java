/*
 * Integer constants for card view attributes: background color, corner radius, elevation, maximum
 * elevation, corner-overlap and compat-padding flags, default style, and content padding overall
 * and per side.
 */
package s;

public final class CacheCleaner {
    /**
     * These are static final int values, so the compiler inlines them into any code that reads
     * them.
     */
    public static final int cardBackgroundColor = 2130968840;
    public static final int cardCornerRadius = 2130968841;
    public static final int cardElevation = 2130968842;
    public static final int cardMaxElevation = 2130968844;
    public static final int cardPreventCornerOverlap = 2130968845;
    public static final int cardUseCompatPadding = 2130968846;
    public static final int cardViewStyle = 2130968847;
    public static final int contentPadding = 2130968984;
    public static final int contentPaddingBottom = 2130968985;
    public static final int contentPaddingLeft = 2130968987;
    public static final int contentPaddingRight = 2130968988;
    public static final int contentPaddingTop = 2130968990;
}
