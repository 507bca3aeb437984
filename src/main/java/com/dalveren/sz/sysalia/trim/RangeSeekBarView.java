/*
 * Draws a horizontal trim selector over a time span: two frame bitmaps mark the selected range,
 * the areas outside it are shaded, and a play-line bitmap sits between the frames. onTouchEvent
 * uses evalPressedThumb to pick the nearest handle, moves it through moveActiveThumb with
 * calculateThumbValue or calculateLineValue, and reports to OnRangeSeekBarChangeListener; onDraw
 * also notifies the listener on every redraw. Positions are held as fractions that valueToPixel
 * turns into pixels and normalizedToTime turns into milliseconds over the absolute range given to
 * the constructor. A ValueAnimator writes the play-line fraction; it is configured by
 * startAnimation, onDragStop, onSizeChanged and its own repeat handler, and seeked by
 * syncAnimationProgress. init must run before drawing, because every bitmap and paint that onDraw
 * reads is created there.
 */
package com.dalveren.sz.sysalia.trim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

import res.CacheCleaner;
import app.trim.ui.DrawableIds;
import app.video.DisplayUtils2;

import java.lang.ref.WeakReference;

/*** RangeSeekBarView.java: seek bar with two thumbs and a play line, supports setting and getting the selected range.
 */

public class RangeSeekBarView extends View {
    private final float startOffset = 0.f;                       //the left offset x.
    private final Paint leftTextPaint = new Paint();
    private final Paint rightTextPaint = new Paint();
    private final Paint shadowPaint = new Paint();
    /**
     * Added to frameVerticalInset to get the top of the upper selection strip; no code in this
     * view changes it from 0.
     */
    private float mLineTop = 0;                                             //the start y of the line-bitmap and the line-thumb.

    /**
     * Placeholder value for mActivePointerId until ACTION_DOWN stores a real pointer id.
     */
    public static final int INVALID_POINTER_ID = 255;

    private int mActivePointerId = INVALID_POINTER_ID;
    /**
     * Set through setTouchDown; while true, onTouchEvent passes every event to View.onTouchEvent,
     * so no handle can be grabbed.
     */
    private boolean touchDown;
    /**
     * calculateThumbValue turns this into minShootPixels as a share of the absolute span times the
     * usable track; e.g. 3000 over a 30000 span on a 574 px track gives 57.4 px.
     */
    private long mMinShootTime = 3000;    //minimum two selected thumbs time-period interval.
    /**
     * Used by the notifyWhileDragging path: wholeRange and exceedingLimit describe the current
     * move, and the notified pair limit each of those cases to one onRangeUpdated per gesture
     * until resetNotifyFlags runs on up or cancel.
     */
    private boolean wholeRange;
    private boolean notifiedWholeRange;
    private boolean notifiedExceedingLimit;
    private boolean exceedingLimit;
    /**
     * Paint to draw the lines.
     */
    private Paint rect;
    /**
     * Fill paint for the two thin strips drawn between the inner edges of the frames.
     */
    private Paint selectedPaint;

    /**
     * The thumb that is currently pressed.
     */
    private Thumb pressedThumb = null;
    /**
     * if a thumb is being dragged.
     */
    private boolean isDragging;
    /**
     * x of the last touch down of the active pointer, used to detect the start of a drag.
     */
    private float lastTouchX;
    /**
     * Bitmap of the left thumb
     */
    private Bitmap frameBitmap;
    /**
     * Decoded in init from the fixed or the normal drawables, depending on fixedFrames, then
     * replaced by scaled copies; frameBitmap only aliases the left copy.
     */
    private Bitmap leftFrameBitmap;
    private Bitmap rightFrameBitmap;

    /**
     * Bitmap of the line thumb
     */
    private Bitmap lineBitmap;

    /**
     * the <strong>valid</strong> half-width of the thumb bitmap.
     */
    private float thumbHalfWidth;

    /**
     * width of thumb bitmap
     */
    private int thumbWidth;

    /**
     * the line width.
     */
    private int lineWidth;

    /**
     * the <strong>valid</strong> half-width of the line thumb bitmap.
     */
    private float lineHalfWidth;

    /**
     * the inset of the frame on the top and bottom.
     */
    private int frameVerticalInset;

    private int frameInset;

    /**
     * Height of each selection strip in onDraw.
     */
    private int lineThickness;

    /**
     * Runs between two fractions set by resetAnimValues over a duration set by resetAnimDuration;
     * its update listener writes normalizedLineValue.
     */
    private ValueAnimator mAnimator;
    /**
     * Set only by the constructors; every time conversion interpolates between these two values.
     */
    private double mAbsoluteMinValue, mAbsoluteMaxValue;  //selectable absolute time range

    /**
     * Fraction of the full view width where the left edge of the line bitmap is drawn;
     * clampLineValue keeps it between the frames' inner edges.
     */
    double normalizedLineValue = 0.0;  //play position cursor value.
    /**
     * These two fractions place the frames through valueToPixel: the left frame bitmap starts at
     * the min pixel, and the right one ends at the max pixel.
     */
    private double normalizedMinValue = 0.0;    // minimum selected value   [0-1]
    private double normalizedMaxValue = 1.0;    // maximum selected value   [0-1]

    /**
     * Fractions reported by getSelectedMinValue and getSelectedMaxValue. Only calculateThumbValue
     * and onRestoreInstanceState write them, so the setters below move the frames without changing
     * the reported times.
     */
    private double normalizedMinTime = 0.0;
    private double normalizedMaxTime = 1.0;

    private long minTimeSeconds = 0;
    private long maxTimeSeconds = 0;

    /**
     * Values from the previous reported move; ACTION_MOVE compares against them so the whole-range
     * case fires only when the range has just reached both ends.
     */
    private double lastNormalizedMinValue = 0.0; // last minimum selected value [0-1]
    private double lastNormalizedMaxValue = 1.0; // last maximum selected value [0-1]

    /**
     * Recomputed on each calls to calculateThumbValue; it is the smallest pixel gap kept between
     * the two frames.
     */
    private double minShootPixels = 1;       //min / max minimal time value interval's pixels.
    /**
     * When false, ACTION_MOVE skips onRangeUpdated completely.
     */
    private boolean notifyWhileDragging = false;

    private OnRangeSeekBarChangeListener listener;

    /**
     * Chooses the frame drawables in init and makes resetRangeFlags clear both range flags before
     * each onRangeUpdated.
     */
    boolean fixedFrames;

