/*
 * A full-size pager of image pages in which each page is an ItemView that stacks an image view and
 * an optional overlay supplied by GImageBrowserAdapter. The inner PagerAdapter builds pages on
 * demand, tags each with its position and reports each destroyed page to the adapter. When a page
 * is selected, the view finds the old and new pages by tag, calls onViewHide and onViewShow, then
 * the page-change listener. notifyDataSetChanged reloads the adapter's data before refreshing the
 * pager and restoring the current position; setAdapter alone refreshes nothing.
 */
package com.ixtefen.android.uikit.image.browser;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.ixtefen.android.uikit.image.helper.GTouchViewPager;

public class GImageBrowserView extends RelativeLayout implements
		BBTouchViewPager.OnPageChangeListener {

	private GImageBrowserAdapter mBrowserAdapter;
	public GTouchViewPager mViewPager;
	/**
	 * Last selected page, starting at 0 and updated only in onPageSelected.
	 */
	private int mCurrentPosition;

	public interface GPageChangeListener {
		public void onPageChange(int previousPage, int nextPage);
	}

	private GPageChangeListener mPageChangeListener;

	private void initView(Context ctx) {
		mViewPager = new GTouchViewPager(ctx);
		// mViewPagerAdapter is a field initializer, so it is already assigned when a constructor
		// reaches initView.
		mViewPager.setAdapter(mViewPagerAdapter);
		mViewPager.setOnPageChangeListener(this);
		addView(mViewPager, new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public interface GImageBrowserAdapter {
		public void loadData();

		/**
		 * @return number of images
		 */
		public int getCount();

		/**
		 * @param context
		 * @param position
		 * @return Bg view
		 */
		public View getImageView(Context context, int position);

		/**
		 * May return null, in which case the page has no overlay.
		 */
		public View getOverlayView(Context context, int position);

		public void onViewDestroy(View imageView, View overlayView, int position);

		public void onViewShow(View imageView, View overlayView, int position);

		public void onViewHide(View imageView, View overlayView, int position);
	}

	public GImageBrowserView(Context ctx) {
		super(ctx);
		initView(ctx);
	}

	public GImageBrowserView(Context ctx, AttributeSet attr) {
		super(ctx, attr);
		initView(ctx);
	}

	public GImageBrowserView(Context ctx, AttributeSet attr, int defaultStyle) {
		super(ctx, attr, defaultStyle);
		initView(ctx);
	}

	public void setPageChangeListener(GPageChangeListener listener) {
		mPageChangeListener = listener;
	}

	public int getSelectedIndex() {
		return mCurrentPosition;
	}

	public void setSelectedIndex(int position) {
		// Out-of-range positions are ignored; the browser adapter must already be set.
		if (position >= mBrowserAdapter.getCount() || position < 0) {
			return;
		}
		mViewPager.setCurrentItem(position, false);
	}

	public void setAdapter(GImageBrowserAdapter adapter) {
		mBrowserAdapter = adapter;
	}

	private void notifySelectedTabChanged(int old, int now) {
		if (old == now || mBrowserAdapter == null) {
			return;
		}
		// findViewWithTag compares the boxed position with the tag set in instantiateItem; pages
		// the pager has not created are skipped.
		ItemView viewOld = (ItemView) mViewPager.findViewWithTag(old);
		if (viewOld != null) {
			mBrowserAdapter.onViewHide(viewOld.getImageView(),
					viewOld.getOverlayView(), old);
		}
		ItemView viewNew = (ItemView) mViewPager.findViewWithTag(now);
		if (viewNew != null) {
			mBrowserAdapter.onViewShow(viewNew.getImageView(),
					viewNew.getOverlayView(), now);
		}
		if(mPageChangeListener !=null){
			mPageChangeListener.onPageChange(old,now);
		}
	}

	public void notifyDataSetChanged() {
		if (mBrowserAdapter == null) {
			return;
		}
		// Data is reloaded first so that the pager's refresh sees the new count.
		mBrowserAdapter.loadData();
		mViewPagerAdapter.notifyDataSetChanged();
		// Jumps back to the last selected page without animation after the refresh.
		mViewPager.setCurrentItem(mCurrentPosition, false);
	}

	private PagerAdapter mViewPagerAdapter = new PagerAdapter() {

		@Override
		public boolean isViewFromObject(View view, Object ob) {
			// instantiateItem returns the page view itself as its key object.
			return view.equals(ob);
		}

		@Override
		public int getCount() {
			return mBrowserAdapter != null ? mBrowserAdapter.getCount() : 0;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Context context = container.getContext();
			ItemView itemView = new ItemView(context);
			// The position tag lets notifySelectedTabChanged find this page later.
			itemView.setTag(position);
			View bgView = mBrowserAdapter.getImageView(context, position);
			if (bgView != null) {
				itemView.setImageView(bgView);
			}
			View fgView = mBrowserAdapter.getOverlayView(context, position);
			if (fgView != null) {
				itemView.setOverlayView(fgView);
			}
			container.addView(itemView);
			return itemView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			ItemView view = (ItemView) object;
			// Lets the adapter release the page's views before the page leaves the container.
			mBrowserAdapter.onViewDestroy(view.getImageView(),
					view.getOverlayView(), position);
			container.removeView((View) object);
		}

	};

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The old value is kept so both the hide and the show callbacks get the right indexes.
		int previousPosition = mCurrentPosition;
		mCurrentPosition = position;
		notifySelectedTabChanged(previousPosition, mCurrentPosition);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * Holds one page: the image is added before the overlay, so the overlay draws on top, and both
	 * fill the page.
	 */
	public static class ItemView extends FrameLayout {

		private View mImageView;
		private View mOverlayView;

		public ItemView(Context context) {
			super(context);
			setBackgroundColor(Color.TRANSPARENT);
		}

		public void setImageView(View child) {
			mImageView = child;
			addView(mImageView, new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}

		public void setOverlayView(View child) {
			mOverlayView = child;
			addView(mOverlayView, new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}

		public View getImageView() {
			return mImageView;
		}

		public View getOverlayView() {
			return mOverlayView;
		}
	}

}
