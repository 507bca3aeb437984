/*
 * Keeps a header in step with a BoxManagerImpl scroll view. It uses the same clamp between
 * -mMaxTranslation and 0 as the RecyclerView coordinator, but derives each delta from
 * onScrollChanged as t minus oldt. This view gives no idle state, so every change reposts a
 * StateDetector 800 ms later, and it reports onHeaderIdle when it runs. hookupScroll registers the
 * listener on every call.
 */
package com.dalveren.react.sdk.view.scrollcoordinator.coordinators;

import android.view.View;

import com.dalveren.react.sdk.view.scrollcoordinator.ScrollCoordinatorListener;
import com.dalveren.react.sdk.view.scrollcoordinator.internal.IScrollCoordinator;
import com.dalveren.react.sdk.view.scrollcoordinator.internal.ScrollCoordinatorData;
import com.dalveren.react.sdk.view.scrollcoordinator.internal.ScrollCoordinatorUtil;

import scrollview.BoxManagerImpl;
import scrollview.OnScrollChangedListener;

public class SVScrollCoordinator implements IScrollCoordinator, OnScrollChangedListener {

  public SVScrollCoordinator(BoxManagerImpl scrollView) {
    mScrollView = scrollView;
    mDetector = new StateDetector();
  }

  @Override
  public void hookupScroll(ScrollCoordinatorData data) {
    mHeaderView = data.getHeaderView();
    mSnap = data.isSnapMode();
    mMaxTranslation = data.getHeaderHeight() - data.getFixedHeight();
    mQuickReturn = data.isQuickReturn();
    mListener = data.getListener();
    mScrollView.addOnScrollChangedListener(this);
  }

  @Override
  public void matchWithHeader() {
    int dy = ScrollCoordinatorUtil.getAlignDy((int) mHeaderView.getY(), mPreviousHeaderY);
    if (dy != 0) {
      mDisableScroll = true;
      // The flag makes onScrollChanged only record the header Y while this realigning scroll runs.
      mScrollView.scrollBy(0, dy);
      mDisableScroll = false;
    }
  }

  private float translateY(int dy, int scrollY) {
    // A top offset is checked before dy, so reaching the top always resets the header, whatever
    // the direction.
    if (scrollY == 0) {
      mHeaderView.setTranslationY(0);
      return 0;
    } else if (dy > 0) {
      float translationY = mHeaderView.getY() - dy;
      translationY = Math.max(mMaxTranslation * (-1), translationY);
      mHeaderView.setTranslationY(translationY);
      return translationY;
    } else if (dy < 0 && scrollY <= mMaxTranslation) {
      float translationY = Math.min(0, mHeaderView.getY() - dy);
      mHeaderView.setTranslationY(translationY);
      return translationY;
    }
    // -1 marks a change that left the header untouched.
    return -1;
  }

  /**
   * Quick-return variant: an upward scroll brings the header back at any offset.
   */
  private float translateYQuickReturn(int dy, int scrollY) {
    if (scrollY == 0) {
      mHeaderView.setTranslationY(0);
      return 0;
    } else if (dy > 0) {
      float translateY = mHeaderView.getY() - dy;
      translateY = Math.max(mMaxTranslation * (-1), translateY);
      mHeaderView.setTranslationY(translateY);
      return translateY;
    } else if (dy < 0) {
      float translateY = Math.min(0, mHeaderView.getY() - dy);
      mHeaderView.setTranslationY(translateY);
      return translateY;
    }
    return -1;
  }

  /**
   * Called only by StateDetector, once a delayed check finds the offset settled.
   */
  public void onScrollBecameIdle() {
    if (mListener != null) {
      mListener.onHeaderIdle((int) mHeaderView.getY());
    }
  }

  @Override
  public void onScrollChanged(int l, int t, int oldl, int oldt) {
    if (mDisableScroll) {
      mPreviousHeaderY = (int) mHeaderView.getY();
      return;
    }
    // Negative t from overscroll is clamped to 0 and treated as the top. For example, t -20 resets
    // the header to 0.
    float transY =
        mQuickReturn ? translateYQuickReturn(t - oldt, Math.max(t, 0))
            : translateY(t - oldt, Math.max(t, 0));
    if (mListener != null) {
      mListener.onHeaderMove(t - oldt, (int) transY);
    }
    mPreviousHeaderY = (int) mHeaderView.getY();
    // Every scroll change replaces the pending check; idle is reported only when a check 800 ms
    // later still sees the same offset.
    mDetector.cacheY(t);
    newOffset = t;
    // Removing the pending check before reposting keeps at most one check queued.
    mScrollView.removeCallbacks(mDetector);
    mScrollView.postDelayed(mDetector, 800);
  }

  /**
   * An inner class, so it reads the outer newOffset and calls onScrollBecameIdle.
   */
  public class StateDetector implements Runnable {

    private int mCacheY;
    private boolean mCancelled;

    private StateDetector() {}

    public void cacheY(int cacheY) {
      mCacheY = cacheY;
      mCancelled = false;
    }

    @Override
    public void run() {
      // Once idle has been reported, it stays silent until cacheY is called on the next scroll
      // change.
      if (mCancelled) {
        return;
      }
      if (mCacheY == newOffset) {
        onScrollBecameIdle();
        mCancelled = true;
      }
    }
  }

  /**
   * The latest offset t seen by onScrollChanged, which the detector compares against.
   */
  private int newOffset;
  private final BoxManagerImpl mScrollView;
  private boolean mDisableScroll;
  private boolean mSnap;
  private boolean mQuickReturn;
  private int mMaxTranslation;
  private int mPreviousHeaderY;
  private StateDetector mDetector;
  private ScrollCoordinatorListener mListener;
  private View mHeaderView;
}
