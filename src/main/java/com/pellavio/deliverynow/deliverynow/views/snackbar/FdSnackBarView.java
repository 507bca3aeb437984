/*
 * Snackbar-style custom view that shows a title and a body, then hides itself when the close
 * button is tapped, when the bar itself is tapped, or after a set delay. Showing and hiding both
 * go through setDisplayed. It always changes the view's visibility. When outside code has set
 * parentView and layoutParams, it also detaches the view from that parent and attaches it again.
 * showForDuration calls showContent and then posts a delayed hide.
 */
package com.pellavio.deliverynow.deliverynow.views.snackbar;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.common.BaseCustomView;
import resources.R;

import com.pellavio.utils.AppUtils2;
import com.pellavio.utils.EmptyCheckUtils;
import com.pellavio.utils.StringChecks;

public class FdSnackBarView extends BaseCustomView {
    public AppCompatImageView iconView;
    public TextView titleView;
    public TextView contentTextView;
    public AppCompatImageView closeButton;

    public ViewGroup parentView;
    public ViewGroup.LayoutParams layoutParams;

    public FdSnackBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.dn_snackbar_view_v35;
    }

    @Override
    public void initViews() {
        // showContent and both click handlers use these fields, so they must be filled before any
        // of them runs.
        iconView = findViewById(R.id.icon);
        titleView = findViewById(R.id.txtTitle);
        contentTextView = findViewById(R.id.txtContent);
        closeButton = findViewById(R.id.btnClose);
        closeButton.setOnClickListener(this::onCloseClicked);
        setOnClickListener(this::onSnackBarClicked);
    }

    /**
     * The view is removed before it is added because addView rejects a child that already has a
     * parent. Adding it again puts it last among the parent's children, so it draws over its
     * siblings. When parentView is null, only the visibility changes.
     */
    public void setDisplayed(boolean visible) {
        if (parentView != null) {
            if (visible) {
                parentView.removeView(this);
                parentView.addView(this, layoutParams);
            } else {
                parentView.removeView(this);
            }
        }

        this.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Shows nothing when both strings are empty. A blank part is hidden, and a part with text is
     * shown again, so a view hidden on an earlier call comes back.
     */
    public void showContent(String title, String content) {
        if (EmptyCheckUtils.areAllEmpty(title, content)) {
            return;
        }

        if (StringChecks.isBlank(title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(AppUtils2.fromHtml(title));
            titleView.setVisibility(VISIBLE);
        }

        if (StringChecks.isBlank(content)) {
            contentTextView.setVisibility(GONE);
        } else {
            contentTextView.setText(AppUtils2.fromHtml(content));
            contentTextView.setVisibility(VISIBLE);
        }

        setDisplayed(true);
    }

    public void showForDuration(String title, String content, long durationInMS) {
        // Returning here also stops a hide from being posted for a call that showed nothing.
        if (EmptyCheckUtils.areAllEmpty(title, content)) {
            return;
        }

        showContent(title, content);

        // Handler() binds to the calling thread's Looper, so call this on a thread that has one.
        // Each call posts its own hide and none is removed. For example, a 3000 ms call and then a
        // 5000 ms call one second later leave the view hidden at 3000 ms.
        new Handler().postDelayed(this::hideAfterDelay, durationInMS);
    }

    /* event handlers */
    private void onCloseClicked(View view) {
        setDisplayed(false);
    }

    private void onSnackBarClicked(View view) {
        setDisplayed(false);
    }

    private void hideAfterDelay() {
        this.setDisplayed(false);
    }
}
