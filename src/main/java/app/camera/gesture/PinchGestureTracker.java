/*
 * Tracks a two-finger pinch with ScaleGestureDetector. Each scale step stores a signed value
 * derived from the step's scale factor, and while scaling is active both finger positions are
 * copied into the shared points. computeValue then moves the current value by that stored amount,
 * measured as a fraction of the full range.
 */
package app.camera.gesture;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.otaliastudios.cameraview.gesture.Gesture;

public class PinchGestureTracker extends GestureTracker {

    public ScaleGestureDetector scaleDetector;
    public boolean scaling;
    public float scaleValue = 0.0f;

    public PinchGestureTracker(GestureHost host) {
        super(host, 2);
        setGesture(Gesture.PINCH);
        scaleDetector = new ScaleGestureDetector(host.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaling = true;
                // A factor of 1.1 gives (0.1) * 2 = 0.2. With a range of 0 to 1 and a current
                // value of 0.3, computeValue then yields 0.5. Factors below 1 give negative
                // values.
                scaleValue = (detector.getScaleFactor() - 1.0f) * 2.0f;
                return true;
            }

        });
        // With quick scale off, a one-finger double-tap-and-drag does not scale, so only real
        // two-finger pinches set scaling.
        scaleDetector.setQuickScaleEnabled(false);
    }

    @Override
    public boolean onGestureEvent(MotionEvent event) {
        // Action 0 is ACTION_DOWN. Clearing the flag at the start of each touch sequence stops an
        // earlier pinch from claiming later events. scaleValue is not reset and keeps the last
        // step's value.
        if (event.getAction() == 0) {
            scaling = false;
        }
        scaleDetector.onTouchEvent(event);
        if (scaling) {
            getPoint(0).x = event.getX(0);
            getPoint(0).y = event.getY(0);
            // With only one pointer down, the second point keeps its previous coordinates.
            if (event.getPointerCount() > 1) {
                getPoint(1).x = event.getX(1);
                getPoint(1).y = event.getY(1);
            }
            return true;
        }
        return false;
    }

    @Override
    public float computeValue(float currentValue, float minValue, float maxValue) {
        return currentValue + (getScaleValue() * (maxValue - minValue));
    }

    public float getScaleValue() {
        return scaleValue;
    }
}
