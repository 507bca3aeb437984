/*
 * Turns touches into camera commands. Pinch input goes through a ScaleGestureHandler, and each
 * changed zoom value is forwarded to CameraController.zoomTo. Drag coordinates are forwarded to
 * focusAt.
 */
package media.publish;

import android.content.Context;
import android.view.MotionEvent;

import app.touch.TouchListener;
import camera.CameraController;
import media2.ScaleGestureHandler;

/**
 * Translates raw touch into the camera-level gestures the publisher exposes:
 * pinch-to-zoom and tap-to-focus, forwarding both to the {@link CameraController}.
 */
public class ZoomGestureHandler implements TouchListener {

    public boolean enabled = true;
    public CameraController listener;
    public ScaleGestureHandler scaleDetector;
    /**
     * The zoom value last sent to the camera. onResume resets it to 0.
     */
    public float lastZoom;

    public ZoomGestureHandler(Context context, CameraController listener) {
        this.listener = listener;
        scaleDetector = new ScaleGestureHandler(context);
    }

    @Override
    public boolean consumeTouch(MotionEvent motionEvent) {
        if (scaleDetector != null && enabled && scaleDetector.handleTouchEvent(motionEvent)) {
            float newZoom = scaleDetector.applyScaleDelta(lastZoom);
            if (newZoom != lastZoom) {
                applyZoom(newZoom);
                lastZoom = newZoom;
            }
        }
        return enabled;
    }

    @Override
    public void onDrag(float x, float y) {
        if (listener != null) {
            // Focuses at the drag position, with null passed as the first argument.
            listener.focusAt(null, x, y);
        }
    }

    public void applyZoom(float zoom) {
        if (listener != null) {
            listener.zoomTo(zoom);
        }
    }

    @Override
    public void onResume() {
        // Resets the zoom base, so the next pinch scales from 0 rather than from the zoom used
        // before the pause.
        lastZoom = 0f;
    }
}
