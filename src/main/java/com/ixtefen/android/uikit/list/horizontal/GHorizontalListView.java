/*
 * Lays adapter views side by side in a horizontally scrolling row that snaps to item edges, and
 * tells the adapter when items enter or leave a window around the current item.
 * notifyDataSetChanged wraps every adapter view in an ItemView, onMeasure records each wrapper's
 * pixel span in mItemRanges, and the next onLayout runs bindVisible to fire onShow and onHide. A
 * fling advances one or two items; otherwise lifting the finger snaps to the nearest item. Call
 * setCachedViewCount and setAdapter before notifyDataSetChanged, which builds the first window
 * from mRightCacheCount.
 */
package com.ixtefen.android.uikit.list.horizontal;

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
	/**
	 * Pixels and pixels per second; getPositionToMoveBy scales SWIPE_MIN_DISTANCE into 200 px and
	 * 1500 px/s cutoffs.
	 */
	private static final int SWIPE_MIN_DISTANCE = 5;
	private static final int SWIPE_THRESHOLD_VELOCITY = 300;

	public static interface GHorizontalAdapter {
		int getItemCount();
		View getView(int index);
		void onHide(View view, int realIndex);
		void onShow(View view, int realIndex);
	}

	/**
	 * Serves as an index window, Left included and Right excluded, and as an item's pixel span
	 * from left to right edge.
	 */
	public static class Range {
		public int Left = 0;
		public int Right = 0;

		private Range() {
			Left = Right = 0;
		}

		/**
		 * Example: centre 3 with offsets 1 and 2 gives Left 2 and Right 5, so items 2 to 4 are
		 * shown.
		 */
		public void setWithOffset(int centralIndex, int leftOffset, int rightOffset) {
			Left = centralIndex - leftOffset;
			Right = centralIndex + rightOffset;
		}
	}

	public static class ItemView extends FrameLayout {
		/**
		 * Starts false, so the first bindVisible after a rebuild calls onShow for every wrapper in
		 * range.
		 */
		private boolean isShowing = false;

		public boolean isHidden() {
			return !isShowing;
		}

		public ItemView(Context context, View child) {
			super(context);
			addView(child);
		}

		public boolean isShowing() {
			return isShowing;
		}

		public void setHidden(boolean hidden) {
			isShowing = !hidden;
		}

		@Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			// Raising the minimum width to the measured width keeps FrameLayout's later
			// measurements from coming out narrower.
			this.setMinimumWidth(this.getMeasuredWidth());
		}

		public void setShown(boolean b) {
			isShowing = b;
		}
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

		private MyGestureDetector() {
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// An index past either end makes mItemRanges.get throw before any other state changes;
			// the catch restores mCurrentItem, so that fling does nothing and returns false.
			int previousIndex = mCurrentItem;

			try {
				// right to left
				if ((e1.getX() - e2.getX()) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// Leftward finger motion moves to later items; a 250 px drag at 2000 px/s
					// moves by 2.
					int delta = getPositionToMoveBy((int)(e1.getX() - e2.getX()), (int)Math.abs(velocityX));
					mCurrentItem += delta;
					int x = mItemRanges.get(mCurrentItem).Left;
					mVisibleRange.setWithOffset(mCurrentItem, mLeftCacheCount, mRightCacheCount);
					bindVisible();
					smoothScrollTo(x, 0);
					return true;
				} else if ((e2.getX() - e1.getX()) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					int delta = getPositionToMoveBy((int)(e2.getX() - e1.getX()), (int)Math.abs(velocityX));
					mCurrentItem -= delta;
					int x = mItemRanges.get(mCurrentItem).Left;
					mVisibleRange.setWithOffset(mCurrentItem, mLeftCacheCount, mRightCacheCount);
					bindVisible();
					smoothScrollTo(x, 0);
					return true;
				}
			} catch (Exception e) {
				mCurrentItem = previousIndex;
			}
			return false;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent ev) {
			if (mItemClickListener != null) {
				// The listener gets the adapter's own view, not its wrapper; a tap outside every
				// span reports position 0.
				int position = getItemPositionBasedOnClickX((int) ev.getX());
				ItemView itm = (ItemView) mContainer.getChildAt(position);
				if (itm != null) {
					mItemClickListener.onItemClick(itm.getChildAt(0), position);
				}
			}
			return false;
		}
	}

	private LinearLayout mContainer;
	private int mCurrentItem = 0;
	private Range mVisibleRange;
	private GHorizontalAdapter adapter;
	/**
	 * Each container child's pixel span in content coordinates, rebuilt on every measure.
	 */
	private ArrayList<Range> mItemRanges = new ArrayList<Range>();
	private GestureDetector mGestureDetector;
	private OnItemClickListener mItemClickListener;

	/**
	 * Defers bindVisible to the next onLayout, after the new wrappers are laid out.
	 */
	private boolean isDataSetchanged = false;

	// # of items to be cached
	private int mLeftCacheCount = 0;
	private int mRightCacheCount = 0;

	public GHorizontalListView(Context context) {
		super(context);
		initView(context);
	}

	public GHorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public GHorizontalListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * Hides items before Left, shows Left up to Right, hides from Right to the adapter's end; the
	 * state checks fire each callback only on a change, and getChildAt returns null for a negative
	 * Left, so those indices are skipped.
	 */
	private void bindVisible() {
		if (adapter == null || mVisibleRange == null) {
			return;
		}
		for (int i = 0; i < mVisibleRange.Left; i++) {
			ItemView itm = (ItemView) mContainer.getChildAt(i);
			if (itm != null && itm.isShowing()) {
				itm.setHidden(true);
				adapter.onHide(itm.getChildAt(0), i);
			}
		}
		for (int i = mVisibleRange.Left; i < mVisibleRange.Right; i++) {
			ItemView itm = (ItemView) mContainer.getChildAt(i);
			if (itm != null && itm.isHidden()) {
				itm.setShown(true);
				adapter.onShow(itm.getChildAt(0), i);
			}
		}
		for (int i = mVisibleRange.Right; i < adapter.getItemCount(); i++) {
			ItemView itm = (ItemView) mContainer.getChildAt(i);
			if (itm != null && itm.isShowing()) {
				itm.setHidden(true);
				adapter.onHide(itm.getChildAt(0), i);
			}
		}
	}

	private int getItemPositionBasedOnClickX(int clickX) {
		int positionToReturn = 0;
		// Converts a view-relative tap to content coordinates: scrollX 300 plus tap 50 is 350,
		// inside the 200 to 400 span of the second 200 px item.
		int totalOffset = getScrollX() + clickX;
		for (int i = 0; i < mItemRanges.size(); i++) {
			Range item = mItemRanges.get(i);
			if (totalOffset > item.Left && totalOffset <= item.Right) {
				positionToReturn = i;
				break;
			}
		}
		return positionToReturn;
	}

	/**
	 * With 200 px items, scrollX 310 is 110 from item 1's left edge and 90 from its right, so item
	 * 2 wins; ties go to the next item, and scrollX 0 matches no span, giving 0.
	 */
	private int getItemPositionBasedOnScrollX(int getScrollX) {
		int absPosition = 0;

		for (int i = 0; i < mItemRanges.size(); i++) {
			Range item = mItemRanges.get(i);
			if ((getScrollX > item.Left) && (getScrollX <= item.Right)) {
				int absDistToNextLeft = Math.abs(getScrollX - mItemRanges.get(i).Left);
				int absDistToNextRight = Math.abs(mItemRanges.get(i).Right - getScrollX);
				if (absDistToNextLeft >= absDistToNextRight) {
					absPosition = i + 1;
				} else {
					absPosition = i;
				}
				break;
			}
		}
		return absPosition;
	}

	/**
	 * Drags under 200 px always move one item; longer ones move two only above 1500 px/s.
	 */
	private int getPositionToMoveBy(int deltaX, int velocity) {
		if (deltaX < (SWIPE_MIN_DISTANCE * 40)) {
			return 1;
		}

		return (Math.abs(velocity) > SWIPE_MIN_DISTANCE * 300) ? 2 : 1;
	}

	private void initView(Context context) {
		mContainer = new LinearLayout(context);
		mContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(mContainer);
		mGestureDetector = new GestureDetector(new MyGestureDetector());
		setOnTouchListener(this);
	}

	public void notifyDataSetChanged() {
		if (adapter == null) {
			return;
		}
		mVisibleRange = new Range();
		mVisibleRange.Left = 0;
		mVisibleRange.Right = mRightCacheCount;

		mContainer.removeAllViews();
		// Every adapter view is created now; the cache counts only limit which ones get onShow.
		for (int i = 0; i < adapter.getItemCount(); i++) {
			mContainer.addView(new ItemView(getContext(), adapter.getView(i)));
		}
		isDataSetchanged = true;
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed || isDataSetchanged) {
			isDataSetchanged = false;
			bindVisible();
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mItemRanges.clear();
		int measuredWidth = 0;
		// Cumulative widths: children 100 and 150 px wide get spans 0 to 100 and 100 to 250.
		for (int i = 0; i < mContainer.getChildCount(); i++) {
			View child = mContainer.getChildAt(i);
			if (child != null) {
				Range item = new Range();
				item.Left = measuredWidth;
				item.Right = measuredWidth + child.getMeasuredWidth();
				measuredWidth += child.getMeasuredWidth();
				mItemRanges.add(item);
			}
		}
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (mGestureDetector.onTouchEvent(event)) {
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			// Returning true keeps HorizontalScrollView from handling this up or cancel itself, so
			// the snap replaces its native fling.
			mCurrentItem = getItemPositionBasedOnScrollX(getScrollX());
			mVisibleRange.setWithOffset(mCurrentItem, mLeftCacheCount, mRightCacheCount);
			bindVisible();
			if (!mItemRanges.isEmpty()) {
				smoothScrollTo(mItemRanges.get(mCurrentItem).Left, 0);
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sets how many items are kept shown before the current item (left) and
	 * starting from the current item onward (right).
	 */
	public void setCachedViewCount(int left, int right) {
		mLeftCacheCount = left;
		mRightCacheCount = right;
	}

	public void setAdapter(GHorizontalAdapter adapter) {
		this.adapter = adapter;
	}

	public void setItemClickListener(OnItemClickListener listener) {
		mItemClickListener = listener;
	}
}
