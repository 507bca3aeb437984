/*
 * Moves a header view in step with a RecyclerView. hookupScroll copies the settings from
 * ScrollCoordinatorData. On a first hook it registers as a scroll listener. When already attached,
 * it first scrolls the list by the header's current offset. onScrolled shifts the header against
 * each scroll delta, clamped between -mMaxTranslation and 0, and reports the move. On idle it
 * optionally snaps and reports the header Y. matchWithHeader scrolls the list back into line with
 * the header, setting mDisableScroll so that the scroll it causes does not move the header again.
 */
package com.dalveren.react.sdk.view.scrollcoordinator.coordinators;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.react.sdk.view.scrollcoordinator.ScrollCoordinatorListener;
import com.dalveren.react.sdk.view.scrollcoordinator.internal.IScrollCoordinator;
import com.dalveren.react.sdk.view.scrollcoordinator.internal.ScrollCoordinatorData;
import com.dalveren.react.sdk.view.scrollcoordinator.internal.ScrollCoordinatorUtil;

public class RVScrollCoordinator extends RecyclerView.OnScrollListener implements
    IScrollCoordinator {

  public RVScrollCoordinator(RecyclerView recyclerView) {
    mRecyclerView = recyclerView;
  }

  @Override
  public void hookupScroll(ScrollCoordinatorData data) {
    mHeaderView = data.getHeaderView();
    mSnap = data.isSnapMode();
    // This is how far the header may rise. For example, with headerHeight 400 and fixedHeight 112
    // it can move up 288 px, leaving 112 px visible.
    mMaxTranslation = data.getHeaderHeight() - data.getFixedHeight();
    mQuickReturn = data.isQuickReturn();
    mListener = data.getListener();
    if (data.isAttached()) {
      adjustToHeader(mRecyclerView);
    } else {
      mRecyclerView.addOnScrollListener(this);
    }
  }

  @Override
  public void matchWithHeader() {
    // The offset comes from the header's current Y and the Y recorded after the last handled
    // scroll.
    int dy = ScrollCoordinatorUtil.getAlignDy((int) mHeaderView.getY(), mPreviousHeaderY);
    if (dy != 0) {
      // RecyclerView.scrollBy calls onScrolled during the call, so the flag makes that pass only
      // record the header Y.
      mDisableScroll = true;
      mRecyclerView.scrollBy(0, dy);
      mDisableScroll = false;
    }
  }

  private float translateY(int dy, int scrollY) {
    // When scrolling down the content, the header rises by dy and stops at -mMaxTranslation. For
    // example, Y -250 with dy 60 gives -310, which is clamped to -288.
    if (dy > 0) {
      float translationY = mHeaderView.getY() - dy;
      translationY = Math.max(mMaxTranslation * (-1), translationY);
      mHeaderView.setTranslationY(translationY);
      return translationY;
    } else if (dy < 0 && scrollY <= mMaxTranslation) {
      float translationY = Math.min(0, mHeaderView.getY() - dy);
      mHeaderView.setTranslationY(translationY);
      return translationY;
    } else if (dy == 0 && scrollY == 0) {
      mHeaderView.setTranslationY(0);
      return 0;
    }
    // -1 means no case applied and the header was not moved.
    return -1;
  }

  /**
   * Same as translateY, except that scrolling up brings the header back at any list offset.
   */
  private float translateYQuickReturn(int dy, int scrollY) {
    if (dy > 0) {
      float translateY = mHeaderView.getY() - dy;
      translateY = Math.max(mMaxTranslation * (-1), translateY);
      mHeaderView.setTranslationY(translateY);
      return translateY;
    } else if (dy < 0) {
      float translateY = Math.min(0, mHeaderView.getY() - dy);
      mHeaderView.setTranslationY(translateY);
      return translateY;
    } else if (dy == 0 && scrollY == 0) {
      mHeaderView.setTranslationY(0);
      return 0;
    }
    return -1;
  }

  @Override
  public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      if (mSnap && ScrollCoordinatorUtil.needSnap(mHeaderView, mMaxTranslation)) {
        // The snap is posted so it runs after this state callback. The idle report below uses the
        // header Y from before the snap.
        recyclerView.post(new Runnable() {
          @Override
          public void run() {
            int dy = ScrollCoordinatorUtil.snapOffsetY(mHeaderView, mMaxTranslation);
            mRecyclerView.smoothScrollBy(0, dy);
          }
        });
      }
      if (mListener != null) {
        mListener.onHeaderIdle((int) mHeaderView.getY());
      }
    }
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    if (mDisableScroll) {
      mPreviousHeaderY = (int) mHeaderView.getY();
      return;
    }
    float transY =
        mQuickReturn ? translateYQuickReturn(dy, recyclerView.computeVerticalScrollOffset())
            : translateY(dy, recyclerView.computeVerticalScrollOffset());
    if (mListener != null) {
      mListener.onHeaderMove(dy, (int) transY);
    }
    // This Y is recorded for matchWithHeader to compare against.
    mPreviousHeaderY = (int) mHeaderView.getY();
  }

  private void adjustToHeader(final RecyclerView recyclerView) {
    recyclerView.post(new Runnable() {
      @Override
      public void run() {
        // A raised header has a negative Y, so its absolute value is how far the list must scroll
        // to match. The listener is added only afterwards, so this scroll does not move the
        // header.
        recyclerView.scrollBy(0, (int) Math.abs(mHeaderView.getY()));
        mRecyclerView.addOnScrollListener(RVScrollCoordinator.this);
      }
    });
  }

  private final RecyclerView mRecyclerView;
  private ScrollCoordinatorListener mListener;
  private View mHeaderView;
  private boolean mDisableScroll;
  private boolean mSnap;
  private boolean mQuickReturn;
  private int mMaxTranslation;
  private int mPreviousHeaderY = 0;
}
