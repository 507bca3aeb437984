/*
 * Recognizes a single tap in a stream of touch events and calls the listener's onClick for it.
 * DOWN records the start point and time. MOVE and UP cancel the tap once either axis strays beyond
 * the touch slop. UP fires only if the press lasted no longer than the long-press timeout.
 */
package app.touch2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

//have no idea of double tap
public class TapDetector {
    public boolean pressed;
    public TapListener listener;
    public final float touchSlop;
    public boolean tapPending;
    public long downTime;
    public float downX;
    public float downY;

    public TapDetector(Context context) {
        // Scaled slop in pixels, compared against each axis separately.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // reset also drops the listener, so setListener must be called after any reset.
        reset();
    }

    public void reset() {
        listener = null;
        clearState();
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                tapPending = true;
                downTime = event.getEventTime();
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveDistX = Math.abs(event.getX() - downX);
                float moveDistY = Math.abs(event.getY() - downY);
                // This is a per-axis test: with a slop of 24, a move of 20 right and 20 down still
                // counts as a tap.
                if (moveDistX > touchSlop || moveDistY > touchSlop) {
                    tapPending = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL: {
                pressed = false;
                tapPending = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                pressed = false;
                float upDownDistX = Math.abs(event.getX() - downX);
                float upDownDistY = Math.abs(event.getY() - downY);
                if (upDownDistX > touchSlop || upDownDistY > touchSlop) {
                    tapPending = false;
                }
                if (tapPending) {
                    // A press held longer than the long-press timeout is not a tap even without
                    // movement; onClick's return value is ignored.
                    boolean inTimeWindow = (event.getEventTime() - downTime) <= ViewConfiguration.getLongPressTimeout();
                    if (inTimeWindow && listener != null) {
                        listener.onClick();
                    }
                }
                tapPending = false;
                break;
            }
        }
        // Always returns true, so the view keeps receiving the rest of the gesture.
        return true;
    }

    public void clearState() {
        pressed = false;
        tapPending = false;
    }

    public static TapDetector create(Context context) {
        return new TapDetector(context);
    }

    public boolean getPressed() {
        return pressed;
    }

    public void setListener(TapListener listener) {
        this.listener = listener;
    }

    public interface TapListener {
        boolean onClick();
    }
}
