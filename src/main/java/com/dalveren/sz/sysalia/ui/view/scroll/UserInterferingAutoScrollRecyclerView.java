package com.dalveren.sz.sysalia.ui.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that code may scroll to keep an item in view ("auto-scrolling") until the user
 * touches it: from a touch down until the list has settled after the user's scroll, it is not
 * auto-scrolling, so the code leaves the user's position alone.
 */
public class UserInterferingAutoScrollRecyclerView extends RecyclerView {

    public boolean userInterfering;

    public UserInterferingAutoScrollRecyclerView(Context context) {
        this(context, null);
    }

    public UserInterferingAutoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    userInterfering = false;
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            userInterfering = true;
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && getScrollState() == SCROLL_STATE_IDLE) {
            userInterfering = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isAutoScrolling() {
        return !userInterfering;
    }

    public void autoScrollToPosition(int position) {
        smoothScrollToPosition(position);
    }
}
