/*
 * Base adapter for the image browser: loadData takes a snapshot of items from getDataSource, and
 * each page is a new GTouchImageLoadingView that subclasses fill in onBindImage. Overlays default
 * to none. Leaving a page resets its zoom, and destroying it cancels loading and clears the
 * bitmap.
 */
package com.ixtefen.android.uikit.image.browser;

import android.content.Context;
import android.view.View;

import com.ixtefen.android.uikit.image.touch.GTouchImageLoadingView;

import java.util.List;

public abstract class GImageBrowserHost<T> implements GImageBrowserView.GImageBrowserAdapter {
	private List<T> mData;

	@Override
	public void loadData() {
		// getCount reports 0 until this runs, and getImageView reads the snapshot directly, so
		// this must run before pages are built.
		mData = getDataSource();
	}

	public abstract List<T> getDataSource();

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public View getImageView(Context context, int index) {
		GTouchImageLoadingView imgView = new GTouchImageLoadingView(context);
		onBindImage(imgView, mData.get(index), index);
		return imgView;
	}

	/**
	 * Subclasses override this to supply an overlay; null means the page gets none.
	 */
	public View getOverlayView(Context context, T item, int index) {
		return null;
	}

	public abstract void onBindImage(GTouchImageLoadingView imageView,
			T imageEntity, int index);

	@Override
	public View getOverlayView(Context context, int index) {
		// An index outside the snapshot yields no overlay rather than reaching the typed hook.
		if (index < 0 || index >= mData.size()) {
			return null;
		}
		return getOverlayView(context, mData.get(index), index);
	}

	@Override
	public void onViewShow(View imageView, View overlayView, int position) {
		// nothing here
	}

	@Override
	public void onViewHide(View imageView, View overlayView, int position) {
		((GTouchImageLoadingView) imageView).resetZoom();
	}

	@Override
	public void onViewDestroy(View imageView, View overlayView, int position) {
		((GTouchImageLoadingView) imageView).cancelLoading();
		((GTouchImageLoadingView) imageView).setImageBitmap(null);
	}
}
