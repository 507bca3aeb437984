/*
 * React Native version of the coordinator view. It takes an event dispatcher from the React
 * context when it is built, places the body and header itself on layout, and turns each real
 * header translation into a HeaderMoveEvent for JavaScript. Layout requests are grouped into one
 * posted onLayout pass.
 */
package com.dalveren.react.sdk.view.scrollcoordinator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.dalveren.react.sdk.view.scrollcoordinator.internal.HeaderMoveEvent;

public class ReactScrollCoordinatorView extends ScrollCoordinatorView {

  public ReactScrollCoordinatorView(Context context) {
    super(context);
    initView(context);
  }

  public ReactScrollCoordinatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public ReactScrollCoordinatorView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public ReactScrollCoordinatorView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView(context);
  }

  @Override
  public void addBody(View bodyView) {
    // The body goes in at index 0 so it draws beneath the header. It keeps the default layout
    // params, because onLayout positions it by hand.
    mBodyView = bodyView;
    addView(mBodyView, 0);
    setInitialScrollPosition();
  }

  @Override
  public void addHeader(View headerView) {
    mHeaderView = headerView;
    addView(mHeaderView);
  }

  @Override
  public void onHeaderMove(int dy, int transY) {
    super.onHeaderMove(dy, transY);
    // The coordinators return -1 when a scroll step leaves the header where it was, so only real
    // translations reach JavaScript.
    if (transY != -1) {
      emitMoveEvent(transY);
    }
  }

  private void emitMoveEvent(int offset) {
    mEventDispatcher.dispatchEvent(HeaderMoveEvent.obtain(getId(), offset));
  }

  private void initView(Context context) {
    // The view's context must be a ReactContext, such as the ThemedReactContext the manager passes
    // in, or this cast throws.
    ReactContext rc = (ReactContext) getContext();
    mEventDispatcher = rc.getNativeModule(UIManagerModule.class).getEventDispatcher();
  }

  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    // The body fills from mFixedHeight to the bottom, and the header covers 0 to mHeaderHeight on
    // top of it. For example, with fixedHeight 112 and headerHeight 400, the body starts at y 112
    // and the header ends at y 400. Nothing is placed until both children exist.
    if (mBodyView != null && mHeaderView != null) {
      mBodyView.layout(0, mFixedHeight, r - l, b - t);
      mHeaderView.layout(0, 0, r - l, mHeaderHeight);
    }
  }

  @SuppressLint("MissingSuperCall")
  @Override
  public void requestLayout() {
    // This skips the framework layout pass. The first request posts one onLayout with the current
    // bounds, and later requests are dropped until that runnable clears the flag.
    if (!mRequestedLayout) {
      mRequestedLayout = true;
      post(new Runnable() {
        @Override
        @SuppressLint("WrongCall")
        public void run() {
          mRequestedLayout = false;
          onLayout(false, getLeft(), getTop(), getRight(), getBottom());
        }
      });
    }
  }

  private EventDispatcher mEventDispatcher;
  private boolean mRequestedLayout;
}
