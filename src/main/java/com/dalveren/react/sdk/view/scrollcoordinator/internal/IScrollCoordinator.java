package com.dalveren.react.sdk.view.scrollcoordinator.internal;

/**
 * Moves a header with one scrollable view (a RecyclerView or a scroll view), as
 * ScrollCoordinatorUtil hooks it up.
 */
public interface IScrollCoordinator {

    void hookupScroll(ScrollCoordinatorData data);

    /**
     * Scrolls the view so that its content lines up with where the header is now.
     */
    void matchWithHeader();
}
