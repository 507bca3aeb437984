package gesture;

import android.view.MotionEvent;
import android.view.View;

import com.dalveren.sz.sysalia.sticker.framwork.common.Vector2D;

/**
 * Two-finger pinch and rotate detector for sticker views. While two or more pointers are down it
 * tracks the vector between the first two, their midpoint (the focus) and the span ratio since
 * the last accepted event. The listener accepts an event by returning true from onGestureScale;
 * only then does the next ratio start from this event.
 */
public class MultiGestureDetector {
    private final MultiGestureListener listener;
    private boolean inProgress;
    private final Vector2D vector = new Vector2D();
    private float focusX;
    private float focusY;
    private float currentSpan;
    private float previousSpan;

    public MultiGestureDetector(MultiGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || (action == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() <= 2)) {
            end(view);
            return true;
        }
        if (event.getPointerCount() < 2) {
            return false;
        }
        update(event);
        if (action == MotionEvent.ACTION_POINTER_DOWN && !inProgress) {
            previousSpan = currentSpan;
            inProgress = listener.onGestureBegin(view, this);
        } else if (action == MotionEvent.ACTION_MOVE && inProgress) {
            if (listener.onGestureScale(view, this)) {
                previousSpan = currentSpan;
            }
        }
        return true;
    }

    private void update(MotionEvent event) {
        float x0 = event.getX(0);
        float y0 = event.getY(0);
        float x1 = event.getX(1);
        float y1 = event.getY(1);
        vector.set(x1 - x0, y1 - y0);
        focusX = (x0 + x1) / 2f;
        focusY = (y0 + y1) / 2f;
        currentSpan = vector.length();
    }

    private void end(View view) {
        if (inProgress) {
            inProgress = false;
            listener.onGestureEnd(view, this);
        }
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    /** The vector from the first pointer to the second at the current event. */
    public Vector2D getVector() {
        return vector;
    }

    /** The span now over the span at the last accepted event; 1 when either is 0. */
    public float getScaleFactor() {
        return previousSpan > 0 && currentSpan > 0 ? currentSpan / previousSpan : 1f;
    }

    public static class MultiGestureListener {
        public boolean onGestureBegin(View view, MultiGestureDetector detector) {
            return true;
        }

        public boolean onGestureScale(View view, MultiGestureDetector detector) {
            return false;
        }

        public void onGestureEnd(View view, MultiGestureDetector detector) {
        }
    }
}
