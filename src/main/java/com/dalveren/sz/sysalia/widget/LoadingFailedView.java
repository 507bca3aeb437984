package com.dalveren.sz.sysalia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.android.appkit.tools.BBAppResource;

import app.resource.StringResourceIds;

/**
 * Shown in place of a list whose loading failed: a message and a retry button that hands the tap
 * to the RetryCallback, which loads again.
 */
public class LoadingFailedView extends LinearLayout {

    public interface RetryCallback {
        void onRetry();
    }

    public RetryCallback retryCallback;

    public LoadingFailedView(Context context) {
        this(context, null);
    }

    public LoadingFailedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView messageView = new TextView(context);
        messageView.setText(BBAppResource.string(StringResourceIds.media_sdk_music_loading_failed));
        addView(messageView);
        TextView retryView = new TextView(context);
        retryView.setText(BBAppResource.string(StringResourceIds.media_sdk_btn_retry));
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryCallback != null) {
                    retryCallback.onRetry();
                }
            }
        });
        addView(retryView);
    }

    public void setLoadingFailedCallback(RetryCallback callback) {
        this.retryCallback = callback;
    }
}
