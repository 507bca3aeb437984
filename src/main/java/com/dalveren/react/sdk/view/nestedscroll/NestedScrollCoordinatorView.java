/*
 * Coordinates vertical scrolling between an outer RecyclerView and an inner RecyclerView that sits
 * inside the outer list's last row. The view acts as a nested-scrolling parent for the lists
 * inside it and as a nested-scrolling child toward its own ancestors, and it forwards each event
 * upward before acting on it. All three views are found by tag. The setters store tag ids,
 * notifyParentReady resolves the outer list and its last row, and notifyChildReady then resolves
 * the inner list within that row; discoverChildren retries the lookup while the outer list
 * scrolls. On each pre-scroll of the outer list, handleParentRecyclerViewScroll splits dy between
 * the two lists, depending on whether the last row's top has reached lastItemMinTopY.
 */
package com.dalveren.react.sdk.view.nestedscroll;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtefen.devalert.library.DevAlert;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class NestedScrollCoordinatorView extends FrameLayout implements NestedScrollingParent2, NestedScrollingChild {

    private static final String TAG = "NestedScrollCoordinator";

    /**
     * If a view with this specific tag is detached from a {@link RecyclerView}, it may mean that
     * the {@link #lastItem} is no longer inside the {@link #parentRecyclerView}, so we should remove
     * reference of that said item.
     */
    private static final String LAST_ITEM_TAG = "lastItemNativeTagNestedScrollCoordinatorView";

    /**
     * Found by tag in notifyParentReady, or as a direct child in onFinishInflate. Scroll routing
     * acts only when this list is the nested-scroll target.
     */
    private RecyclerView parentRecyclerView = null;
    private RecyclerView childRecyclerView = null;
    /**
     * The outer list's row that holds the inner list. Its getTop decides how a scroll is split.
     * The detach listener clears it.
     */
    private View lastItem = null;

    private String childRecyclerViewId = null;
    private String lastItemId = null;
    private String parentRecyclerViewId = null;
    /**
     * Threshold compared with lastItem.getTop, so it is measured in the outer list's coordinates.
     * It defaults to 0.
     */
    private int lastItemMinTopY = 0;

    /**
     * The ancestor walk in notifyParentReady checks at most six views, for i from 0 to 5.
     */
    private final int lastItemMaxDiscoveryDepth = 5;
    private final NestedScrollingChildHelper childHelper;
    private final NestedScrollingParentHelper parentHelper;
    /**
     * Reused for every pre-scroll event. Only index 1, the vertical amount, is used.
     */
    private final int[] scrollConsumed = new int[2];
    /**
     * Used as a weak set of inner lists that have been scrolled. The value is always 0. A scroll
     * up above the threshold resets every list in it to the top.
     */
    private final Map<RecyclerView, Integer> childRecyclerViewHistory = new WeakHashMap<>();

    public NestedScrollCoordinatorView(Context context) {
        this(context, null);
    }

    public NestedScrollCoordinatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollCoordinatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        childHelper = new NestedScrollingChildHelper(this);
        parentHelper = new NestedScrollingParentHelper(this);
        // NestedScrollingChildHelper dispatches nothing to ancestors unless it is enabled.
        setNestedScrollingEnabled(true);
    }

    public NestedScrollCoordinatorView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        childHelper = new NestedScrollingChildHelper(this);
        parentHelper = new NestedScrollingParentHelper(this);
        setNestedScrollingEnabled(true);
    }

    // NestedScrollingChild ------------------------------------------

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    // NestedScrollingParent -----------------------------------------

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Accepts any gesture with a vertical part from any descendant. Horizontal-only gestures
        // are refused.
        return ((axes & View.SCROLL_AXIS_VERTICAL) != 0);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        // The type is ignored, so touch and non-touch (fling) scrolls go through the same path.
        return this.onStartNestedScroll(child, target, axes);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        parentHelper.onNestedScrollAccepted(child, target, axes);
        // After a successful accept, we start the nested scrolling for this gesture.
        startNestedScroll(View.SCROLL_AXIS_VERTICAL);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        this.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Pass the target's vertical scrolling on to our own nested scrolling parent (if any).
        dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, null);
        // Runs after every scroll of the outer list, so the inner list can be found once the last
        // row comes into view.
        discoverChildren(target);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        this.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Lets our own nested scrolling parent (if any) consume part of the scroll first.
        dispatchNestedPreScroll(dx, dy, consumed, null);

        // if the target is the RecyclerView
        if (lastItem == null || lastItem.getParent() == null || target != parentRecyclerView) {
            // Leaves the event alone when no last row is known, when the row has been detached, or
            // when the scroll comes from any view other than the outer list; the inner list then
            // scrolls by itself.
            return;
        }

        // Only what ancestors left over is split. For example, dy 30 with 10 consumed above gives
        // 20.
        final int dyRemaining = dy - consumed[1];
        // Reset because handleParentRecyclerViewScroll writes nothing on the paths that return
        // early.
        scrollConsumed[1] = 0;
        this.handleParentRecyclerViewScroll(lastItem.getTop(), dyRemaining, scrollConsumed);

        // Add the values to the current `consumed` array.
        consumed[1] += scrollConsumed[1];
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        this.onNestedPreScroll(target, dx, dy, consumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Flings are never consumed here, so the target carries them out itself.
        return false;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public void onStopNestedScroll(View target) {
        parentHelper.onStopNestedScroll(target);
        // Target has stopped scrolling so we also stop the nested scroll towards our own parent.
        stopNestedScroll();
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        this.onStopNestedScroll(target);
    }

    @Override
    public int getNestedScrollAxes() {
        // These are the axes parentHelper recorded when the scroll was accepted.
        return parentHelper.getNestedScrollAxes();
    }

    // --------------------------------------------------------------------------------------------

    public void setChildRecyclerViewId(String id) {
        childRecyclerViewId = id;
    }

    public void notifyParentReady() {
        // An empty id clears the outer list, but the last-row lookup below still runs.
        if (TextUtils.isEmpty(parentRecyclerViewId)) {
            parentRecyclerView = null;
        } else {
            View view = findViewWithTag(parentRecyclerViewId);
            // When the lookup fails, parentRecyclerView keeps its previous value.
            if (view == null) {
                DevAlert.reportError(TAG, "notifyParentReady: No view found for parentRecyclerViewId = " + parentRecyclerViewId);
            } else if (!(view instanceof RecyclerView)) {
                DevAlert.reportError(TAG, "notifyParentReady: View found for parentRecyclerViewId = " + parentRecyclerViewId + " is not a RecyclerView");
            } else {
                parentRecyclerView = (RecyclerView) view;

                // When a row carrying LAST_ITEM_TAG leaves the window, both references are
                // cleared, and routing stops until the row is found again.
                parentRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                    @Override
                    public void onChildViewAttachedToWindow(View child) {
                    }

                    @Override
                    public void onChildViewDetachedFromWindow(View child) {
                        if (LAST_ITEM_TAG.equals(child.getTag())) {
                            childRecyclerView = null;
                            lastItem = null;
                        }
                    }
                });
            }
        }

        if (TextUtils.isEmpty(lastItemId)) {
            // notifyChildReady then also clears the inner list, because lastItem is null.
            lastItem = null;
            return;
        }

        // The tag may be on a view nested inside the row, so the loop below walks up to the row
        // itself.
        View view = findViewWithTag(lastItemId);

        int i = 0;
        // lastItem is not cleared first, so an earlier value stays if nothing matches. For
        // example, with the tag on a view two levels inside the row, i=0 and i=1 fail, and at i=2
        // the row's parent is the outer list.
        while (i <= lastItemMaxDiscoveryDepth && view != null && parentRecyclerViewId != null) {
            if (view.getParent() == parentRecyclerView) {
                lastItem = view;
                break;
            }
            i++;
            view = (View) view.getParent();
        }

        // Logs only after at least one step up. A tagged direct row, or a lookup that fails at
        // once, logs nothing.
        if (i != 0 && lastItem == null) {
            Log.w(TAG, "notifyParentReady: Could not find lastItem with correct parent after " + lastItemMaxDiscoveryDepth + " discovery loops.");
        }

        if (i != 0 && lastItem != null) {
            Log.w(TAG, "notifyParentReady: The lastItem with correct parent was found after " + i + " discovery loops.");
        }
    }

    /**
     * Depends on lastItem, so it should follow notifyParentReady, or a scroll in which
     * discoverChildren set the row.
     */
    public void notifyChildReady() {
        if (TextUtils.isEmpty(childRecyclerViewId)) {
            childRecyclerView = null;
            return;
        }

        if (TextUtils.isEmpty(lastItemId)) {
            DevAlert.reportError(TAG, "notifyChildReady: lastItemId (value = " + lastItemId + ") is null or empty.");
            return;
        }

        if (lastItem == null) {
            childRecyclerView = null;
            return;
        }

        // The search covers only the last row's subtree.
        View view = lastItem.findViewWithTag(childRecyclerViewId);
        if (view == null) {
            DevAlert.reportError(TAG, "notifyChildReady: No view found for childRecyclerViewId = " + childRecyclerViewId);
            childRecyclerView = null;
        } else if (!(view instanceof RecyclerView)) {
            DevAlert.reportError(TAG, "notifyChildReady: View found for childRecyclerViewId = " + childRecyclerViewId + " is not a RecyclerView");
            childRecyclerView = null;
        } else {
            childRecyclerView = (RecyclerView) view;
            // Registered so a later scroll up can reset it to the top.
            childRecyclerViewHistory.put(childRecyclerView, 0);
        }
    }

    public void setLastItemId(String lastItemId) {
        this.lastItemId = lastItemId;
    }

    public void setParentRecyclerViewId(String id) {
        parentRecyclerViewId = id;
    }

    public void setLastItemMinTopY(Integer lastItemMinTopY) {
        // A null prop resets the threshold to 0.
        this.lastItemMinTopY = lastItemMinTopY != null ? lastItemMinTopY : 0;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Fallback when no tag id is used: the first RecyclerView among this view's direct
        // children.
        parentRecyclerView = findParentRecyclerView(this);
    }

    public RecyclerView getChildRecyclerView() {
        return childRecyclerView;
    }

    /**
     * Writes the part of dy it takes into consumed[1]; the outer list scrolls itself by the rest.
     * Positive dy moves content up, toward later rows.
     */
    private void handleParentRecyclerViewScroll(int lastItemTopY, int dy, int[] consumed) {
        // The last row's top is still below the threshold.
        if (lastItemTopY > lastItemMinTopY) {

            //
            // Scroll down
            //
            if (dy > 0) {
                // Check if need to continue scrolling the parent or start scrolling contents inside the lastItem
                final int distanceToMinTopY = lastItemTopY - lastItemMinTopY;
                // With a threshold of 100, a row top of 150 and dy 40, the distance 50 exceeds dy.
                // Nothing is consumed, so the outer list scrolls normally.
                if (distanceToMinTopY > dy || parentRecyclerView == null) {
                    return;
                }
                // With dy 80, the outer list moves 50, which brings the row's top exactly to the
                // threshold.
                parentRecyclerView.scrollBy(0, distanceToMinTopY); // Scroll until we reach the minimum offset
                final int consumedRemaining = dy - distanceToMinTopY; // Check the amount of scroll remaining

                if (childRecyclerView != null) {
                    childRecyclerView.scrollBy(0, consumedRemaining); // Scroll the child's contents
                    // The remaining 30 goes to the inner list, so all 80 count as consumed.
                    consumed[1] = dy;
                } else {
                    // Without an inner list, only the 50 the outer list moved counts. The outer
                    // list then scrolls the other 30 on its own.
                    consumed[1] = distanceToMinTopY;
                }
            }

            //
            // Scroll up
            //
            else {
                // Scrolling up while the row is below the threshold resets the inner lists and
                // consumes nothing, so the outer list scrolls as usual.
                if (!childRecyclerViewHistory.isEmpty()) {
                    // Scroll previously scrolled child RecyclerViews to the top
                    final Set<RecyclerView> k = childRecyclerViewHistory.keySet();
                    for (RecyclerView child : k) {
                        child.scrollToPosition(0);
                    }

                    // Cleared and then reseeded with the current inner list, so only that list is
                    // tracked until others are scrolled.
                    childRecyclerViewHistory.clear();
                    if (childRecyclerView != null) {
                        childRecyclerViewHistory.put(childRecyclerView, 0);
                    }
                }
            }
        } else {

            //
            // Scroll down
            //
            if (dy > 0) {
                // From here on, the row has reached the threshold.
                if (childRecyclerView == null) {
                    return;
                }
                // Scroll the child contents, but only when it has laid out any children
                if (childRecyclerView.getChildCount() != 0) {
                    childRecyclerView.scrollBy(0, dy);
                }
                // All of dy is consumed even when the inner list has no rows, so the outer list
                // stays pinned at the threshold.
                consumed[1] = dy;
            }

            //
            // Scroll up
            //
            else if (childRecyclerView != null) {
                // Get the child's current `scrollY`
                final int childRecyclerViewOffset = childRecyclerView.computeVerticalScrollOffset();

                // At the top, nothing is consumed, so the outer list scrolls up itself.
                if (childRecyclerViewOffset == 0) {
                    // The child's `scrollY` has reached the top
                    return;
                }

                // With an offset of 60 and dy -20, the inner list moves -20 and takes it all.
                if (childRecyclerViewOffset > Math.abs(dy)) {
                    childRecyclerView.scrollBy(0, dy);
                    consumed[1] = dy;
                } else {
                    // With an offset of 15 and dy -20, the inner list moves -15 to its top and the
                    // outer list moves 15 + (-20) = -5.
                    childRecyclerView.scrollBy(0, -childRecyclerViewOffset);
                    if (parentRecyclerView != null) {
                        // Scroll the `parentRecyclerView` by the remaining amount
                        parentRecyclerView.scrollBy(0, childRecyclerViewOffset + dy);
                        consumed[1] = dy;
                    } else {
                        // Without an outer list, only the inner list's movement counts as
                        // consumed.
                        consumed[1] = -childRecyclerViewOffset;
                    }
                }
            }
        }
    }

    /**
     * Resets the child RecyclerView to its top and scrolls the parent RecyclerView to the given
     * position.
     *
     * @param position The adapter position to scroll to
     */
    public void scrollToPosition(int position) {
        if (childRecyclerView != null) {
            // The inner list is reset at once in both scroll methods, whether the outer list jumps
            // or animates.
            childRecyclerView.scrollToPosition(0);
        }

        if (parentRecyclerView != null) {
            parentRecyclerView.scrollToPosition(position);
        }
    }

    public void smoothScrollToPosition(int position) {
        if (childRecyclerView != null) {
            childRecyclerView.scrollToPosition(0);
        }

        if (parentRecyclerView != null) {
            parentRecyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * @see ViewCompat#computeVerticalScrollOffset(View)
     */
    @Override
    public int computeVerticalScrollOffset() {
        // Reports the outer list's metrics, so this view's scroll offset follows that list.
        // Without an outer list, the FrameLayout's own metrics are used.
        return parentRecyclerView != null ? parentRecyclerView.computeVerticalScrollOffset() : super.computeVerticalScrollOffset();
    }

    /**
     * @see ViewCompat#computeVerticalScrollRange(View)
     */
    @Override
    public int computeVerticalScrollRange() {
        return parentRecyclerView != null ? parentRecyclerView.computeVerticalScrollRange() : super.computeVerticalScrollRange();
    }

    /**
     * @see ViewCompat#computeVerticalScrollExtent(View)
     */
    @Override
    public int computeVerticalScrollExtent() {
        return parentRecyclerView != null ? parentRecyclerView.computeVerticalScrollExtent() : super.computeVerticalScrollExtent();
    }

    /**
     * Performs a dumb search for a <b>RecyclerView</b> within the given {@link ViewGroup}'s child
     * views.
     *
     * @param differentParent The potential parent where the search will occur
     * @return The first instance of the RecyclerView found (if no RecyclerView is found, returns {@code null}).
     */
    private RecyclerView findParentRecyclerView(ViewGroup differentParent) {
        // Returns the first direct RecyclerView child only while parentRecyclerView is still
        // unset; otherwise it returns null.
        final int count = differentParent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView && parentRecyclerView == null) {
                return (RecyclerView) child;
            }
        }
        return null;
    }

    /**
     * Attempts to discover the {@link #childRecyclerView} if possible. Else tries to discover the
     * {@link #lastItem} if possible and optimal.
     *
     * @param target The target {@link RecyclerView}.
     */
    private void discoverChildren(View target) {
        // Only scrolls of the outer list trigger discovery.
        if (parentRecyclerView != target) {
            return;
        }

        // exit if no `lastItemViewId` is specified
        if (TextUtils.isEmpty(lastItemId)) {
            return;
        }

        // exit if no `childRecyclerViewId` is specified
        if (TextUtils.isEmpty(childRecyclerViewId)) {
            return;
        }

        // exit if the childRecyclerViewId is already discovered
        final boolean needDiscovering = childRecyclerView == null || !childRecyclerViewId.equals(childRecyclerView.getTag());
        if (!needDiscovering) {
            return;
        }

        // The cast needs a LinearLayoutManager; any other layout manager throws
        // ClassCastException.
        final LinearLayoutManager parentLayoutManager = (LinearLayoutManager) parentRecyclerView.getLayoutManager();
        final RecyclerView.Adapter parentAdapter = parentRecyclerView.getAdapter();

        if (parentLayoutManager == null || parentAdapter == null) {
            return;
        }

        // With 10 items, a last visible position of 9 goes on, and 8 stops here.
        final int layoutPosition = parentLayoutManager.findLastVisibleItemPosition();
        if (layoutPosition != parentAdapter.getItemCount() - 1) {
            // skip if this is not the last item
            return;
        }

        // Replaces any row set by notifyParentReady with the adapter's last row. This is null if
        // that row has not been laid out.
        lastItem = parentLayoutManager.findViewByPosition(layoutPosition);

        if (lastItem == null) {
            return;
        }

        final View view = lastItem.findViewWithTag(childRecyclerViewId);
        // When no matching view is found nothing changes, and the next scroll tries again.
        if (view != null) {
            if (!(view instanceof RecyclerView)) {
                DevAlert.reportError(TAG, "onNestedScroll: View found for childRecyclerViewId " + childRecyclerViewId + " is not a recycler view.");
                return;
            }

            // Set the view's native tag so we can identify if it is detached from the parent.
            lastItem.setTag(LAST_ITEM_TAG);

            childRecyclerView = (RecyclerView) view;
            childRecyclerViewHistory.put(childRecyclerView, 0);
        }
    }
}
