/*
 * LinearLayout that shows a supplied view: init sets the layout's tag and adds that view spanning
 * the parent's width with content height.
 */
package com.ixtefen.android.appkit.tools;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class BBActionBarItem extends LinearLayout {

    private View mRootView;

    public void init (String tag, View rootView) {
        mRootView = rootView;
        setTag(tag);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(mRootView, lp);
    }

    public BBActionBarItem(Context context) {
        super(context);
    }
}
