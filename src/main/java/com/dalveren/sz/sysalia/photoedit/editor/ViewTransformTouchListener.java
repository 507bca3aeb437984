/*
 * Turns touch events on a view into dragging, pinch scaling and optional rotation of that view,
 * and reports the resulting centre, scale and angle to a callback. onTouch passes every event to
 * the scale detector, the gesture detector and a velocity tracker, then handles drags with two or
 * more pointers down itself. Pinch updates arrive in ScaleHandler, which builds a TransformParams
 * and hands it to applyTransform. applyTransform and translateView keep the last accepted scale,
 * rotation and pivot in fields so that a result which fails the bounds check can be rolled back.
 * Taps and long presses go to tapListener, and lifting the last pointer reports a vertical fling
 * speed.
 */
package com.dalveren.sz.sysalia.photoedit.editor;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import display.DimensionUtils;

public class ViewTransformTouchListener implements View.OnTouchListener {
    public boolean rotationEnabled = false;
    public boolean translateEnabled = true;
    public boolean scaleEnabled = true;
    /**
     * Copied into every TransformParams by ScaleHandler.onScale and used by applyTransform to
     * clamp the product scale: a view at scale 9 pinched by a factor of 1.5 gives 13.5, which is
     * stored as 10.
     */
    public float minScale = 0.3f;
    public float maxScale = 10.0f;

    /**
     * Id of the pointer whose movement drives dragging, or -1 for none. It is set on
     * ACTION_POINTER_DOWN and reset on ACTION_UP and ACTION_CANCEL; while it is -1,
     * findPointerIndex gives -1 and ACTION_MOVE leaves the event unconsumed.
     */
    public int activePointerId = -1;

    /**
     * Last scale and rotation that passed the bounds check. applyTransform restores the view to
     * these when a new step is rejected, and translateView checks bounds against them.
     */
    public float currentScale = 1.0f;
    public float currentRotation = 0.0f;
    public float savedScale;
    public float appliedScale;
    /**
     * Pivot of the last accepted pinch step. Integer.MIN_VALUE means none has been accepted yet,
     * so a rejected first step keeps the pivot that setPivotKeepPosition has just set.
     */
    public float savedPivotX = Integer.MIN_VALUE;
    public float savedPivotY = Integer.MIN_VALUE;
    /**
     * View-local position of the active pointer when it went down or took over; ACTION_MOVE
     * measures its drag offset from here.
     */
    public float downX;
    public float downY;
    public float downRawX;
    public float downRawY;
    /**
     * Obtained lazily on the first touch and fed every event after that; release() recycles it and
     * nulls the field, so the next touch obtains a new one.
     */
    public VelocityTracker velocityTracker;
    public boolean sizeCheckEnabled = false;
    /**
     * Off by default: while it is false, isOutOfBounds returns false and every transform is kept.
     */
    public boolean boundsCheckEnabled = false;
    public ScaleDetector scaleDetector;
    public final GestureDetector gestureDetector;
    /**
     * Returned from ScaleHandler.onScaleBegin as that handler's answer to the start of a pinch.
     */
    public boolean transformEnabled;
    public TransformCallback transformCallback;
    public TapActionListener tapListener;

    /**
     * The detectors are built here around the inner handler classes, so those handlers read this
     * instance's flags and stored state.
     */
    public ViewTransformTouchListener(boolean transformEnabled) {
        this.transformEnabled = transformEnabled;
        ScaleHandler listener = new ScaleHandler();
        scaleDetector = new ScaleDetector(listener);
        gestureDetector = new GestureDetector(new TapGestureListener());
    }

