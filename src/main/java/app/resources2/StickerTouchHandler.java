/*
 * Routes touch events on a container view to sticker gestures. Each event goes first to a
 * MultiGestureDetector whose ScaleListener shows the overlay while a gesture runs. That listener
 * turns each scale event into a scale and rotate step on the manager. If the manager has a
 * selected sticker, touch is enabled and the event has two or more pointers, the event is also
 * passed to the delete-zone handler.
 */
package app.resources2;

import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.android.appkit.logging.BBAppLogger;
import com.dalveren.sz.sysalia.sticker.framwork.common.Vector2D;
import com.dalveren.sz.sysalia.sticker.framwork.oldsticker.touch.DeleteZoneTouchHandler;

import gesture.MultiGestureDetector;

public class StickerTouchHandler {
    public MultiGestureDetector gestureDetector;
    public ViewGroup touchView;
    public StickerManager manager;

    public StickerTouchHandler(final StickerManager stickerManager, final ViewGroup viewGroup) {
        // The field stays null until the end of setupTouch, so the listener checks for null before
        // using it.
        gestureDetector = null;
        this.manager = stickerManager;
        this.touchView = viewGroup;
        this.setupTouch();
    }

    public final void setupTouch() {
        // Returning true consumes every event on this view, including single-finger ones that are
        // not forwarded anywhere.
        this.touchView.setOnTouchListener((v, event) -> {
            // The detector sees the event before the delete-zone handler, so gesture begin and end
            // callbacks run first.
            if (StickerTouchHandler.this.gestureDetector != null) {
                StickerTouchHandler.this.gestureDetector.onTouch(v, event);
            }
            int pointerCount = event.getPointerCount();
            DeleteZoneTouchHandler handler = StickerTouchHandler.this.manager.getTouchHelper();
            // All three must hold: a handler exists, touch is enabled, and a view is selected.
            // getCurrentView is read again for the call below.
            if (handler != null && StickerTouchHandler.this.manager.isTouchEnabled() && StickerTouchHandler.this.manager.getCurrentView() != null) {
                // only multi-finger gestures are forwarded to the selected sticker
                if (pointerCount >= 2) {
                    handler.onTouch(StickerTouchHandler.this.manager.getCurrentView(), event, true);
                }
            }
            return true;
        });
        // A new detector replaces any earlier one each time setupTouch runs.
        this.gestureDetector = new MultiGestureDetector(new ScaleListener());
    }

    /**
     * lastFocus is the reference vector for rotation. It is set at gesture begin and again after
     * each step the manager accepts. After a rejected step it stays put, so the next angle is
     * measured from the last applied vector and the rotation carries over into the next event.
     */
    public class ScaleListener extends MultiGestureDetector.MultiGestureListener {
        public Vector2D lastFocus;

        public ScaleListener() {
            lastFocus = new Vector2D();
        }

        @Override
        public void onGestureEnd(View v, MultiGestureDetector detector) {
            // Hides the overlay before the base class ends the gesture, pairing with the show in
            // onGestureBegin.
            StickerTouchHandler.this.manager.stickerController.getLayerHost().getOverlay().setVisible(false);
            super.onGestureEnd(v, detector);
        }

        @Override
        public boolean onGestureBegin(View v, MultiGestureDetector detector) {
            // Captures the starting vector so the first scale event measures its angle from the
            // gesture start.
            StickerTouchHandler.this.manager.stickerController.getLayerHost().getOverlay().setVisible(true);
            this.lastFocus.set(detector.getVector());
            return true;
        }

        @Override
        public boolean onGestureScale(View v, MultiGestureDetector detector) {
            BBAppLogger.d("%s", "db onScale " + detector.getScaleFactor());
            final float angleBetween = Vector2D.angleBetween(this.lastFocus, detector.getVector());
            // Passes the detector's scale factor and the angle since lastFocus as one step.
            boolean moveOutOfRange = StickerTouchHandler.this.manager.moveOutOfRange(detector.getScaleFactor(), angleBetween);
            if (moveOutOfRange) {
                this.lastFocus.set(detector.getVector());
            }
            // Returns the manager's result, which reports back to the detector whether the step
            // was applied.
            return moveOutOfRange;
        }
    }
}
