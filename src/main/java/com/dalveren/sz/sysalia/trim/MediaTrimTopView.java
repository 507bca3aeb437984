/*
 * A top bar for the trim screen. It inflates its layout with a close icon, a next label, a done
 * icon and a title, and passes their clicks to a single callback: close for the close icon,
 * onConfirm for both the next label and the done icon. applyParams fills the label and the close
 * icon from trim parameters. A touch switch lets the owner drop every touch event while another
 * part of the screen is busy.
 */
package com.dalveren.sz.sysalia.trim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.trim.ui.LayoutResources;
import app.trim.ui.ViewIds;

import com.dalveren.android.base.roboto.widget.RobotoTextView;
import com.dalveren.sz.sysalia.trim.data.TrimVideoParams;

public class MediaTrimTopView extends RelativeLayout {

    public ImageView ivDone;
    public ImageView ivClose;
    public TextView tvNext;
    public RobotoTextView tvTitle;

    public View rootView;

    /**
     * May be null. Each click listener checks it first, so clicks made before
     * setMediaTopViewCallback do nothing.
     */
    public TopViewCallback callback;

    /**
     * Read on every dispatchTouchEvent and flipped by disableTouch and enableTouch.
     * SSZMediaTrimView turns it off while its frame strip scrolls.
     */
    public boolean touchEnabled = true;

    public MediaTrimTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaTrimTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void applyParams(TrimVideoParams params) {
        tvNext.setText(params.getButtonContent());

        // Any exception from setting the icon, such as a missing resource, is printed and
        // swallowed. The old icon stays, and the label set just above still applies.
        try {
            ivClose.setImageResource(params.getLeftResId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the constructor. Inflating with attachToRoot true adds the layout as children of
     * this view and returns this view as rootView.
     */
    public void initView(Context context) {
        rootView = LayoutInflater.from(getContext())
            .inflate(LayoutResources.media_sdk_view_trimer_top, this, true);
        tvNext = rootView.findViewById(ViewIds.tv_next);
        ivClose = rootView.findViewById(ViewIds.iv_close);
        ivDone = rootView.findViewById(ViewIds.iv_done);
        tvTitle = rootView.findViewById(ViewIds.tv_title);

        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.close();
                }
            }
        });

        // The next label and the done icon both lead to onConfirm, so either one confirms.
        tvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.onConfirm();
                }
            }
        });

        ivDone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.onConfirm();
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super means neither this view nor its children receive
        // the event. Android then treats the gesture as unhandled here.
        if (!touchEnabled) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }


    public void disableTouch() {
        touchEnabled = false;
    }

    public void enableTouch() {
        touchEnabled = true;
    }

    public ImageView getIvClose() {
        return ivClose;
    }

    public ImageView getIvDone() {
        return ivDone;
    }

    public TextView getTvNext() {
        return tvNext;
    }

    public RobotoTextView getTvTitle() {
        return tvTitle;
    }

    public void setMediaTopViewCallback(TopViewCallback callback) {
        this.callback = callback;
    }

    public interface TopViewCallback {

        void close();

        void onConfirm();
    }
}