    /**
     * Moves the pivot without moving the view on screen. It maps the view's local origin through
     * the matrix before and after the change and subtracts the shift from the translation: if the
     * origin moves from (10,10) to (4,16), translationX grows by 6 and translationY shrinks by 6.
     * It returns at once when the pivot is unchanged.
     */
    public static void setPivotKeepPosition(View view, float pivotX, float pivotY) {
        if (view.getPivotX() == pivotX && view.getPivotY() == pivotY) {
            return;
        }
        float[] oldPos = new float[]{0f, 0f};
        view.getMatrix().mapPoints(oldPos);
        view.setPivotX(pivotX);
        view.setPivotY(pivotY);
        float[] newPos = new float[]{0f, 0f};
        view.getMatrix().mapPoints(newPos);
        float dx = newPos[0] - oldPos[0];
        float dy = newPos[1] - oldPos[1];
        view.setTranslationX(view.getTranslationX() - dx);
        view.setTranslationY(view.getTranslationY() - dy);
    }

    public void setTransformCallback(TransformCallback callback) {
        transformCallback = callback;
    }

    /**
     * Moves the view by an offset given in its own coordinates; mapVectors applies the matrix's
     * scale and rotation without its translation, so a 5 px move at scale 2 becomes 10 px. If the
     * full move fails the bounds check, it tries keeping only the Y step, then only the X step,
     * and if both fail it restores the old position and reports the unchanged state.
     */
    public final void translateView(View view, float dx, float dy, boolean isUser) {
        float[] translate = new float[]{dx, dy};
        view.getMatrix().mapVectors(translate);

        view.setTranslationX(view.getTranslationX() + translate[0]);
        view.setTranslationY(view.getTranslationY() + translate[1]);
        if (isOutOfBounds(view, currentScale, currentRotation)) {
            view.setTranslationX(view.getTranslationX() - translate[0]);
            if (isOutOfBounds(view, currentScale, currentRotation)) {
                view.setTranslationX(view.getTranslationX() + translate[0]);
                view.setTranslationY(view.getTranslationY() - translate[1]);
                if (isOutOfBounds(view, currentScale, currentRotation)) {
                    view.setTranslationY(view.getTranslationY() + translate[1]);
                    view.setTranslationX(view.getTranslationX() - translate[0]);
                    view.setTranslationY(view.getTranslationY() - translate[1]);
                    dispatchTransform(view);
                    return;
                }
            }
        }

        // On success the callback gets the view's centre in parent coordinates, its scale, and its
        // rotation with negative values moved up by 360, so -90 is reported as 270.
        if (transformCallback != null) {
            float angle = view.getRotation();
            if (angle < 0) {
                angle += 360f;
            }
            if (sizeCheckEnabled) {
                checkSizeLimit(view);
            }
            transformCallback.onTransform((int)view.getX()+view.getMeasuredWidth()/2, (int)view.getY()+view.getMeasuredHeight()/2, view.getScaleX(), angle);
        }
    }

    /**
     * Computes the smaller content side (size minus padding) times the current scale and compares
     * it with 40 dp.
     */
    public final void checkSizeLimit(View view) {
        int w = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int h = view.getHeight() - view.getPaddingBottom() - view.getPaddingTop();
        int text_size = (int)(Math.min(h,w)*view.getScaleX());

        int maxTextSize = DimensionUtils.dpToPx(40, view.getContext());
        if (maxTextSize >= text_size) {
            DimensionUtils.dpToPx(20, view.getContext());
        }
    }

    /**
     * Tests whether the view, scaled and rotated as given, still fits its visible area. The
     * rotated bounding box of the scaled size is w·|cos|+h·|sin| by w·|sin|+h·|cos|, and it must
     * fit inside the rect from getGlobalVisibleRect, which must also be non-empty. A 100x50 view
     * at scale 1 and 90 degrees needs 50x100 visible.
     */
    public boolean isOutOfBounds(View view, float scaleFactor, float rotationDegree) {
        if (!boundsCheckEnabled) {
            return false;
        }

        Rect rectf = new Rect();
        boolean localVisibleRect = view.getGlobalVisibleRect(rectf);

        int w = view.getWidth();
        int h = view.getHeight();

        w = (int) (w * scaleFactor);
        h = (int) (h * scaleFactor);

        int w_visible = rectf.width();
        int h_visible = rectf.height();
        double newAngle = (double) ((rotationDegree < 0) ? (rotationDegree + 360) : rotationDegree);
        float sine = (float) Math.sin(Math.toRadians(newAngle));
        float cosine = (float) Math.cos(Math.toRadians(newAngle));
        float absSine = (float) Math.abs(sine);
        float absCos = (float) Math.abs(cosine);

        int new_w = (int) (w * absCos + h * absSine);
        int new_h = (int) (w * absSine + h * absCos);

        if (localVisibleRect && w_visible >= new_w && h_visible >= new_h) {
            return !localVisibleRect;
        } else {
            return true;
        }
    }

