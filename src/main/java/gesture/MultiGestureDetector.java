package gesture;

import android.view.MotionEvent;
import android.view.View;

import com.dalveren.sz.sysalia.sticker.framwork.common.Vector2D;

/**
 * Two-finger gesture detector for a view: reports the focus point between the first two pointers,
 * the scale factor since the last reported step, and the vector from the first pointer to the
 * second, from which the caller works out the rotation. A gesture begins when a second pointer
 * goes down and ends when either of the two goes up or the touch is cancelled.
 */
public class MultiGestureDetector {

    /** Callbacks of one gesture; the defaults accept the gesture and do nothing. */
    public static class MultiGestureListener {

        /** Returning false ignores the gesture until the pointers change. */
        public boolean onGestureBegin(View view, MultiGestureDetector detector) {
            return true;
        }

        /**
         * Returning true consumes the step: the next scale factor is measured from here; false
         * keeps measuring from the last consumed step.
         */
        public boolean onGestureScale(View view, MultiGestureDetector detector) {
            return false;
        }

        public void onGestureEnd(View view, MultiGestureDetector detector) {
        }
    }

    private final MultiGestureListener listener;
    private boolean inProgress;
    private int firstPointerId = MotionEvent.INVALID_POINTER_ID;
    private int secondPointerId = MotionEvent.INVALID_POINTER_ID;
    private float focusX;
    private float focusY;
    private float currSpan;
    private float prevSpan;
    private final Vector2D vector = new Vector2D();

    public MultiGestureDetector(MultiGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                reset(view);
                firstPointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (inProgress) {
                    break;
                }
                if (firstPointerId == MotionEvent.INVALID_POINTER_ID) {
                    firstPointerId = event.getPointerId(0);
                }
                secondPointerId = event.getPointerId(event.getActionIndex());
                if (secondPointerId == firstPointerId) {
                    secondPointerId = MotionEvent.INVALID_POINTER_ID;
                    break;
                }
                if (update(event)) {
                    prevSpan = currSpan;
                    inProgress = listener.onGestureBegin(view, this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && update(event) && listener.onGestureScale(view, this)) {
                    prevSpan = currSpan;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                int id = event.getPointerId(event.getActionIndex());
                if (id == firstPointerId || id == secondPointerId) {
                    end(view);
                    firstPointerId = id == firstPointerId ? secondPointerId : firstPointerId;
                    secondPointerId = MotionEvent.INVALID_POINTER_ID;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                reset(view);
                break;
            default:
                break;
        }
        return true;
    }

    private boolean update(MotionEvent event) {
        int first = event.findPointerIndex(firstPointerId);
        int second = event.findPointerIndex(secondPointerId);
        if (first < 0 || second < 0) {
            return false;
        }
        float x0 = event.getX(first);
        float y0 = event.getY(first);
        float x1 = event.getX(second);
        float y1 = event.getY(second);
        vector.set(x1 - x0, y1 - y0);
        focusX = (x0 + x1) / 2f;
        focusY = (y0 + y1) / 2f;
        currSpan = (float) Math.hypot(x1 - x0, y1 - y0);
        return true;
    }

    private void end(View view) {
        if (inProgress) {
            inProgress = false;
            listener.onGestureEnd(view, this);
        }
    }

    private void reset(View view) {
        end(view);
        firstPointerId = MotionEvent.INVALID_POINTER_ID;
        secondPointerId = MotionEvent.INVALID_POINTER_ID;
        currSpan = 0f;
        prevSpan = 0f;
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

    /** Current span over the span of the last consumed step; 1 when nothing can be measured. */
    public float getScaleFactor() {
        return prevSpan > 0f ? currSpan / prevSpan : 1f;
    }

    /** A new vector from the first pointer to the second. */
    public Vector2D getVector() {
        Vector2D copy = new Vector2D();
        copy.set(vector.x, vector.y);
        return copy;
    }
}
