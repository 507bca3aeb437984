package scrollview;

/**
 * Told each scroll of a BoxManagerImpl scroll view, with the new and the old scroll offsets.
 */
public interface OnScrollChangedListener {

    void onScrollChanged(int l, int t, int oldl, int oldt);
}
