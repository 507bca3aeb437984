/*
 * Base for touch-gesture trackers. Touch events come in through handleTouchEvent, which drops them
 * while the tracker is disabled and otherwise hands them to the subclass's onGestureEvent. The
 * subclass records finger positions into a fixed array of reusable points and sets the recognized
 * gesture type. Afterwards clampedTarget turns the subclass's computeValue result into a new
 * control value, limited to a range and snapped back to the current value when the change is
 * small.
 */
package app.camera.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.otaliastudios.cameraview.gesture.Gesture;

public abstract class GestureTracker {

    public interface GestureHost {
        Context getContext();
        int getWidth();
        int getHeight();
    }

    public Gesture gesture;
    public PointF[] pointers;
    public GestureHost host;
    /**
     * Defaults to false, so a new tracker ignores every event until setEnabled(true) is called.
     */
    public boolean enabled;

    public GestureTracker(GestureHost host, int fingers) {
        this.host = host;
        // The points are allocated once and changed in place, so getPoint and getPoints return the
        // same objects, whose coordinates change with later events.
        pointers = new PointF[fingers];
        for (int i = 0; i < fingers; i++) {
            pointers[i] = new PointF(0, 0);
        }
    }

    public final void setGesture(Gesture type) {
        this.gesture = type;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final Gesture getGesture() {
        return gesture;
    }

    public final PointF getPoint(int index) {
        return pointers[index];
    }

    public final PointF[] getPoints() {
        return pointers;
    }

    public abstract float computeValue(float currentValue, float minValue, float maxValue);

    public abstract boolean onGestureEvent(MotionEvent event);

    public final boolean handleTouchEvent(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        return onGestureEvent(event);
    }

    public final float clampedTarget(float currentValue, float minValue, float maxValue) {
        float computedValue = computeValue(currentValue, minValue, maxValue);
        return clampWithTolerance(currentValue, computedValue, minValue, maxValue);
    }

    // Clamps to [minValue, maxValue] and keeps the current value when the change is within a hundredth of the range.
    public static float clampWithTolerance(float currentValue, float computedValue, float minValue, float maxValue) {
        // Clamping happens before the tolerance check, so an out-of-range result is first pulled
        // to the bound and can then still snap to a current value that lies near that bound.
        if (computedValue < minValue) {
            computedValue = minValue;
        }
        if (computedValue > maxValue) {
            computedValue = maxValue;
        }
        // With a range of 0 to 1, delta is 1 / 50 / 2 = 0.01. A current value of 0.5 with a
        // computed 0.505 returns 0.5, while a computed 0.52 returns 0.52.
        float delta = (maxValue - minValue) / 50f / 2f;
        if (computedValue >= (currentValue - delta) && computedValue <= (delta + currentValue)) {
            return currentValue;
        }
        return computedValue;
    }
}
