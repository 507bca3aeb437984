/*
 * Detects single taps and long presses with GestureDetector. It records TAP or LONG_TAP as the
 * gesture and stores the touch position in its one point. computeValue always returns 0 because a
 * tap carries no continuous value.
 */
package app.camera.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.otaliastudios.cameraview.gesture.Gesture;

public class TapGestureTracker extends GestureTracker {

    public GestureDetector detector;
    public boolean tapped;

    public TapGestureTracker(GestureHost host) {
        super(host, 1);
        detector = new GestureDetector(host.getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tapped = true;
                setGesture(Gesture.TAP);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                tapped = true;
                setGesture(Gesture.LONG_TAP);
            }

        });
        detector.setIsLongpressEnabled(true);
    }

    @Override
    public boolean onGestureEvent(MotionEvent event) {
        // ACTION_DOWN clears the flag. Once a tap or long press is detected, the flag stays true
        // for the rest of the sequence, so later events also return true and overwrite the point.
        if (event.getAction() == 0) {
            tapped = false;
        }
        detector.onTouchEvent(event);
        if (tapped) {
            // getX and getY give the first pointer's position in the event being handled, which
            // may be a later event than the one that set the flag.
            getPoint(0).x = event.getX();
            getPoint(0).y = event.getY();
            return true;
        }
        return false;
    }

    @Override
    public float computeValue(float currentValue, float minValue, float maxValue) {
        return 0.0f;
    }
}
