/*
 * Forwards touches that land outside a dialog's content area to the dialog itself. onTouch builds
 * the content rectangle from the stored insets plus the content view's position and size. When the
 * touch falls outside it, a copy of the event, with its action rewritten by platform level, goes
 * to Dialog.onTouchEvent.
 */
package app.dialog.touch;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * This class contains logic for touch outside of dialog event.
 */
public class DialogOutsideTouchListener implements View.OnTouchListener {

    public final Dialog dialog;
    public final int insetLeft;
    public final int insetTop;
    /**
     * Window touch slop scaled for the dialog's display density, used to place rewritten events
     * just past the window edge.
     */
    public final int touchSlop;

    public DialogOutsideTouchListener(Dialog dialog, Rect contentInsets) {
        this.dialog = dialog;
        this.insetLeft = contentInsets.left;
        this.insetTop = contentInsets.top;
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View dialogView = v.findViewById(android.R.id.content);

        // With insetLeft 16, a content left of 0 and a width of 300, the dialog spans x from 16 to
        // 316.
        final int dx = insetLeft + dialogView.getLeft();
        final int dy = insetTop + dialogView.getTop();
        final int dw = dialogView.getWidth();
        final int dh = dialogView.getHeight();
        final boolean touchInDialog = new RectF(dx, dy, dx + dw, dy + dh)
                .contains(event.getX(), event.getY());

        if (!touchInDialog) {
            MotionEvent finishedEvent = MotionEvent.obtain(event);

            if (event.getAction() == MotionEvent.ACTION_UP) {
                finishedEvent.setAction(MotionEvent.ACTION_OUTSIDE);
            }

            // Before Android P, deliver the event as a DOWN placed just outside the window
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                finishedEvent.setAction(MotionEvent.ACTION_DOWN);
                // Minus slop minus one keeps the point beyond the slop margin around the window.
                finishedEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
            }

            v.performClick();
            return dialog.onTouchEvent(finishedEvent);
        }

        return false;
    }

}
