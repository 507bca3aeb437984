package adapt;

/**
 * The window's top inset as measured for a screen: the status bar height from the window insets
 * (topHeight, 0 when not yet known), the height the resources give (fallbackTopHeight), whether the
 * content is drawn under the status bar, and the top margin content then needs.
 */
public class AdaptRegionEvent {

    private final int topHeight;
    private final int fallbackTopHeight;
    private final boolean statusBarIncluded;
    private final int marginTop;

    public AdaptRegionEvent(int topHeight, int fallbackTopHeight, boolean statusBarIncluded, int marginTop) {
        this.topHeight = topHeight;
        this.fallbackTopHeight = fallbackTopHeight;
        this.statusBarIncluded = statusBarIncluded;
        this.marginTop = marginTop;
    }

    public int getTopHeight() {
        return topHeight;
    }

    public int getFallbackTopHeight() {
        return fallbackTopHeight;
    }

    public boolean isStatusBarIncluded() {
        return statusBarIncluded;
    }

    public int getMarginTop() {
        return marginTop;
    }
}
