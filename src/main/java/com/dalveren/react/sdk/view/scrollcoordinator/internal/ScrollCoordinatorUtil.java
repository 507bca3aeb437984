/*
 * Finds a scrollable view by tag, either the root itself or a view under it, and gives it a
 * coordinator chosen by its class. The coordinator is stored in the view's keyed tag under resID,
 * which is how later calls find it again. syncScrollableInOtherTabs reads that stored coordinator
 * and calls matchWithHeader, so it only affects views already wired up by hookUpScroll. The snap
 * helpers work only from the header's current Y and a fixed height. setInitialScrollPosition sets
 * the scroll position on the next pre-draw pass.
 */
package com.dalveren.react.sdk.view.scrollcoordinator.internal;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.react.sdk.R;
import com.dalveren.react.sdk.view.scrollcoordinator.coordinators.RVScrollCoordinator;
import com.dalveren.react.sdk.view.scrollcoordinator.coordinators.SVScrollCoordinator;

import java.util.ArrayList;

import scrollview.BoxManagerImpl;

public abstract class ScrollCoordinatorUtil {

    /**
     * Key for the keyed view tag that holds a view's coordinator. hookUpScroll writes it and
     * syncScrollableInOtherTabs reads it, so both must use the same key.
     */
    private static final int resID = R.id.scorllcoordinator;

    /**
     * Only two view classes are supported, and any other view gets null. hookUpScroll then returns
     * false and stores no tag.
     */
    public static IScrollCoordinator factory(View scrollableView) {
        if (scrollableView instanceof BoxManagerImpl) {
            return new SVScrollCoordinator((BoxManagerImpl) scrollableView);
        } else if (scrollableView instanceof RecyclerView) {
            return new RVScrollCoordinator((RecyclerView) scrollableView);
        }
        return null;
    }

    /**
     * Signs are dropped before subtracting. For example, headerTopY -120 and oldDy 50 give 120 -
     * 50 = 70, and headerTopY -30 and oldDy 50 give -20.
     */
    public static int getAlignDy(int headerTopY, int oldDy) {
        return Math.abs(headerTopY) - Math.abs(oldDy);
    }

    // Wrap a scrollable view according to the incoming parameters, make it auto scroll with
    // the header view
    public static boolean hookUpScroll(View header, View root, String scrollViewTag, ScrollCoordinatorData data) {
        // An empty tag passes this check and goes on to the lookup, unlike in
        // setInitialScrollPosition.
        if (header == null || root == null || scrollViewTag == null) {
            return false;
        }

        View scrollableView = null;
        // The root is taken directly when its own tag matches; otherwise its hierarchy is
        // searched.
        if (scrollViewTag.equals(root.getTag())) {
            scrollableView = root;
        } else {
            scrollableView = root.findViewWithTag(scrollViewTag);
        }
        if (scrollableView != null) {
            // A coordinator that is already stored makes the method return false without calling
            // hookupScroll again, so a later call with different data changes nothing for that
            // view.
            IScrollCoordinator coordinator = (IScrollCoordinator) scrollableView.getTag(resID);
            if (coordinator == null) {
                coordinator = ScrollCoordinatorUtil.factory(scrollableView);
                if (coordinator != null) {
                    // The coordinator is stored before hookupScroll runs, so it can already be
                    // found by tag while it is being set up.
                    scrollableView.setTag(resID, coordinator);
                    coordinator.hookupScroll(data);
                    return true;
                }
            }
        }
        return false;
    }

    // Restore scrollable view's scroll status according to the incoming scrollViewTag
    public static void setInitialScrollPosition(View header, View root, String scrollViewTag) {
        // A null or empty tag returns without doing anything, so no listener is registered.
        if (header == null || root == null || TextUtils.isEmpty(scrollViewTag)) {
            return;
        }

        View scrollableView;
        if (scrollViewTag.equals(root.getTag())) {
            scrollableView = root;
        } else {
            scrollableView = root.findViewWithTag(scrollViewTag);
        }

        // Only BoxManagerImpl views have their position restored; a RecyclerView or any other view
        // is left as it is.
        if (scrollableView instanceof BoxManagerImpl) {
            // The work is put off until the next pre-draw, which comes after layout, so the
            // header's Y and the view's scroll state are settled by then.
            scrollableView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // remove the listener so this only runs once
                    scrollableView.getViewTreeObserver().removeOnPreDrawListener(this);

                    // if getScrollY is not 0 ignore
                    if (scrollableView.getScrollY() <= 0) {
                        // The scroll position is set to the header's absolute Y. For example, a
                        // header at y = -80 gives scrollY 80. A view that has already scrolled is
                        // left alone.
                        scrollableView.setScrollY((int) Math.abs(header.getY()));
                    }
                    // Returning false cancels the current draw pass, so the frame is drawn again
                    // with the new scroll position.
                    return false;
                }
            });
        }
    }

    // In snap mode, calculate the offset needed for snapping
    public static int snapOffsetY(View headerView, int fixedheight) {
        // Depending on which half of fixedheight the header has moved past, the result is the
        // distance to fully collapsed or fully expanded. For fixedheight 200 and header y = -130,
        // 130 >= 100, so 200 - 130 = 70. For y = -40 it returns 0 - 40 = -40. The half uses
        // integer division, so 201 gives 100.
        float maxScrollOffset = Math.abs(headerView.getY());
        float dy = 0;
        if ((int) maxScrollOffset >= fixedheight / 2) { // snap down
            dy = fixedheight;
        } else { // snap up
            dy = 0;
        }
        dy = dy - maxScrollOffset;
        return (int) dy;
    }

    // In the snap scene, synchronize the scroll status with other scrollable views
    public static void syncScrollableInOtherTabs(View headerView, ArrayList<Object> tabIDs) {
        if (headerView == null || tabIDs == null) {
            return;
        }

        // The list is cast without a check, so any element that is not a String throws
        // ClassCastException when the loop reaches it.
        for (String tabID : (ArrayList<String>) (ArrayList) tabIDs) {
            View scrollableView = null;
            // The search starts at headerView, so each tab's scrollable has to be the header view
            // itself or one of its descendants. Views never passed through hookUpScroll have no
            // coordinator and are skipped.
            if (tabID.equals(headerView.getTag())) {
                scrollableView = headerView;
            } else {
                scrollableView = headerView.findViewWithTag(tabID);
            }
            if (scrollableView != null) {
                IScrollCoordinator c = (IScrollCoordinator) scrollableView.getTag(resID);
                if (c != null) {
                    c.matchWithHeader();
                }
            }
        }
    }

    /**
     * In snap mode, determine whether the scroll needs to adhere to the midpoint
     * */
    public static boolean needSnap(View headerView, int fixedHeight) {
        // The bounds are strict, so a header at exactly 0 or exactly fixedHeight does not snap.
        // For fixedHeight 200, offsets 0 and 200 give false and 150 gives true. Truncating to int
        // means a Y of -0.6 counts as 0.
        int scrollOffset = (int) Math.abs(headerView.getY());
        if (scrollOffset > 0 && scrollOffset < fixedHeight) {
            return true;
        }
        return false;
    }

    /**
     * The private constructor, together with the abstract modifier, means the class is used only
     * through its static methods.
     */
    private ScrollCoordinatorUtil() {
    }
}