    /**
     * Frees the tracker once touches are done; a second call does nothing because the field is
     * already null.
     */
    public void release() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Applies one pinch step. It moves the pivot in place, multiplies the scale by the factor and
     * clamps it, adds the rotation delta and folds the angle into -180..180. If isOutOfBounds
     * rejects the result, it restores the last accepted pivot, scale and rotation and reports
     * them; otherwise it records the step as accepted and then translates by the focus movement,
     * which runs its own bounds check.
     */
    public final void applyTransform(View view, TransformParams value) {
        setPivotKeepPosition(view, value.pivotX, value.pivotY);
        float tempScale = view.getScaleX();
        tempScale *= value.scaleFactor;
        tempScale = Math.max(value.minScale, Math.min(value.maxScale, tempScale));
        view.setScaleX(tempScale);
        view.setScaleY(tempScale);

        float tempRotation = view.getRotation();
        tempRotation += value.rotationDelta;
        tempRotation = normalizeAngle(tempRotation);
        view.setRotation(tempRotation);

        if (isOutOfBounds(view, tempScale, tempRotation)) {
            // Both saved pivot fields are written together, so testing one of them is enough to
            // know that a pivot was recorded.
            if (savedPivotY != Integer.MIN_VALUE) {
                setPivotKeepPosition(view, savedPivotX, savedPivotY);
            }
            view.setScaleX(currentScale);
            view.setScaleY(currentScale);
            setBaseScale(currentScale);
            view.setRotation(currentRotation);
            dispatchTransform(view);
            return;
        }

        savedPivotX = value.pivotX;
        savedPivotY = value.pivotY;

        savedScale = tempScale;
        appliedScale = tempScale;
        currentScale = tempScale;
        currentRotation = tempRotation;

        translateView(view, value.dx, value.dy, false);
    }

    /**
     * Sets all three stored scales at once, so a later rejected pinch falls back to this value.
     */
    public final void setBaseScale(float baseScale) {
        this.appliedScale = baseScale;
        savedScale = baseScale;
        currentScale = baseScale;
    }

    /**
     * Reports the view's current state without moving it; the rollback paths use it so the
     * callback still hears about the restored state.
     */
    public final void dispatchTransform(View view) {
        if (transformCallback != null) {
            float angle = view.getRotation();
            if (angle < 0) {
                angle += 360f;
            }
            transformCallback.onTransform((int)view.getX()+view.getMeasuredWidth()/2, (int)view.getY()+view.getMeasuredHeight()/2, view.getScaleX(), angle);
        }

    }

