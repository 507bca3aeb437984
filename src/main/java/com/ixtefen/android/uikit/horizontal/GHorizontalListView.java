/*
 * A horizontally scrolling strip that lays out one wrapped view per adapter item in a single row
 * and snaps to item boundaries after a fling or a release. notifyDataSetChanged rebuilds every
 * child, onMeasure records each child's pixel span, and the next onLayout calls bindVisible, which
 * tells the adapter which items enter or leave a window around the current item. Touch events go
 * first to a gesture detector that handles flings and taps. A release that is not a fling rounds
 * the scroll position to the nearest item. The current item, the visible window and the measured
 * spans are shared state that these paths update in turn.
 */
package com.ixtefen.android.uikit.horizontal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class GHorizontalListView extends HorizontalScrollView implements View.OnTouchListener {
	private GestureDetector mGestureDetector;
	private LinearLayout mContainer;

	/**
	 * A fling must travel more than this many pixels horizontally before onFling moves to another
	 * item.
	 */
	private static final int SWIPE_MIN_DISTANCE = 5;
	/**
	 * Minimum horizontal fling speed, in pixels per second as GestureDetector reports it, for
	 * onFling to change items.
	 */
	private static final int SWIPE_THRESHOLD_VELOCITY = 300;

	private GHorizontalAdapter adapter;
	private OnItemClickListener mItemClickListener;
	/**
	 * Half-open window [Left, Right) of item indexes that should be shown; null until
	 * notifyDataSetChanged runs, and bindVisible does nothing while it is null.
	 */
	private Range mVisibleRange;
	private int mCurrentItem = 0;
	
	/**
	 * Number of items before the current one that are kept inside the visible window.
	 */
	private int mLeftCacheCount = 0;
	/**
	 * Number of items from the current one onward that are kept inside the visible window.
	 */
	private int mRightCacheCount = 0;

	/**
	 * Cumulative pixel spans of the container's children, in the same order; rebuilt on every
	 * measure pass and read for snapping, flings and taps.
	 */
	private ArrayList<Range> mItemRanges = new ArrayList<>();
	/**
	 * Forces the next onLayout to rebind even when the view's bounds did not change.
	 */
	private boolean isDataSetchanged = false;
	
	public interface OnItemClickListener {
		public void onItemClick(View view, int index);
	}

	public interface GHorizontalAdapter {
		int getItemCount();

		View getView(int index);

		void onHide(View child, int index);
		void onShow(View child, int index);
	}

	public GHorizontalListView(Context context) {
		super(context);
		initView(context);
	}

	public GHorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public GHorizontalListView(Context ctx, AttributeSet attrs, int defStyle) {
		super(ctx, attrs, defStyle);
		initView(ctx);
	}

	private void initView(Context ctx) {
		mContainer = new LinearLayout(ctx);
		mContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(mContainer);
		mGestureDetector = new GestureDetector(new MyGestureDetector());
		this.setOnTouchListener(this);
	}
	
	/**
	 * Only stores the counts; they take effect the next time the window is recomputed.
	 */
	public void setCachedViewCount(int left, int righ){
		this.mLeftCacheCount = left;
		this.mRightCacheCount = righ;
	}
	
	/**
	 * Builds a view for every item at once. The window restarts at [0, mRightCacheCount), so a
	 * right count of 2 shows items 0 and 1 after the next layout.
	 */
	public void notifyDataSetChanged() {
		if (adapter == null){
			return ;
		}
		mVisibleRange = new Range();
		mVisibleRange.Left = 0;
		mVisibleRange.Right = mRightCacheCount;
		// Old children are dropped without onHide calls.
		mContainer.removeAllViews();
		for (int i = 0; i < adapter.getItemCount(); i++) {
			View view = adapter.getView(i);
			ItemView itemView = new ItemView(getContext(), view);
			mContainer.addView(itemView);
		}
		isDataSetchanged = true;
	}
	
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Ordinary relayouts skip binding, so onShow and onHide fire only after a size change or a
		// data change.
		if (changed || isDataSetchanged) {
			isDataSetchanged = false;
			bindVisible();
		}
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Spans are laid end to end: child widths 100 and 150 give [0,100] and [100,250].
		mItemRanges.clear();
		int pivot = 0;
		for (int i = 0; i < mContainer.getChildCount(); i++) {
			View child = mContainer.getChildAt(i);
			if (child != null) {
				Range range = new Range();
				range.Left = pivot;
				range.Right = pivot + child.getMeasuredWidth();
				pivot += child.getMeasuredWidth();
				mItemRanges.add(range);
			}
		}
	}
	
	public void setAdapter(GHorizontalAdapter adapter) {
		this.adapter = adapter;
	}

	public void setItemClickListener(OnItemClickListener listener) {
		mItemClickListener = listener;
	}

	/**
	 * Makes three passes: hide items before Left, show items inside the window, and hide items
	 * from Right to the end. Each callback fires only when the item's state flips, so calling this
	 * again with the same window does nothing. The null checks skip indexes outside the container,
	 * such as a negative Left.
	 */
	private void bindVisible() {
		if (adapter == null || mVisibleRange == null) {
			return;
		}
		for (int i = 0; i < mVisibleRange.Left; i++) {
			ItemView view = (ItemView) mContainer.getChildAt(i);
			if(view!=null&&view.isShowing()){
				view.setHidden(true);
				// The adapter receives its own view, not the ItemView wrapper.
				adapter.onHide(view.getChildAt(0), i);					
			}
			
		}
		
		for (int i = mVisibleRange.Left; i < mVisibleRange.Right; i++) {
			ItemView view = (ItemView) mContainer.getChildAt(i);
			if(view!=null&&view.isHidden()){
				view.setShown(true);
				adapter.onShow(view.getChildAt(0), i);
			}
		}

		for (int i = mVisibleRange.Right; i < adapter.getItemCount(); i++) {
			ItemView view = (ItemView) mContainer.getChildAt(i);
			if(view!=null&&view.isShowing()){
				view.setHidden(true);
				adapter.onHide(view.getChildAt(0), i);					
			} 
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A fling the detector consumes has already moved and snapped, so this handler stops here.
		if (mGestureDetector.onTouchEvent(event)) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (mVisibleRange == null || mItemRanges.isEmpty()) {
				return false;
			}
			// Rounds the released scroll offset to the nearest item, re-centres the window on it
			// and scrolls to its left edge.
			mCurrentItem = getItemPositionBasedOnScrollX(getScrollX());
			mVisibleRange.setWithOffset(mCurrentItem, mLeftCacheCount, mRightCacheCount);
			bindVisible();
			smoothScrollTo(mItemRanges.get(mCurrentItem).Left, 0);
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Callers pass the drag distance first and the absolute speed second. A distance of 250 with a
	 * speed of 2000 moves 2 items; a distance of 150 moves 1.
	 */
	private int getPositionToMoveBy(int velocityX, int velocityY) {
		if (velocityX < 200) {
			return 1;
		}

		if (Math.abs(velocityY) > 1500) {
			return 2;
		}
		return 1;
	}

	private int getItemPositionBasedOnScrollX(int currentScrollX) {
		for (int i = 0; i < mItemRanges.size(); i++) {
			Range range = mItemRanges.get(i);
			// The left edge is excluded and the right edge included, so scrollX 0 matches nothing
			// and falls through to 0.
			if (currentScrollX > range.Left && currentScrollX <= range.Right) {
				// Rounds to the nearer item, with halfway going forward: with spans [0,100] and
				// [100,200], scrollX 40 gives 0, 60 gives 1 and 150 gives 2.
				if (currentScrollX - range.Left >= range.Right - currentScrollX) {
					return i + 1;
				} else {
					return i;
				}
			}
		}
		return 0;
	}

	private int getItemPositionBasedOnClickX(int currentClickX) {
		int scrollX = getScrollX();
		// Converts the tap x from view coordinates to content coordinates before matching spans; a
		// tap that matches no span gives 0.
		int x = currentClickX + scrollX;
		for (int i = 0; i < mItemRanges.size(); i++) {
			Range range = mItemRanges.get(i);
			if (x > range.Left && x <= range.Right) {
				return i;
			}
		}
		return 0;
	}

	public static class Range {
		public int Left = 0;
		public int Right = 0;

		/**
		 * Private, so only the enclosing list view creates ranges.
		 */
		@SuppressWarnings("unused")
		private Range() {
		}
		
		/**
		 * For cur 5, left 1 and right 2, the window becomes [4, 7).
		 */
		public void setWithOffset(int cur, int left, int right){
			this.Left = cur - left;
			this.Right = cur + right;
		}
	}

	public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		private MyGestureDetector() {
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// Saved so the catch below can restore the current item if the move fails.
			int prev = mCurrentItem;
			try {
				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					int positionToMoveBy = getPositionToMoveBy(
							(int) (e1.getX() - e2.getX()),
							(int) Math.abs(velocityX));
					mCurrentItem += positionToMoveBy;
					// An index with no measured span makes get throw, and the catch restores
					// mCurrentItem so the fling is not consumed.
					int scrollPosTo = mItemRanges.get(mCurrentItem).Left;
					mVisibleRange.setWithOffset(mCurrentItem, mLeftCacheCount, mRightCacheCount);
					bindVisible();
					smoothScrollTo(scrollPosTo, 0);
					return true;
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					int positionToMoveBy = getPositionToMoveBy(
							(int) (e2.getX() - e1.getX()),
							(int) Math.abs(velocityX));
					// A left-to-right swipe moves back by the same step rule.
					mCurrentItem -= positionToMoveBy;
					int scrollPosTo = mItemRanges.get(mCurrentItem).Left;
					mVisibleRange.setWithOffset(mCurrentItem, mLeftCacheCount, mRightCacheCount);
					bindVisible();
					smoothScrollTo(scrollPosTo, 0);
					return true;
				}
			} catch (Exception e) {
				mCurrentItem = prev;
			}
			return false;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			// The listener receives the adapter's view and its index; the tap is never reported as
			// consumed.
			if (mItemClickListener != null) {
				int position = getItemPositionBasedOnClickX((int) e.getX());
				View selectedView = mContainer.getChildAt(position);
				if (selectedView != null) {
					mItemClickListener.onItemClick(((ItemView)selectedView).getChildAt(0), position);
				}
			}

			return false;
		}
	}
	
	/**
	 * Wraps one adapter view and records whether the adapter was last told that view is shown; it
	 * starts hidden, so the first bind reports onShow.
	 */
	public static class ItemView extends FrameLayout{

		public ItemView(Context context, View child) {
			super(context);
			addView(child);
		}
		
		@Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			// Raising the minimum width to the measured width keeps later measure passes from
			// shrinking the wrapper below it.
			setMinimumWidth(getMeasuredWidth());
		}
		
		private boolean isShowing = false;

		public boolean isHidden() {
			return !isShowing;
		}

		public boolean isShowing() {
			return isShowing;
		}
		
		public void setHidden(boolean isHidden){
			this.isShowing = !isHidden;
		}
		
		public void setShown(boolean isShown){
			this.isShowing = isShown;
		}
	} 
}
