/*
 * Asks every ancestor not to intercept touches, then passes the event to MultiTouchListener.
 * ViewGroup clears this request at each new gesture's down, so it is repeated on every event.
 * Subclasses supply the rest.
 */
package com.dalveren.sz.sysalia.sticker.framwork.oldsticker.touch;

import android.view.MotionEvent;
import android.view.View;

public abstract class DisallowInterceptTouchListener extends MultiTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        view.getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouch(view, motionEvent);
    }

    public DisallowInterceptTouchListener(View firstView, View secondView, View thirdView, boolean flag) {
        super(firstView, secondView, thirdView, flag);
    }
}