    /**
     * Folds an angle that is one turn out of range back into -180..180 with a single step, enough
     * when an in-range angle gains one small delta: 170 + 20 = 190 becomes -170.
     */
    public static float normalizeAngle(float angle) {
        if (angle > 180.0f) {
            angle -= 360.0f;
        } else if (angle < -180.0f) {
            angle += 360.0f;
        }
        return angle;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        scaleDetector.onTouchEvent(view, event);
        gestureDetector.onTouchEvent(event);

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        if (!translateEnabled) {
            return true;
        }

        int action = event.getAction();
        event.getRawX();
        event.getRawY();
        switch (action & event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
                break;
            // When another finger lands, the pointer at index 0 becomes the drag anchor.
            case MotionEvent.ACTION_POINTER_DOWN: {
                downX = event.getX();
                downY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                activePointerId = event.getPointerId(0);
                break;
            }
            // Drags only while the scale detector is idle, so a pinch is not also moved here. The
            // coordinates are view-local, so after the view has followed the finger, the offset
            // from the anchor covers only the motion since the last move.
            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = event.findPointerIndex(activePointerId);
                if (event.getPointerCount() > 1 && pointerIndex != -1) {
                    float x = event.getX(pointerIndex);
                    float y = event.getY(pointerIndex);
                    if (!scaleDetector.isInProgress()) {
                        translateView(view, x - downX, y - downY, true);
                    }
                } else {
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Reads the index of the lifted pointer from the action bits.
                int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    downX = event.getX(newPointerIndex);
                    downY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                activePointerId = -1;
                // Velocity is computed in pixels per second (units of 1000 ms), read for pointer
                // id 0, and passed to onFling truncated to an int.
                velocityTracker.computeCurrentVelocity(1000);
                if (transformCallback != null) {
                    float yVelocity = velocityTracker.getYVelocity(0);
                    transformCallback.onFling((int) yVelocity);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                break;
        }
        return true;
    }

    /**
     * Receives the view centre in parent coordinates, the horizontal scale, and the rotation with
     * negative angles moved up by 360.
     */
    public interface TransformCallback {
        void onTransform(int centerX, int centerY, float scale, float rotation);
        void onFling(int yVelocity);
    }

    /**
     * Fed by TapGestureListener on a single tap and on a long press.
     */
    public interface TapActionListener {
        void onClick();
        void onLongPress();
    }

    /**
     * Describes transform properties and behaviours for view
     */
    public class TransformParams {
        /**
         * One pinch step: the focus movement in view-local pixels, the pivot in view coordinates,
         * the factor multiplied into the current scale, the clamp range, and a rotation delta in
         * degrees.
         */
        public float dx;
        public float dy;
        public float pivotX;
        public float pivotY;
        public float minScale;
        public float maxScale;
        public float scaleFactor;
        public float rotationDelta;
        public TransformParams() {

        }
    }

    /**
     * Handles ScaleDetector events
     */
    public class ScaleHandler extends ScaleDetector.ScaleListener {

        /**
         * Span vector and focus point recorded when the pinch begins; onScale measures its
         * rotation and translation against these values.
         */
        public Vector2D lastVector;
        public float lastFocusX;
        public float lastFocusY;

        public ScaleHandler() {
            lastVector = new Vector2D();
        }

        @Override
        public boolean onScaleBegin(View view, ScaleDetector detector) {
            lastFocusX = detector.getFocusX();
            lastFocusY = detector.getFocusY();
            lastVector.set(detector.getCurrentSpanVector());
            return transformEnabled;
        }

        @Override
        public boolean onScale(View view, ScaleDetector detector) {
            TransformParams value = new TransformParams();
            // Each disabled part becomes a neutral value (factor 1, zero angle, zero offset), so
            // applyTransform runs the same way either way.
            value.scaleFactor = scaleEnabled ? detector.getScaleFactor() : 1f;
            value.rotationDelta = rotationEnabled ? Vector2D.getAngle(lastVector, detector.getCurrentSpanVector()) : 0f;
            value.dx = translateEnabled ? (detector.getFocusX() - lastFocusX) : 0f;
            value.dy = translateEnabled ? (detector.getFocusY() - lastFocusY) : 0f;
            // Passing the current pivot makes setPivotKeepPosition return at once, so the pivot
            // stays where it is.
            value.pivotX = view.getPivotX();
            value.pivotY = view.getPivotY();
            value.minScale = minScale;
            value.maxScale = maxScale;
            applyTransform(view, value);
            return !transformEnabled;
        }
    }


    public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (tapListener != null) {
                tapListener.onClick();
            }
            return true;
        }

        @Override
        public void onLongPress(final MotionEvent e) {
            super.onLongPress(e);
            if (tapListener != null) {
                tapListener.onLongPress();
            }
        }
    }
}
