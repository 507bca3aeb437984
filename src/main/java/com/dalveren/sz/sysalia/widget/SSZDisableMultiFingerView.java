package com.dalveren.sz.sysalia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A cover laid over the editor while a panel is open: it takes every touch, so nothing below
 * reacts, and a one-finger tap on it is a click; touches with more than one finger are swallowed.
 */
public class SSZDisableMultiFingerView extends View {

    public SSZDisableMultiFingerView(Context context) {
        super(context);
    }

    public SSZDisableMultiFingerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
