package adapt;

/**
 * The screen's top area as an activity learns it when its window is laid out: the height taken
 * at the top (a cutout, or the status bar), a fallback height when that is 0, whether the content
 * reaches under the status bar, and the top margin to give the content then.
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
