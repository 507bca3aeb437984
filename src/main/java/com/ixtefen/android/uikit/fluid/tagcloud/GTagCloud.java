/*
 * Fills the layout with one child view per adapter item: setAdapter only stores the adapter, and
 * notifyDataSetChanged rebuilds the children in adapter order.
 */
package com.ixtefen.android.uikit.fluid.tagcloud;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixtefen.android.uikit.fluid.GFluidLayout;

public class GTagCloud extends GFluidLayout {

    public interface GTagCloudAdapter {
        int getCount();

        View getView(Context context, int position);
    }

    private GTagCloudAdapter mAdapter;

    public GTagCloud(Context context) {
        super(context);
    }

    public GTagCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GTagCloud(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(GTagCloudAdapter adapter) {
        mAdapter = adapter;
    }

    public void notifyDataSetChanged() {
        if (mAdapter == null) {
            return;
        }
        // Existing children are removed first, so each call replaces the whole set instead of
        // appending; with no adapter the current children are kept.
        removeAllViews();
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            addView(mAdapter.getView(getContext(), i));
        }
    }
}
