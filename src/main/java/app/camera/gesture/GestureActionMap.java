/*
 * Reads the five gesture-to-action settings from a styled attribute array into plain integer
 * fields and converts a stored integer back to a GestureAction only when a getter is called. The
 * fields are public and can be changed after construction, and each getter reflects the field's
 * value at the time of the call.
 */
package app.camera.gesture;

import android.content.res.TypedArray;

import com.otaliastudios.cameraview.gesture.GestureAction;

import res.Styleable;

public class GestureActionMap {

    public int tapAction;
    public int longTapAction;
    public int scrollHorizontalAction;
    public int scrollVerticalAction;
    public int pinchAction;

    /**
     * Each getInteger call falls back to the matching GestureAction default when the attribute is
     * not set, so every field holds an action value once the constructor returns.
     */
    public GestureActionMap(TypedArray typedArray) {
        tapAction = typedArray.getInteger(Styleable.CameraView_cameraGestureTap, GestureAction.DEFAULT_TAP.value());
        longTapAction = typedArray.getInteger(Styleable.CameraView_cameraGestureLongTap, GestureAction.DEFAULT_LONG_TAP.value());
        pinchAction = typedArray.getInteger(Styleable.CameraView_cameraGesturePinch, GestureAction.DEFAULT_PINCH.value());
        scrollHorizontalAction = typedArray.getInteger(Styleable.CameraView_cameraGestureScrollHorizontal, GestureAction.DEFAULT_SCROLL_HORIZONTAL.value());
        scrollVerticalAction = typedArray.getInteger(Styleable.CameraView_cameraGestureScrollVertical, GestureAction.DEFAULT_SCROLL_VERTICAL.value());
    }

    /**
     * All five getters go through this single conversion, so they all map integers to actions the
     * same way.
     */
    public final GestureAction actionForValue(int value) {
        return GestureAction.fromValue(value);
    }

    public GestureAction getTapAction() {
        return actionForValue(tapAction);
    }

    public GestureAction getLongTapAction() {
        return actionForValue(longTapAction);
    }

    public GestureAction getPinchAction() {
        return actionForValue(pinchAction);
    }

    public GestureAction getScrollHorizontalAction() {
        return actionForValue(scrollHorizontalAction);
    }

    public GestureAction getScrollVerticalAction() {
        return actionForValue(scrollVerticalAction);
    }
}
