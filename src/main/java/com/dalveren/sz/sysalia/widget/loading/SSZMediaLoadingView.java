package com.dalveren.sz.sysalia.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalveren.sz.sysalia.trim.view.LoadingView;

/**
 * The media screens' loading view: the trimmer's three bouncing dots with the loading tip under
 * them, whose colour and visibility a screen can set.
 */
public class SSZMediaLoadingView extends LoadingView {

    public SSZMediaLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTvColor(int color) {
        tipText.setTextColor(color);
    }

    public void setEnabledLoadingTip(boolean enabled) {
        tipText.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
}
