package com.dalveren.react.sdk.view.scrollcoordinator;

/**
 * Told how the header of a scroll coordinator moves: each move with the scroll delta and the
 * header's translation, and where the header rests once scrolling stops.
 */
public interface ScrollCoordinatorListener {

    void onHeaderMove(int dy, int transY);

    void onHeaderIdle(int y);
}
