/*
 * A LinearLayout base for screen views that gives BBIViewEventSupport empty show, hide and init
 * hooks. Both constructors set MATCH_PARENT width and height; detaching from the window unbinds
 * its drawables, and onDestroy drops its background.
 */
package com.ixtefen.android.appkit.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixtefen.android.appkit.tools.BBLeakFixing;

public class BBBaseView extends LinearLayout implements BBIViewEventSupport {

    public BBBaseView(Context context) {
        super(context);
        __postCall(context);
    }

    public BBBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        __postCall(context);
    }

    private void __postCall(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public void onDetachedFromWindow() {
        // Unbinding runs before the superclass detach handling.
        BBLeakFixing.unbindDrawables(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDestroy() {
        setBackgroundDrawable(null);
    }

    @Override
    public void onHideView() {

    }

    @Override
    public void onShowView() {

    }

    @Override
    public void onViewInit() {

    }


}