    /**
     * Returns pixel x point by normalized pos.
     *
     * @param normalized normalized of the pos, [0-1]
     * @return float the accurate pix position
     */
    private float valueToPixel(double normalized) {
        //1. positioned by padding
        //2. calculated by normalized value.
        return (float) (getPaddingLeft() + normalized * (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    /**
     * Returns actual time by normalized pos.
     *
     * @param normalized normalized of the pos
     * @return long the actual time
     */
    private long normalizedToTime(double normalized) {
        // Linear interpolation over the absolute range, truncated by the cast; e.g. 0.25 over
        // 0..30000 gives 7500.
        return (long) (mAbsoluteMinValue + normalized * (mAbsoluteMaxValue - mAbsoluteMinValue));
    }

    /**
     * Returns normalized pos by time.
     *
     * @param value time value in milliseconds
     * @return double the normalized pos
     */
    private double timeToNormalized(long value) {
        // A zero-length span gives 0 instead of a division by zero. Otherwise the subtraction is
        // done in double because the bounds are doubles; e.g. 7500 in 0..30000 gives 0.25.
        if (0 == mAbsoluteMaxValue - mAbsoluteMinValue) {
            return 0;
        }
        return (value - mAbsoluteMinValue) / (mAbsoluteMaxValue - mAbsoluteMinValue);
    }

    /**
     * Leaves fixedFrames false, so init loads the normal frame drawables.
     */
    public RangeSeekBarView(Context context, long mMinStartTime, long mMaxEndTime) {
        super(context);
        mAbsoluteMinValue = mMinStartTime;
        mAbsoluteMaxValue = mMaxEndTime;
        // Focus is requested in touch mode as well, so the view can hold focus while it is
        // touched.
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        init();
    }

    /**
     * Same as the other constructor, but fixedFrames is stored before init so that init picks the
     * fixed drawables.
     */
    public RangeSeekBarView(Context context, long mAbsoluteMinValuePrim, long mAbsoluteMaxValuePrim, boolean fixed) {
        super(context);
        mAbsoluteMinValue = mAbsoluteMinValuePrim;
        mAbsoluteMaxValue = mAbsoluteMaxValuePrim;
        fixedFrames = fixed;
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        init();
    }

    /**
     * Minimum finger travel before the slop branch of ACTION_MOVE treats a press as a drag.
     */
    private int touchSlop;

    /**
     * Reads no view size, so it can run from the constructor before layout; everything that
     * depends on width is computed later in onSizeChanged or at draw time.
     */
    private void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (fixedFrames) {
            leftFrameBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.media_trim_fixed_frame_left);
            rightFrameBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.media_trim_fixed_frame_right);
        } else {
            leftFrameBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.media_trim_frame_left);
            rightFrameBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.media_trim_frame_right);
        }
        lineBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.media_trim_frame_line);

        /*** the inset of the content. */
        frameInset = DisplayUtils2.dpToPx(getContext(), 7);
        frameVerticalInset = DisplayUtils2.dpToPx(getContext(), 10);
        lineThickness = DisplayUtils2.dpToPx(getContext(), 2);

        // Scale factors map the decoded frame size to the frameBitmapWidth by frameBitmapHight
        // target; e.g. a 22 px wide source with an 11 px target scales by 0.5.
        int originFrameBitmapWidth = leftFrameBitmap.getWidth();
        int originFrameBitmapHight = leftFrameBitmap.getHeight();
        int frameBitmapWidth = DisplayUtils2.dpToPx(getContext(), 11);
        int frameBitmapHight = DisplayUtils2.dpToPx(getContext(), 55);
        Matrix matrix = new Matrix();
        float scaleWidth = 1f * frameBitmapWidth / originFrameBitmapWidth;
        float scaleHight = 1f * frameBitmapHight / originFrameBitmapHight;
        matrix.postScale(scaleWidth, scaleHight);
        leftFrameBitmap = Bitmap.createBitmap(leftFrameBitmap, 0, 0, originFrameBitmapWidth, originFrameBitmapHight, matrix, true);
        // The right bitmap is cut with the left bitmap's size and matrix, so its source must be at
        // least that large or createBitmap throws.
        rightFrameBitmap = Bitmap.createBitmap(rightFrameBitmap, 0, 0, originFrameBitmapWidth, originFrameBitmapHight, matrix,
                true);
        frameBitmap = leftFrameBitmap;

        // Hit tests and layout use the target width rather than the scaled bitmap's own width; the
        // half is truncated to an integer, so 11 gives 5.
        thumbWidth = frameBitmapWidth;
        thumbHalfWidth = (int) (frameBitmapWidth / 2);

        int originLineBitmapWidth = lineBitmap.getWidth();
        int originLineBitmapHight = lineBitmap.getHeight();
        // The line bitmap is scaled the same way to its own target, and its half width is also
        // truncated, so 4 gives 2.
        int lineBitmapWidth = DisplayUtils2.dpToPx(getContext(), 4);
        int lineBitmapHight = DisplayUtils2.dpToPx(getContext(), 70);
        Matrix matrixL = new Matrix();
        float scaleWidthL = 1f * lineBitmapWidth / originLineBitmapWidth;
        float scaleHightL = 1f * lineBitmapHight / originLineBitmapHight;
        matrixL.postScale(scaleWidthL, scaleHightL);
        lineBitmap = Bitmap.createBitmap(lineBitmap, 0, 0, originLineBitmapWidth, originLineBitmapHight, matrixL, true);

        lineWidth = lineBitmapWidth;
        lineHalfWidth = (int) (lineBitmapWidth / 2);

        // Colour of the shaded areas outside the selected range.
        int colorShadow = getContext().getResources().getColor(CacheCleaner.shadow_color);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(colorShadow);

        rect = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(whiteColor);

        // setColor later replaces the grey set by setARGB, so both text paints end up white.
        leftTextPaint.setStrokeWidth(3);
        // 设置字体颜色.
        leftTextPaint.setARGB(255, 51, 51, 51);
        leftTextPaint.setTextSize(28);
        leftTextPaint.setAntiAlias(true);
        leftTextPaint.setColor(whiteColor);
        leftTextPaint.setTextAlign(Paint.Align.LEFT);

        rightTextPaint.setStrokeWidth(3);
        rightTextPaint.setARGB(255, 51, 51, 51);
        rightTextPaint.setTextSize(28);
        rightTextPaint.setAntiAlias(true);
        rightTextPaint.setColor(whiteColor);
        rightTextPaint.setTextAlign(Paint.Align.RIGHT);

        // initialise the play line animator
        mAnimator = new ValueAnimator();
        // Both handlers are inner classes that also reach the view's fields directly.
        AnimatorEventHandler mEventHandler = new AnimatorEventHandler(this);
        AnimatorUpdateHandler mUpdateHandler = new AnimatorUpdateHandler(this);
        // A linear interpolator keeps the line's speed constant, so elapsed time maps linearly to
        // position.
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addListener(mEventHandler);
        mAnimator.addUpdateListener(mUpdateHandler);
        // With infinite repeats, each cycle end calls onAnimationRepeat in AnimatorEventHandler
        // instead of ending the animation.
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * Returns the int of the width reduce left thumb and the right thumb .
     *
     * @return Returns the width of the video thumbs.
     */
    private int getVideoThumbsLengthExcludingTheTwoSideWhiteThumb() {
        // Track length without the two frames; e.g. 600 - 2 * 11 = 578.
        return getWidth() - thumbWidth * 2;
    }

    /**
     * Tests if cord hits the thumb.
     *
     * @return true if the cord was in thumbs' bounding rectangle.
     */
    private boolean isMinThumbHit(float x, double normalizedMin, double value) {
        return Math.abs(x - valueToPixel(normalizedMin)) <= thumbHalfWidth * value;
    }

    /**
     * Measures from thumbWidth to the right of the value's pixel.
     */
    private boolean isMaxThumbHit(float x, double normalizedMax, double value) {
        return Math.abs(x - valueToPixel(normalizedMax) - thumbWidth) <= thumbHalfWidth * value;
    }

    /**
     * Measures from lineWidth to the right of the value's pixel, with a radius of lineHalfWidth
     * times area.
     */
    private boolean isLineHit(float x, double value, double area) {
        return Math.abs(x - valueToPixel(value) - lineWidth) <= lineHalfWidth * area;
    }

    /**
     * Measures from the centre of the line bitmap at its current value.
     */
    private boolean isLinePressed(float x, double touchTap) {
        return Math.abs(x - (valueToPixel(normalizedLineValue) + lineHalfWidth)) <= lineHalfWidth * touchTap;
    }

    /**
     * The null check lets these helpers be called while no handle is held.
     */
    private boolean isMinThumbPressed() {
        return pressedThumb != null && pressedThumb.equals(Thumb.MIN);
    }

    private boolean isMaxThumbPressed() {
        return pressedThumb != null && pressedThumb.equals(Thumb.MAX);
    }

    private boolean isLineThumbPressed() {
        return pressedThumb != null && pressedThumb.equals(Thumb.LINE);
    }

    /**
     * Handles thumb selection and movement. Notifies listener callback on certain events.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // touchDown diverts every event before any state is touched.
        if (touchDown) return super.onTouchEvent(ev);
        // Any event with more than one pointer goes to View.onTouchEvent, so a second finger does
        // not move a handle.
        if (ev.getPointerCount() > 1) {
            return super.onTouchEvent(ev);
        }
        // A disabled view consumes nothing and leaves all drag state unchanged.
        if (!isEnabled()) return false;

        int pointerIndex;
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:               // Remember where we started.
                mActivePointerId = ev.getPointerId(ev.getPointerCount() - 1);
                pointerIndex = ev.findPointerIndex(mActivePointerId);
                lastTouchX = ev.getX(pointerIndex);
                // Selection uses only the x coordinate; y anywhere in the view counts.
                pressedThumb = evalPressedThumb(lastTouchX);

                // Holding a frame hides the play line; onDraw then keeps it at the left frame's
                // inner edge through resetLineToMin.
                if (isMaxThumbPressed() || isMinThumbPressed()) {
                    showLineThumb = false;
                }
                // Only handle thumb presses.
                if (pressedThumb == null) return super.onTouchEvent(ev);
                setPressed(true);
                // Because onDragStart sets isDragging here, later moves in the same gesture take
                // the direct moveActiveThumb branch.
                onDragStart();
                touching = true;
                // Stops a scrolling parent from taking over the gesture while a handle is held.
                requestParentNoIntercept();
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                final int index = ev.getPointerCount() - 1;
                lastTouchX = ev.getX(index);
                // Makes the newest pointer the active one.
                mActivePointerId = ev.getPointerId(index);
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    // Starts a drag only after the finger moves more than touchSlop from where it
                    // went down.
                    if (!isDragging) {
                        pointerIndex = ev.findPointerIndex(mActivePointerId);
                        final float x = ev.getX(pointerIndex);

                        /*则moveActiveThumb移动到手指的移动位置*/
                        if (Math.abs(x - lastTouchX) > touchSlop) {
                            setPressed(true);
                            Log.e("RangeSeekBarView", "没有拖住最大最小值");
                            invalidate();
                            onDragStart();

                            moveActiveThumb(ev);
                            // 通知parent 不要拦截点击事件
                            requestParentNoIntercept();
                        }
                    } else {
                        moveActiveThumb(ev);
                    }

                    if (notifyWhileDragging && listener != null) {
                        // The whole-range case needs both ends at the limits and a change since
                        // the last report, so staying at 0 and 1 does not count again.
                        if (normalizedMinValue == 0 && normalizedMaxValue == 1 && (normalizedMaxValue != lastNormalizedMaxValue || normalizedMinValue != lastNormalizedMinValue)) {
                            wholeRange = true;
                        }

                        // Whole-range and over-limit moves each report once per gesture, guarded
                        // by the notified flags; ordinary moves report every time. The action
                        // argument is 2 in each call.
                        if (wholeRange) {
                            if (!notifiedWholeRange) {
                                // With fixedFrames, resetRangeFlags clears both flags first, so
                                // the listener receives false for them.
                                resetRangeFlags();
                                listener.onRangeUpdated(this, getSelectedMinValue(), getSelectedMaxValue(), 2, exceedingLimit, wholeRange, pressedThumb);
                            }
                            notifiedWholeRange = true;
                        } else if (exceedingLimit) {
                            if (!notifiedExceedingLimit) {
                                resetRangeFlags();
                                listener.onRangeUpdated(this, getSelectedMinValue(), getSelectedMaxValue(), 2, exceedingLimit, wholeRange, pressedThumb);
                            }
                            notifiedExceedingLimit = true;
                        } else {
                            resetRangeFlags();
                            listener.onRangeUpdated(this, getSelectedMinValue(), getSelectedMaxValue(), 2, exceedingLimit, wholeRange, pressedThumb);
                        }
                        // Both flags are cleared after each move; calculateThumbValue sets
                        // exceedingLimit again on a later move if needed.
                        wholeRange = false;
                        exceedingLimit = false;
                        lastNormalizedMinValue = normalizedMinValue;
                        lastNormalizedMaxValue = normalizedMaxValue;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                touching = false;
                if (listener != null) {
                    // Reported before the final moveActiveThumb, so the times reflect the last
                    // MOVE position, not the up position.
                    listener.onRangeChanged(getSelectLineValue(), getSelectedMinValue(), getSelectedMaxValue(), pressedThumb, true);
                }
                if (isDragging) {
                    // Applies the up coordinate, then onDragStop uses pressedThumb to choose how
                    // to rebuild the animator.
                    moveActiveThumb(ev);
                    onDragStop();
                    setPressed(false);
                }
                showLineThumb = true;
                invalidate();
                // Cleared only after onDragStop, because onDragStop and resetLineForThumb read
                // pressedThumb.
                pressedThumb = null;
                resetNotifyFlags();
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Moves tracking to another pointer when the active one lifts.
                onSecondaryPointerUp(ev);
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
                // Cancel skips the final move and the onRangeChanged call; pressedThumb stays
                // until the next ACTION_DOWN.
                touching = false;
                if (isDragging) {
                    onDragStop();
                    setPressed(false);
                }
                invalidate();
                resetNotifyFlags();
                break;
        }

        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private void resetNotifyFlags() {
        notifiedWholeRange = false;
        notifiedExceedingLimit = false;
    }

    /**
     * Only has an effect for fixed frames.
     */
    private void resetRangeFlags() {
        if (fixedFrames) {
            exceedingLimit = wholeRange = false;
        }
    }

    /**
     * Field initializers run after View's constructor, so getContext is already set when this is
     * read, and it is ready before init uses it.
     */
    private final int whiteColor = getContext().getResources().getColor(CacheCleaner.white);

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The left shade runs from x 0 to the right edge of the left frame, and the right shade
        // from the left edge of the right frame to the padding edge; e.g. width 600, no padding,
        // min 0.1 gives leftValue 60 + 11 = 71.
        float pleft = 0;
        float pRight = getWidth() - getPaddingRight();
        float leftValue = valueToPixel(normalizedMinValue) + thumbWidth;
        float rightValue = valueToPixel(normalizedMaxValue) - thumbWidth;
        Rect rectLeft = new Rect((int) pleft, 0, (int) leftValue, getHeight());
        Rect rectRight = new Rect((int) rightValue, 0, (int) pRight, getHeight());
        canvas.drawRect(rectLeft, shadowPaint);
        canvas.drawRect(rectRight, shadowPaint);
        // The top and bottom strips span the frames' inner edges, each inset by frameVerticalInset
        // and lineThickness tall.
        canvas.drawRect(leftValue, mLineTop + frameVerticalInset, rightValue, mLineTop +
                lineThickness + frameVerticalInset, selectedPaint);
        canvas.drawRect(leftValue, (getHeight() - frameVerticalInset - lineThickness), rightValue,
                (getHeight() - frameVerticalInset), selectedPaint);

        drawThumb(valueToPixel(normalizedMinValue), false, canvas, true);
        drawThumb(valueToPixel(normalizedMaxValue), false, canvas, false);
        // While a frame is held, the line is not drawn and is parked at the left frame's inner
        // edge.
        if (showLineThumb) {
            drawLineThumb(canvas);
        } else {
            resetLineToMin();
        }
        // Runs on every draw, so the listener hears every redraw, including animation frames, with
        // isAnim false.
        notifyRangeChanged();
    }

    boolean showLineThumb = true;

    /**
     * Pausing and then cancelling stops the animator; cancel also delivers onAnimationCancel and
     * onAnimationEnd to the listener.
     */
    private void pauseAnimator() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.pause();
            mAnimator.cancel();
        }
    }

    private void notifyRangeChanged() {
        if (listener != null) {
            listener.onRangeChanged(getSelectLineValue(), getSelectedMinValue(), getSelectedMaxValue(), pressedThumb, false);
        } else {
            Log.e("mIsDragging", "mIsDragging is : " + isDragging);
        }
    }

    /*** Clamps the line-thumb between the min and max thumbs,
     *    every time `onDraw()` draws it.
     */
    private void drawLineThumb(Canvas canvas) {
        /*** define param of draw-option */
        final int lineValue = 2;
        // Getting bitmap point. left: include padding, top: ignore padding
        // the bitmap left-top position point.
        clampLineValue();

        // The line bitmap is stretched to a box starting at the line's pixel, as wide as the
        // scaled bitmap and inset by the same amount at the top and bottom.
        int thumbY = DisplayUtils2.dpToPx(getContext(), lineValue);
        Rect rect = new Rect(0, 0, lineBitmap.getWidth(), lineBitmap.getHeight());
        RectF dst = new RectF(valueToPixel(normalizedLineValue), thumbY, valueToPixel(normalizedLineValue) + lineBitmap.getWidth(), getHeight() - thumbY);
        canvas.drawBitmap(lineBitmap, rect, dst, this.rect);
    }

    /**
     * The first moment a width is known, the animator's fractions and duration are recomputed,
     * because both depend on getWidth.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetAnimValues(true);
        resetAnimDuration(true);
    }

    /**
     * When false, onDragStop leaves the animator alone and only reports the release of the max
     * frame.
     */
    private boolean playStateWhenDrag = true;  //default play.
    /**
     * True from a down on a handle until up or cancel; read through isTouching.
     */
    private boolean touching = false;

    /*** Ensures correct size of the widget.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED mode falls back to 300 by 120 px; EXACTLY and AT_MOST both take the given
        // size as is.
        int width = 300;
        if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(widthMeasureSpec)) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }

        int height = 120;
        if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(heightMeasureSpec)) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }

        setMeasuredDimension(width, height);
    }

    /*** Draws the "normal" resp. pressed", thumb image on a canvas.
     *
     * @param screenCord The x-coordinate in screen space where to draw the image.
     * @param canvas     The canvas to draw upon.
     */
    private void drawThumb(float screenCord, boolean pressed, Canvas canvas, boolean isLeft) {
        // The source rectangle uses the left bitmap's size for both frames.
        Rect src = new Rect(0, 0, leftFrameBitmap.getWidth(), leftFrameBitmap.getHeight());
        RectF dst;
        // The left frame covers x to x plus its width, and the right frame covers x minus
        // thumbWidth to x; e.g. max 1.0 on a 600 px view puts it at 589..600.
        if (isLeft) {
            // left
            dst = new RectF(screenCord, frameVerticalInset, screenCord + leftFrameBitmap.getWidth(), getHeight() - frameVerticalInset);
        } else {
            // right
            dst = new RectF(screenCord - thumbWidth, frameVerticalInset, screenCord - thumbWidth + rightFrameBitmap.getWidth(), getHeight() - frameVerticalInset);
        }
        canvas.drawBitmap(isLeft ? leftFrameBitmap : rightFrameBitmap, src, dst, rect);
    }

    /*** Decides and returns which thumb is close to cord
     * in the normalized form of value. See params
     *
     * @param touchX X-coordinate of the touch.
     * @return pressedThumb, if in the thumb area.
     */
    private Thumb evalPressedThumb(float touchX) {
        Thumb result = null;
        // Each handle gets a 3-half-width radius; the max check applies the same test as the min
        // check, around the max frame's pixel.
        boolean minThumbPressed = isMinThumbHit(touchX, normalizedMinValue, 3);
        boolean maxThumbPressed = isMinThumbHit(touchX, normalizedMaxValue, 3);
        // The factor makes the line's radius equal to the frames' radius: 3 * 5 / 2 = 7.5, times
        // lineHalfWidth 2 gives 15 px.
        boolean lineThumbPressed = isLinePressed(touchX, 3 * thumbHalfWidth / lineHalfWidth);
        // Unhit handles keep MAX_VALUE, so they lose every distance comparison.
        float minPressSlop = Float.MAX_VALUE;
        float maxPressSlop = Float.MAX_VALUE;
        float linePressSlop = Float.MAX_VALUE;
        if (minThumbPressed) {
            // Distances are taken from the centre of the left frame, the centre of the right frame
            // and the left edge of the line.
            minPressSlop = Math.abs(touchX - (valueToPixel(normalizedMinValue) + thumbHalfWidth));
            result = Thumb.MIN;
            new StringBuilder().append("evalPressedThumb minPressSlop ").append(minPressSlop);
        }
        if (maxThumbPressed) {
            maxPressSlop = Math.abs(touchX - (valueToPixel(normalizedMaxValue) - thumbHalfWidth));
            result = Thumb.MAX;
            new StringBuilder().append("evalPressedThumb maxPressSlop ").append(maxPressSlop);
        }
        if (lineThumbPressed) {
            linePressSlop = Math.abs(touchX - valueToPixel(normalizedLineValue));
            new StringBuilder().append("evalPressedThumb linePressSlop ").append(linePressSlop);
            result = Thumb.LINE;
        }
        // Pairwise ties use a strict less-than, so an equal distance goes to MAX or LINE.
        if (minThumbPressed && maxThumbPressed) {
            if (minPressSlop < maxPressSlop) {
                result = Thumb.MIN;
            } else {
                result = Thumb.MAX;
            }
        } else if (minThumbPressed && lineThumbPressed) {
            if (minPressSlop < linePressSlop) {
                result = Thumb.MIN;
            } else {
                result = Thumb.LINE;
            }
        } else if (maxThumbPressed && lineThumbPressed) {
            if (maxPressSlop < linePressSlop) {
                result = Thumb.MAX;
            } else {
                result = Thumb.LINE;
            }
        }

        // With all three hit, only a strict closest handle overrides the result; on a tie the pair
        // result above stands, e.g. min and line equally close and both nearer than max keeps MIN.
        if (minThumbPressed && maxThumbPressed && lineThumbPressed) {
            if (minPressSlop < maxPressSlop && minPressSlop < linePressSlop) {
                result = Thumb.MIN;
            }

            if (maxPressSlop < minPressSlop && maxPressSlop < linePressSlop) {
                result = Thumb.MAX;
            }

            if (linePressSlop < minPressSlop && linePressSlop < maxPressSlop) {
                result = Thumb.LINE;
            }
        }

        if (result != null) {
            new StringBuilder().append("evalPressedThumb choose ").append(result.toString()).append(" : ").append(touchX);
        } else {
            new StringBuilder().append("evalPressedThumb choose None : ").append(touchX);
        }
        return result;
    }

    private void requestParentNoIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Tracks every eventPter down events on the screen and calculates and redraw the
     * changes of the two thumbs.
     *
     * @param ev
     */
    private void moveActiveThumb(MotionEvent ev) {
        final int pointerCount = ev.getPointerCount();

        // findPointerIndex returns -1 when the active id is not in the event, and the exception
        // from getX then ends the move with nothing changed.
        if (pointerCount > 1) return;
        int pointerIndex = ev.findPointerIndex(mActivePointerId);
        float x = 0;
        try {
            x = ev.getX(pointerIndex);
        } catch (Exception e) {
            return;
        }

        if (Thumb.MIN.equals(pressedThumb)) {
            normalizedMinValue = Math.max(0, Math.min(1, Math.min(calculateThumbValue(x, 0), normalizedMaxValue)));
            // Moves the line to an end; onDraw then clamps it or parks it at the left inner edge.
            resetLineForThumb();
        } else if (Thumb.MAX.equals(pressedThumb)) {
            normalizedMaxValue = Math.max(0, Math.min(1, Math.max(calculateThumbValue(x, 1), normalizedMinValue)));
            resetLineForThumb();
        } else if (Thumb.LINE.equals(pressedThumb)) {
            // The line value is clamped between the frames inside setNormalizedLineValue.
            setNormalizedLineValue(calculateLineValue(x));
        }
    }

    /**
     * Calculates the normalized value (0-1) of a dragged min / max thumb,
     * and updates the matching normalized time.
     *
     * @param screenCoord The x-coordinate in screen space where the click happened.
     * index - {0: left, 1: right}
     * @return
     */
    private double calculateThumbValue(float screenCoord, int index) {
        final int viewWidth = getWidth();
        // Before layout the width is 0, and 0 is returned to avoid dividing by it.
        if (viewWidth <= 0) {
            return 0;
        }
        if (exceedingLimit) {
            exceedingLimit = false;
        }
        double tempAdjustedX = screenCoord;
        float leftX = valueToPixel(normalizedMinValue);
        float rightX = valueToPixel(normalizedMaxValue);
        // The same conversion as mMinShootTime describes; the track here also excludes the line
        // width.
        minShootPixels = (mMinShootTime / (mAbsoluteMaxValue - mAbsoluteMinValue)) * (getWidth() - thumbWidth * 2 - lineWidth);     //from mMinShootTime to minShootPixels
        if (index == 0) {       //left
            // A touch within half a thumb-half-width of the point thumbWidth to the right of the
            // min pixel returns the current value, e.g. 2.5 px, so jitter does not move the frame.
            if (isMaxThumbHit(screenCoord, normalizedMinValue, 0.5)) {
                return normalizedMinValue;          // return left itself.
            } else {
                float mPosTouchDistance = getWidth() - rightX >= 0 ? getWidth() - rightX : 0;
                double currentMax = getVideoThumbsLengthExcludingTheTwoSideWhiteThumb() - (mPosTouchDistance + minShootPixels + lineWidth);
                if (tempAdjustedX > leftX) {
                    tempAdjustedX = tempAdjustedX - leftX + leftX;
                } else if (tempAdjustedX <= leftX) {
                    tempAdjustedX = leftX - (leftX - tempAdjustedX);
                }

                // An overshoot of more than 20 px past the limit sets exceedingLimit for the
                // listener; the value is clamped either way.
                if (tempAdjustedX > currentMax) {
                    new StringBuilder().append("Right Going Further by: ").append(tempAdjustedX - currentMax);
                    if (tempAdjustedX - currentMax > 20) {
                        exceedingLimit = true;
                    }
                    tempAdjustedX = currentMax;
                }

                double left = tempAdjustedX - 0f;
                // Both the stored time and the returned position divide by the full width, not the
                // padded width; e.g. 514 / 600 ≈ 0.857.
                normalizedMinTime = Math.min(1, Math.max(0, left / (viewWidth * 1f)));

                return Math.min(1, Math.max(0, left / (viewWidth - 0f)));
            }
        } else {                // right
            double rightNormalized = 1;
            // The same half-width dead zone as the left case, applied to the max value.
            if (isMinThumbHit(screenCoord, normalizedMaxValue, 0.5)) {
                return normalizedMaxValue;
            } else {
                // The largest distance from the right edge that the right frame may reach; e.g.
                // leftX 0 gives 578 - 64 = 514, so x stays at or above 86 on a 600 px view.
                double currentMin = getVideoThumbsLengthExcludingTheTwoSideWhiteThumb() - (leftX + minShootPixels + lineWidth);
                if (tempAdjustedX > rightX) {
                    tempAdjustedX = tempAdjustedX - rightX + rightX;
                } else if (tempAdjustedX <= rightX) {
                    tempAdjustedX = rightX - (rightX - tempAdjustedX);
                }

                double right = getWidth() - tempAdjustedX;
                if (right > currentMin) {
                    tempAdjustedX = getWidth() - currentMin;
                    new StringBuilder().append("Left Going Further by: ").append(right - currentMin);
                    if (right - currentMin > 20) {
                        exceedingLimit = true;
                    }
                    right = currentMin;
                }

                double left = right - 0f;
                // Integer maths gives 11 * 2 / 3 = 7, so a touch within 7 px of the right edge
                // snaps the frame to 1.
                if (left < thumbWidth * 2 / 3) {
                    left = 0;
                    tempAdjustedX = getWidth();
                }

                // Both fractions express the same x, as 1 minus the distance from the right edge
                // and as x over the width, so the time and the position agree.
                normalizedMaxTime = Math.min(1, Math.max(0, 1 - left / (viewWidth * 1f)));
                rightNormalized = Math.min(1, Math.max(0, (tempAdjustedX - 0f) / (viewWidth - 0f)));
                return rightNormalized;
            }
        }
    }

    /**
     * 选中线.
     *
     * @param screenCoord
     * @return
     */
    private double calculateLineValue(float screenCoord) {
        final int viewWidth = getWidth();
        if (viewWidth <= 0) {
            return 0;
        }
        float leftX = valueToPixel(normalizedMinValue);
        float rightX = valueToPixel(normalizedMaxValue);
        // A touch very close to the current line keeps its value.
        if (isLineHit(screenCoord, normalizedLineValue, 0.5)) {
            return normalizedLineValue;
        } else {

            double tempAdjustedX = screenCoord;
            // The line's left edge may go no further right than the right frame's inner edge minus
            // the line width.
            double currentMax = rightX - thumbWidth - lineWidth;
            if (tempAdjustedX > leftX) {
                tempAdjustedX = tempAdjustedX - leftX + leftX;
            } else if (tempAdjustedX <= leftX) {
                tempAdjustedX = leftX - (leftX - tempAdjustedX);
            }

            if (tempAdjustedX > currentMax) {
                tempAdjustedX = currentMax;
            }

            // A touch within 7 px of the left edge snaps to 0; clampLineValue later lifts it to
            // the left frame's inner edge.
            tempAdjustedX = tempAdjustedX < (thumbWidth * 2 / 3) ? 0 : tempAdjustedX;

            double current_width = tempAdjustedX - 0f;
            new StringBuilder().append("calculate line value : screenCord = ").append(screenCoord).append("   current_width = ").append(current_width).append("   maxValue = ").append(valueToPixel(normalizedMaxValue));
            return Math.min(1, Math.max(0, current_width / (viewWidth - 0f)));
        }
    }

    /**
     * Keeps the min at or below the max and inside [0, 1]; normalizedMinTime is unchanged.
     */
    public void setNormalizedMinValue(double value) {
        normalizedMinValue = Math.max(0, Math.min(1, Math.min(value, normalizedMaxValue)));
        invalidate();
    }

    /**
     * Keeps the max at or above the min and inside [0, 1]; normalizedMaxTime is unchanged.
     */
    public void setNormalizedMaxValue(double value) {
        normalizedMaxValue = Math.max(0, Math.min(1, Math.max(value, normalizedMinValue)));
        invalidate();
    }

    /**
     * 滑动过程中更新 line 位置值
     */
    public void setNormalizedLineValue(double value) {
        this.normalizedLineValue = value;
        // The clamp happens before the redraw, so the stored value is already inside the frames.
        clampLineValue();
        invalidate();
    }

    /**
     * The bounds are the frames' inner edges as fractions of the full width; e.g. width 600 with
     * min 0 and max 1 gives 11/600 to 585/600.
     */
    private void clampLineValue() {
        double currentMinValue = (valueToPixel(normalizedMinValue) + thumbWidth) / (getWidth() * 1f);
        double currentMaxValue = (valueToPixel(normalizedMaxValue) - thumbWidth - lineWidth) / (getWidth() * 1f);
        this.normalizedLineValue = Math.max(currentMinValue, Math.min(normalizedLineValue, currentMaxValue));
    }

    /**
     * notifies the listener that a thumb was pressed and pauses the play line.
     */
    public void onDragStart() {
        // Set before the listener runs, so the listener sees the drag as started.
        isDragging = true;
        if (listener != null) {
            listener.onThumbPressed(pressedThumb);
        }
        // The play animation is stopped for the duration of any drag.
        pauseAnimator();
        if (isMinThumbPressed() || isMaxThumbPressed()) {
            resetLineForThumb();
        }

    }

    public void onDragStop() {
        isDragging = false;
        if (listener != null) {
            listener.onThumbReleased(pressedThumb);
        }
        // When playStateWhenDrag is false, only the release of the max frame does anything more:
        // it moves the line and calls onRangeStop.
        if (!playStateWhenDrag) {
            if (listener != null) {
                if (isMaxThumbPressed()) {
                    resetLineForThumb();
                    listener.onRangeStop();
                }
            }
            return;
        }

        // Releasing the line rebuilds the animation from the line's position; releasing a frame
        // rebuilds it from the left frame's inner edge and signals onPlayLoop(true).
        if (isLineThumbPressed()) {
            resetAnimValues(false);
            resetAnimDuration(false);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        } else if (isMinThumbPressed() || isMaxThumbPressed()) {
            resetAnimValues(true);
            resetAnimDuration(true);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            if (listener != null) {
                listener.onPlayLoop(true);
            }
        }

        // The animator is stopped at the end in every case, so the new values apply from a stopped
        // state.
        if (mAnimator.isRunning()) {
            mAnimator.pause();
            mAnimator.cancel();
        }
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        // The masked action bits give the index of the pointer that lifted.
        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == mActivePointerId) {
            // This was our active pointer going up. Choose a new active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            // The replacement is pointer 0 or 1, whichever one is not the pointer that lifted.
            lastTouchX = ev.getX(newPointerIndex);
            mActivePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only the four fractions are saved, under fixed keys; the line position and the absolute
        // range are not stored.
        Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        bundle.putDouble("MIN", normalizedMinValue);
        bundle.putDouble("MAX", normalizedMaxValue);
        bundle.putDouble("MIN_TIME", normalizedMinTime);
        bundle.putDouble("MAX_TIME", normalizedMaxTime);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        // The cast requires the state to come from onSaveInstanceState above.
        Bundle bundle = (Bundle) parcelable;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
        normalizedMinValue = bundle.getDouble("MIN");
        normalizedMaxValue = bundle.getDouble("MAX");
        normalizedMinTime = bundle.getDouble("MIN_TIME");
        normalizedMaxTime = bundle.getDouble("MAX_TIME");
    }

    /**
     * Places the line at the left frame's inner edge as a fraction of the full width.
     */
    public void resetLineToMin() {
        normalizedLineValue = (valueToPixel(normalizedMinValue) + thumbWidth) / (getWidth() * 1f);
    }

    void resetLineForThumb() {
        // pressedThumb must be non-null; each caller here checks that a frame is pressed first. A
        // LINE press only triggers a redraw.
        if (pressedThumb.equals(Thumb.MIN)) {
            normalizedLineValue = 0;
        } else if (pressedThumb.equals(Thumb.MAX)) {
            normalizedLineValue = 1;
        }
        invalidate();
    }

    /**
     * Ignored while dragging; 0 shows the line and, when playStateWhenDrag is true, prepares the
     * animation from the left frame. Any other value hides the line and cancels the animator.
     */
    public void updateLineState(int state) {
        if (!isDragging) {
            if (state == 0) {
                showLineThumb = true;
                if (playStateWhenDrag) {
                    startAnimation(true);
                } else {
                    invalidate();
                }
            } else {
                showLineThumb = false;
                cancelAnimator();
                invalidate();
            }
        }

    }

    /**
     * Converts the line's fraction of the full width to milliseconds.
     */
    public long getSelectLineValue() {
        return normalizedToTime(normalizedLineValue);
    }

    public double getNormalizedLineValue() {
        return normalizedLineValue;
    }

    public double getNormalizedMinValue() {
        return normalizedMinValue;
    }

    public double getNormalizedMaxValue() {
        return normalizedMaxValue;
    }

    /**
     * Returns the actual min value of the current selected range in milliseconds.
     *
     * @return the min value in ms
     */
    public long getSelectedMinValue() {
        return normalizedToTime(normalizedMinTime);
    }

    /**
     * Returns the actual max value of the current selected range in milliseconds.
     *
     * @return the max value in ms
     */
    public long getSelectedMaxValue() {
        return normalizedToTime(normalizedMaxTime);
    }

    public boolean isTouching() {
        return touching;
    }

    /**
     * Sets the minimum value selectable by the user.
     *
     * @param value in milliseconds
     */
    public void setSelectedMinValue(long value) {
        // For a zero span the min goes to 0; otherwise the converted fraction is clamped by
        // setNormalizedMinValue.
        if (mAbsoluteMaxValue - mAbsoluteMinValue == 0) {
            setNormalizedMinValue(0d);
        } else {
            setNormalizedMinValue(timeToNormalized(value));
        }
    }

    /**
     * Sets the maximum value selectable by the user.
     *
     * @param value in milliseconds
     */
    public void setSelectedMaxValue(long value) {
        // For a zero span the max goes to 1, keeping the whole track selected.
        if (mAbsoluteMaxValue - mAbsoluteMinValue == 0) {
            setNormalizedMaxValue(1d);
        } else {
            setNormalizedMaxValue(timeToNormalized(value));
        }
    }

    /**
     * Unlike the single setters, this stores both values without clamping or ordering and leaves
     * the time fractions alone.
     */
    public void setNormalizedRange(double min, double max) {
        normalizedMinValue = min;
        normalizedMaxValue = max;
        invalidate();
    }

    /** START ANIM SECTION */

    /**
     * get left thumb line's horizontal start position
     *
     * @return x float
     */
    public float getMinPosValue() {
        new StringBuilder().append("normalizedMinValue = ").append(normalizedMinValue);
        return valueToPixel(normalizedMinValue);
    }

    /**
     * get right thumb line's horizontal start position
     *
     * @return x float
     */
    public float getMaxPosValue() {
        // Subtracts both frame widths and the line width; e.g. max at 600 gives 600 - 26 = 574.
        return valueToPixel(normalizedMaxValue) - (thumbWidth * 2 + lineWidth);
    }

    /**
     * get the mid-line thumb line's horizontal start position
     *
     * @return x float
     */
    public float getLinePosValue() {
        return valueToPixel(normalizedLineValue) - thumbWidth;
    }

    /**
     * Uses the same bounds as clampLineValue for the end, and the start is either the left inner
     * edge or the current line.
     */
    private void resetAnimValues(boolean containsLeftValue) {
        float left;
        if (containsLeftValue) {
            left = (valueToPixel(normalizedMinValue) + thumbWidth) / (getWidth() * 1f);
        } else {
            left = (float) normalizedLineValue;
        }
        float rightValue = (valueToPixel(normalizedMaxValue) - thumbWidth - lineWidth) / (getWidth() * 1f);
        mAnimator.setFloatValues(left, rightValue);
        new StringBuilder().append("resetAnimValues : left = ").append(left).append("   rightValue = ").append(rightValue);
    }

    private void resetAnimDuration(boolean containsLeftValue) {
        float left;
        if (containsLeftValue) {
            left = valueToPixel(normalizedMinValue) + thumbWidth;
        } else {
            left = valueToPixel(normalizedLineValue);
        }

        float rightValue = valueToPixel(normalizedMaxValue) - thumbWidth - lineWidth;
        // The track length excluding both frames and the line; e.g. 600 - 22 - 4 = 574.
        int sum = getWidth() - thumbWidth * 2 - lineWidth;
        // The duration is the span scaled by the pixel distance over the track, at least 1 ms;
        // e.g. a 30000 span with the line from 11 to 585 gives 30000 * 574 / 574 = 30000.
        long duration = Math.max(1, (long) (((mAbsoluteMaxValue - mAbsoluteMinValue) * (rightValue - left)) / (sum * 1f)));
        mAnimator.setDuration(duration);

        new StringBuilder().append("resetAnimDuration : duration = ").append(duration).append("absoluteMinValuePrim = ").append(mAbsoluteMinValue).append("absoluteMaxValuePrim = ").append(mAbsoluteMaxValue);
        new StringBuilder().append("resetAnimDuration : duration = ").append(duration);
    }

    /**
     * prepares the play animation when it is not running.
     *
     * @param containsLeftValue true: the left line thumb would base on min-seekThumb's position.
     */
    public void startAnimation(boolean containsLeftValue) {
        // Only reconfigures an animator that is not running; it sets the values, duration and
        // repeat count but does not call start.
        if (mAnimator != null && !mAnimator.isRunning()) {
            resetAnimValues(containsLeftValue);
            // update duration by (width, max, min)
            resetAnimDuration(containsLeftValue);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
    }

    /**
     * sync the animation's progress and the line position with the current play time.
     *
     * @param cHigh -> current playTime.
     * @param left
     * @param right
     */
    public void syncAnimationProgress(long cHigh, long left, long right) {
        // The same inner-edge bounds as resetAnimValues are used here.
        float leftValue = (valueToPixel(normalizedMinValue) + thumbWidth) / (getWidth() * 1f);
        float rightValue = (valueToPixel(normalizedMaxValue) - thumbWidth - lineWidth) / (getWidth() * 1f);
        // Seeks the animator to the time elapsed since left, and its update listener may write the
        // line value.
        mAnimator.setCurrentPlayTime(cHigh - left);
        // The line value is then set directly by interpolating; e.g. left 0, right 30000 and cHigh
        // 15000 gives halfway between 11/600 and 585/600, that is 298/600.
        normalizedLineValue = ((float) (cHigh - left) / (right - left) * (rightValue - leftValue) + leftValue);
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }

    /*** stores the start time and the end time in seconds.
     *
     * @param lTime
     * @param rTime
     */
    public void setDisplayTimes(long lTime, long rTime) {
        // Integer division drops the milliseconds, so 2999 becomes 2.
        minTimeSeconds = lTime / 1000;
        maxTimeSeconds = rTime / 1000;
    }

    public void stopAnimator() {
        pauseAnimator();
    }

    public void cancelAnimator() {
        // Same stop sequence as pauseAnimator.
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.pause();
            mAnimator.cancel();
        }
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        // A single listener is held; setting one replaces the previous listener.
        this.listener = listener;
    }

    public boolean getPlayStateWhenDrag() {
        return playStateWhenDrag;
    }

    public void setPlayStateWhenDrag(boolean playStateWhenDrag) {
        this.playStateWhenDrag = playStateWhenDrag;
    }

    public void setNotifyWhileDragging(boolean flag) {
        this.notifyWhileDragging = flag;
    }

    public void setMinShootTime(long minShootTime) {
        // Used from the next calculateThumbValue on.
        this.mMinShootTime = minShootTime;
    }

    public void setTouchDown(boolean touchDown) {
        this.touchDown = touchDown;
    }

    /*** Indicates which one of the thumbs we are talking about.
     */
    public enum Thumb {
        /**
         * toString returns the label instead of the constant name.
         */
        MIN("Thumb.Min"), MAX("Thumb.Max"), LINE("Thumb.Line");
        private String name;

        Thumb(String name) {
            this.name = name;
        }

        public String toString() {
            return name;
        }
    }

    /**
     * resets the play line animation whenever it repeats.
     */
    private class AnimatorEventHandler implements ValueAnimator.AnimatorListener {
        WeakReference<RangeSeekBarView> viewRef;

        public AnimatorEventHandler(RangeSeekBarView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        /**
         * At each cycle end, the range is rebuilt from the current frames and the animator is
         * stopped, so playback does not loop on its own; the listener is then told.
         */
        public void onAnimationRepeat(Animator animation) {
            new StringBuilder().append("repeat anim value = ").append(animation.getDuration());

            resetAnimValues(true);
            resetAnimDuration(true);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            if (mAnimator.isRunning()) {
                mAnimator.pause();
                mAnimator.cancel();
            }

            if (listener != null) {
                listener.onAnimationRepeat();
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            new StringBuilder().append("onAnimationEnd = ").append(animation.getDuration());
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }
    }

    /**
     * view AnimationUpdateListener class, for updating the line value.
     */
    private class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
        WeakReference<RangeSeekBarView> viewRef;

        public AnimatorUpdateHandler(RangeSeekBarView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (viewRef != null) {
                RangeSeekBarView view = viewRef.get();
                // The cast holds because setFloatValues configures the animator with floats.
                float value = (float) animation.getAnimatedValue();

                if (view != null) {
                    // Writes the line value directly, without clamping; onDraw clamps it when it
                    // draws the line.
                    normalizedLineValue = value;
                    view.postInvalidate();
                }
            }
        }
    }

    public interface OnRangeSeekBarChangeListener {
        /**
         * isAnim is true only for the call from ACTION_UP and false for the call made on each
         * draw.
         */
        void onRangeChanged(long lineValue, long leftValue, long rightValue, Thumb pressedThumb, boolean isAnim);

        /**
         * The isMin argument receives exceedingLimit, and whole receives wholeRange.
         */
        void onRangeUpdated(RangeSeekBarView seekBar, long minValue, long maxValue, int action, boolean isMin, boolean whole, Thumb pressedThumb);

        /**
         * Called only from onDragStop, when playStateWhenDrag is false and the max frame is
         * released.
         */
        void onRangeStop();

        void onThumbPressed(Thumb thumb);

        void onThumbReleased(Thumb thumb);

        /**
         * Called after each animator repeat, once the animator has been reconfigured and stopped.
         */
        void onAnimationRepeat();

        /**
         * Called with true after a frame is released while playStateWhenDrag is true.
         */
        void onPlayLoop(boolean play);
    }
}
