/*
 * Base tab adapter that checks tab indexes and forwards selection changes to header and content
 * cells. Subclasses supply the tab count, divider and per-index cells. Out-of-range requests get
 * null instead of reaching the subclass. On a selection change, the previous header and content
 * are notified before the current ones.
 */
package com.ixtefen.android.uikit.tab;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixtefen.android.uikit.tab.cell.GBaseTabContentView;
import com.ixtefen.android.uikit.tab.cell.GBaseTabHeaderView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class GTabHost implements GTabView.GTabAdapter {
    /**
     * These weak-reference lists are only emptied here, by reset.
     */
    public ArrayList<WeakReference<GBaseTabHeaderView>> mHeaderList = new ArrayList<>();
    public ArrayList<WeakReference<GBaseTabContentView>> mContentList = new ArrayList<>();

    public abstract int getTabCount();

    @Override
    public abstract View getDividerView(Context context);

    @Override
    public LinearLayout.LayoutParams getHeaderParam(Context context, int index) {
        // A width of zero with weight 1 gives every header an equal share of the row.
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    }

    @Override
    public GBaseTabHeaderView getHeaderView(Context context, int index) {
        // Guards subclasses: an index of -1 or one equal to getTabCount() returns null without
        // calling getHeaderItem.
        if (index >= getTabCount() || index < 0) {
            return null;
        }

        final GBaseTabHeaderView header = getHeaderItem(context, index);

        return header;
    }

    @Override
    public GBaseTabContentView getContentView(Context context, int index) {
        if (index >= getTabCount() || index < 0) {
            return null;
        }

        GBaseTabContentView item = getContentItem(context, index);

        return item;
    }

    public abstract GBaseTabHeaderView getHeaderItem(Context context, int index);

    public abstract GBaseTabContentView getContentItem(Context context, int index);

    @Override
    public void onSelectionChanged(int pre, int cur, View preHeader, View curHeader, View preContent, View curContent, boolean animation) {
        // A previous index of -1 means nothing was selected, so no deselect or hide is sent.
        if (pre != -1) {
            if (preHeader instanceof GBaseTabHeaderView) {
                ((GBaseTabHeaderView) preHeader).onHeaderDeselected();
            }
            if (preContent instanceof GBaseTabContentView) {
                ((GBaseTabContentView) preContent).onTabHide();
            }
        }
        if (curHeader instanceof GBaseTabHeaderView) {
            ((GBaseTabHeaderView) curHeader).onHeaderSelected();
        }
        // The new content gets onTabShow only when animation is true, even though its header is
        // always notified.
        if (animation && curContent instanceof GBaseTabContentView) {
            ((GBaseTabContentView) curContent).onTabShow();
        }
    }

    @Override
    public void reset() {
        mHeaderList.clear();
        mContentList.clear();
    }
}
