package app.swipeback;

/**
 * Told how a swipe-back gesture moves: its drag state and how far the screen has slid (0..1).
 */
public interface SwipeBackCallbacks {
    void onSlideStateChanged(int state);

    void onSlideOffset(float offset);
}
