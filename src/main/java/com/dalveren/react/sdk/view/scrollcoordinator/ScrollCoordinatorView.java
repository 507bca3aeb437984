/*
 * A FrameLayout that stacks a scrolling body under a header and holds the configuration for
 * linking them. Setters only store values. notifyReady passes the header, body, scrollable id and
 * a ScrollCoordinatorData bundle, with this view as listener, to
 * ScrollCoordinatorUtil.hookUpScroll. Header move and idle callbacks come back here and are
 * relayed to mListener. On idle, scrollables named in mScrollableViewIds are synced first.
 */
package com.dalveren.react.sdk.view.scrollcoordinator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dalveren.react.sdk.view.scrollcoordinator.internal.ScrollCoordinatorData;
import com.dalveren.react.sdk.view.scrollcoordinator.internal.ScrollCoordinatorUtil;

import java.util.ArrayList;

public class ScrollCoordinatorView extends FrameLayout implements ScrollCoordinatorListener {

  public ScrollCoordinatorView(Context context) {
    super(context);
  }

  public ScrollCoordinatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ScrollCoordinatorView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public ScrollCoordinatorView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public void addBody(View bodyView) {
    addBody(bodyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public void addBody(View bodyView, @NonNull LayoutParams bodyLayoutParams) {
    mBodyView = bodyView;
    // Index 0 keeps the body below any header, since FrameLayout draws children in order. The
    // initial scroll position is applied only if an earlier notifyReady succeeded.
    addView(mBodyView, 0, bodyLayoutParams);
    setInitialScrollPosition();
  }

  public void addHeader(View headerView) {
    addHeader(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
  }

  public void addHeader(View headerView, @NonNull LayoutParams headerLayoutParams) {
    mHeaderView = headerView;
    // The header is appended last, so it draws over the body.
    addView(mHeaderView, headerLayoutParams);
  }

  /**
   * Height, fixed height, snap and quick-return values are read now, so changes made later take
   * effect only on the next notifyReady. The previous mIsAttached value goes into the bundle. The
   * trailing OR means that once hookUpScroll has returned true, mIsAttached stays true.
   */
  public void notifyReady() {
    mIsAttached =
        ScrollCoordinatorUtil.hookUpScroll(mHeaderView, mBodyView, mScrollableViewId,
            new ScrollCoordinatorData.Builder()
                .headerView(mHeaderView)
                .headerHeight(mHeaderHeight)
                .fixedHeight(mFixedHeight)
                .snapMode(mSnapMode)
                .quickReturn(mQuickReturn)
                .isAttached(mIsAttached)
                .listener(this)
                .build()
        ) || mIsAttached;
  }

  public void setFixedHeight(int height) {
    mFixedHeight = height;
  }

  public void setHeaderHeight(int height) {
    mHeaderHeight = height;
  }

  public void setScrollCoordinatorListener(ScrollCoordinatorListener listener) {
    mListener = listener;
  }

  public void setScrollableViewId(String scrollableViewId) {
    // Changing the id re-applies the initial scroll position, but only once attached.
    mScrollableViewId = scrollableViewId;
    setInitialScrollPosition();
  }

  public void setScrollableViewIds(ArrayList<Object> scrollableViewIds) {
    // This list is read only when the header goes idle, to sync other tabs.
    mScrollableViewIds = scrollableViewIds;
  }

  public void setInitialScrollPosition() {
    // Does nothing before the first successful notifyReady.
    if (mIsAttached) {
      ScrollCoordinatorUtil.setInitialScrollPosition(mHeaderView, mBodyView, mScrollableViewId);
    }
  }

  public void setSnapMode(boolean snap) {
    mSnapMode = snap;
  }

  public void setQuickReturn(boolean quickReturn) {
    mQuickReturn = quickReturn;
  }

  @Override
  public void onHeaderMove(int dy, int transY) {
    // dy and transY are passed on unchanged. Without a listener, moves are dropped.
    if (mListener != null) {
      mListener.onHeaderMove(dy, transY);
    }
  }

  @Override
  public void onHeaderIdle(int y) {
    // The sync runs on every idle, before the listener is told.
    ScrollCoordinatorUtil.syncScrollableInOtherTabs(mBodyView, mScrollableViewIds);
    if (mListener != null) {
      mListener.onHeaderIdle(y);
    }
  }

  /**
   * Public, so the React subclass reads the body, header and heights directly. The heights are in
   * pixels.
   */
  public ScrollCoordinatorListener mListener;
  public boolean mIsAttached;
  public int mFixedHeight;
  public int mHeaderHeight;
  public String mScrollableViewId;
  public View mBodyView;
  public ArrayList<Object> mScrollableViewIds;
  public View mHeaderView;
  public boolean mSnapMode;
  public boolean mQuickReturn;
}
