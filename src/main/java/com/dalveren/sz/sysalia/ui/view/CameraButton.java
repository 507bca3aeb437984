/*
 * Draws a circular capture button whose look depends on cameraMode and cameraState, and forwards
 * presses to an ActionCallback. onSizeChanged derives every size from the view dimensions through
 * updateSizes, and onDraw then picks one of three drawing paths. Three ValueAnimators change the
 * ring, outer and inner sizes through weakly held listeners that request a redraw on each frame.
 * When shrinkAnimator ends, its listener tells the callback whether a capture completed
 * (onPhotoComplete) or recording stopped (onRecordStop). Recorded sections are kept as progress
 * boundaries and drawn as marks on a progress arc around the ring.
 */
package com.dalveren.sz.sysalia.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.mediautils.ScreenUtils;

import app.media.util.AnimatorScale;
import app.resource.ColorRes;
import app.resource.DimenRes;
import app.resource.ResStyleable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

public class CameraButton extends View {

    /**
     * Values for cameraState. isVideoState is true only for STATE_RECORDING. STATE_PAUSED and
     * STATE_ADD_VIDEO also show the progress arcs when not recording.
     */
    private static final int STATE_PAUSED = 2;
    private static final int STATE_RECORDING = 1;
    private static final int STATE_TAKE_PHOTO = 0;
    private static final int STATE_ADD_VIDEO = 3;

    public int innerColor;
    public float innerRadius;
    public int outerRingColor;
    public int pauseSegmentColor;
    public int recordingColor;
    public int videoRingColor;
    public int videoSolidColor;
    public int innerStartColor;
    public int innerEndColor;
    /**
     * The fields named radius hold diameters: the drawing code subtracts borderWidth and halves
     * them to get the drawn circle radius. animRadius is the outer ring size driven by
     * shrinkAnimator and read by updateProgressRect.
     */
    public float animRadius;
    public float size;
    public float baseRadius;
    public float borderWidth;
    public float ringRadius;
    public float maxRadius;
    public float animInnerRadius;
    public float animOuterRadius;
    public float defaultRadius;
    /**
     * Selects the drawing path in onDraw: 0 and 2 are photo-style, 1 and 3 are video-style, and
     * anything else, including the initial -1, is the plain photo button. It is passed to every
     * callback.
     */
    public int cameraMode = -1;
    public int cameraState = 0;
    /**
     * progress and maxProgress share the caller's units; progressToAngle maps their ratio onto 360
     * degrees.
     */
    public int maxProgress = 100;
    public int progress = 0;
    public boolean pressed = false;
    public ValueAnimator innerAnimator;
    public ValueAnimator ringAnimator;
    public ValueAnimator shrinkAnimator;
    public ShrinkAnimatorListener shrinkListener;
    public ActionCallback actionCallback;

    public Paint fillPaint = new Paint();
    public Paint ringPaint = new Paint();
    public Paint progressPaint = new Paint();
    public Paint segmentPaint = new Paint();
    public RectF progressRect = new RectF();
    public RectF innerRect = new RectF();
    public float innerRectRadius;
    public LinearGradient gradient;

    /**
     * Progress values at which recorded sections ended, drawn as separator marks on the progress
     * ring. drawProgressArcs sorts this list in place.
     */
    public ArrayList<Integer> segments = new ArrayList<>();

    public CameraButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads colours and the inner rectangle corner radius from styled attributes, falling back to
     * white, red, resource colours or 4dp. initPaints must run here so the paints and animators
     * exist before onSizeChanged calls updateSizes.
     */
    public CameraButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources.Theme theme = context.getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, ResStyleable.CameraButton, defStyleAttr, defStyleAttr);
        innerColor = typedArray.getColor(ResStyleable.CameraButton_cvb_photo_inner_color, Color.WHITE);
        outerRingColor = typedArray.getColor(ResStyleable.CameraButton_cvb_photo_outer_ring_color, Color.WHITE);
        pauseSegmentColor = typedArray.getColor(ResStyleable.CameraButton_cvb_pause_segment_color, Color.WHITE);
        recordingColor = typedArray.getColor(ResStyleable.CameraButton_cvb_video_recording_color, Color.RED);
        videoRingColor = typedArray.getColor(ResStyleable.CameraButton_cvb_video_outer_ring_color, Color.WHITE);
        videoSolidColor = typedArray.getColor(ResStyleable.CameraButton_cvb_video_outer_solid_color, Color.WHITE);
        innerEndColor = typedArray.getColor(ResStyleable.CameraButton_cvb_video_inner_end_color,
                androidx.core.content.ContextCompat.getColor(context, ColorRes.media_sdk_pick_main_color));
        innerStartColor = typedArray.getColor(ResStyleable.CameraButton_cvb_video_inner_start_color,
                androidx.core.content.ContextCompat.getColor(context, ColorRes.media_sdk_ee722d));
        innerRectRadius = typedArray.getDimension(ResStyleable.CameraButton_cvb_inner_rect_radius, ScreenUtils.dip2px(context, 4f));
        progressPaint.setColor(recordingColor);
        typedArray.recycle();
        initPaints();
    }

    /**
     * These static accessors let the nested listener classes, which hold the button only through a
     * WeakReference, read and write its fields. The setters return the value just stored.
     */
    public static float getAnimRadius(CameraButton cameraButton) {
        return cameraButton.animRadius;
    }

    public static float setAnimRadius(CameraButton cameraButton, float value) {
        cameraButton.animRadius = value;
        return cameraButton.animRadius;
    }

    public static ActionCallback getActionCallback(CameraButton cameraButton) {
        return cameraButton.actionCallback;
    }

    public static float getMaxRadius(CameraButton cameraButton) {
        return cameraButton.maxRadius;
    }

    public static int getCameraModeOf(CameraButton cameraButton) {
        return cameraButton.cameraMode;
    }

    public static float setAnimOuterRadius(CameraButton cameraButton, float value) {
        cameraButton.animOuterRadius = value;
        return cameraButton.animOuterRadius;
    }

    public static float setAnimInnerRadius(CameraButton cameraButton, float value) {
        cameraButton.animInnerRadius = value;
        return cameraButton.animInnerRadius;
    }

    /**
     * Records the current progress as a section boundary; a value already present is not added
     * twice.
     */
    public void addCurrentSegment() {
        if(!segments.contains(progress)) {
            segments.add(progress);
        }
    }

    /**
     * Cancels any running animation, then animates the inner size back to defaultRadius and the
     * ring from its current size back to ringRadius. completed is cleared after the cancel, so
     * when this shrink ends the listener reports onRecordStop rather than onPhotoComplete.
     */
    public void startPhotoReturn() {
        cancelAnimators();
        innerAnimator.setFloatValues(animInnerRadius, defaultRadius);
        innerAnimator.start();
        shrinkAnimator.setFloatValues(animRadius, ringRadius);
        shrinkListener.setCompleted(false);
        shrinkAnimator.start();
    }

    @Override public boolean dispatchTouchEvent(MotionEvent event) {
        // Stops ancestors such as scrolling containers from intercepting the gesture, so this view
        // keeps receiving the later events of a press.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Cancelling a running shrinkAnimator also runs ShrinkAnimatorListener.onAnimationEnd. That
     * call can fire onRecordStop or onPhotoComplete using whatever completed flag is set at that
     * moment.
     */
    public final void cancelAnimators() {
        shrinkAnimator.cancel();
        innerAnimator.cancel();
        ringAnimator.cancel();
    }

    public int getCameraMode() {
        return cameraMode;
    }

    public int getCurrentProgress() {
        return progress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * Rounds up to whole degrees: progress 25 of 100 gives 90, and progress 1 of 300 gives
     * ceil(1.2) = 2. The arithmetic is float, so maxProgress 0 yields infinity or NaN rather than
     * an exception.
     */
    public final float progressToAngle(int progress) {
        return (float) Math.ceil(progress * 360f / maxProgress);
    }

    /**
     * On an empty list this passes index -1, which removeSegment's isEmpty check ignores. After a
     * draw the list is sorted, so this removes the largest boundary.
     */
    public void removeLastSegment() {
        removeSegment(segments.size() - 1);
    }

    /**
     * Indices at or beyond the size are ignored. The int argument selects List.remove(int), so
     * removal is by position, not by value. Progress then rolls back to the last remaining
     * boundary, or to 0 when none remain.
     */
    public void removeSegment(int index) {
        if (!segments.isEmpty() && index < segments.size()) {
            segments.remove(index);
            if (!segments.isEmpty()) {
                progress = segments.get(segments.size() - 1);
            } else {
                progress = 0;
            }
        }
    }

    /**
     * Default-mode drawing: a filled circle whose size follows animOuterRadius, pulsed by
     * ringAnimator, inside a fixed ring of ringRadius.
     */
    public final void drawPhotoButton(Canvas canvas) {
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(outerRingColor);
        fillPaint.setColor(innerColor);
        fillPaint.setShader(null);
        fillPaint.setColor(innerColor);
        canvas.drawCircle(size / 2f, size / 2f, (animOuterRadius - borderWidth) / 2f - borderWidth, fillPaint);
        canvas.drawCircle(size / 2f, size / 2f, (ringRadius - borderWidth) / 2f, ringPaint);
    }

    /**
     * Without boundaries, one arc starting at 12 o'clock (-90 degrees) covers the progress.
     * Otherwise each boundary up to progress ends a section drawn with progressPaint, and the last
     * few degrees of that section are painted with segmentPaint as a mark. The part after the last
     * boundary follows with progressPaint.
     */
    public final void drawProgressArcs(Canvas canvas) {
        if (segments.isEmpty()) {
            canvas.drawArc(progressRect, -90, progressToAngle(progress), false, progressPaint);
        } else {
            Collections.sort(segments);
            float lastAngle = 0;
            for (Integer segment: segments) {
                // Boundaries above progress are skipped; since the list is sorted, every later one
                // is skipped too.
                if(segment > progress) {
                    continue;
                }
                float angle = progressToAngle(segment) - lastAngle;
                // The mark takes 2 degrees, or half the section when the section spans 4 degrees
                // or less. Example with maxProgress 100, boundaries 25 and 50 and progress 60:
                // arcs of 88 plus 2 degrees start at -90 and at 0, then 216 - 180 = 36 degrees
                // start at 90.
                float offset = angle > 4 ? 2 : angle / 2;
                canvas.drawArc(progressRect, -90 + lastAngle, angle - offset, false, progressPaint);
                canvas.drawArc(progressRect, -90 + lastAngle + angle - offset, offset, false, segmentPaint);
                lastAngle += angle;
            }

            if (progressToAngle(progress) - lastAngle > 0) {
                canvas.drawArc(progressRect, -90 + lastAngle, progressToAngle(progress) - lastAngle, false, progressPaint);
            }
        }
    }

    /**
     * Used for modes 0 and 2. While recording, it draws the ring, the arcs and a gradient-filled
     * inner circle. Otherwise arcs appear only when paused or adding video, and mode 0 in
     * STATE_ADD_VIDEO replaces the gradient with a flat videoRingColor fill.
     */
    public final void drawPhotoState(Canvas canvas) {
        // Recomputed on every draw because animRadius changes during animations.
        updateProgressRect();
        fillPaint.setShader(gradient);
        fillPaint.setColor(innerEndColor);

        if (isVideoState()) {
            ringPaint.setColor(videoRingColor);
            ringPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(size / 2f, size / 2f, (animRadius - borderWidth) / 2f, ringPaint);
            drawProgressArcs(canvas);
            canvas.drawCircle(size / 2f, size / 2f, innerRadius / 2f, fillPaint);

        } else {
            ringPaint.setColor(videoRingColor);
            ringPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(size / 2f, size / 2f, (animRadius - borderWidth) / 2f, ringPaint);
            if(cameraState == STATE_PAUSED || cameraState == STATE_ADD_VIDEO) {
                drawProgressArcs(canvas);
            }
            if (cameraMode == 0 && cameraState == STATE_ADD_VIDEO) {
                fillPaint.setShader(null);
                fillPaint.setColor(videoRingColor);
            }

        }

        canvas.drawCircle(size / 2f, size / 2f, innerRadius / 2f, fillPaint);
    }

    @Override public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (cameraMode) {
            case 0:
                drawPhotoState(canvas);
                break;
            case 1:
                drawVideoState(canvas);
                break;
            case 2:
                drawPhotoState(canvas);
                break;
            case 3:
                drawVideoState(canvas);
                break;
            default:
                drawPhotoButton(canvas);
                break;
        }

    }

    @Override public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // size is the smaller side rounded down to an even number, e.g. 201x250 gives 200. The
        // outer ring then spans 80% of it (160) and the inner circle 31.1% (62.2).
        size = Math.min(w, h);
        size = size - size % 2f;
        baseRadius = size * 0.80f;
        innerRadius = 0.311f * size;
        updateSizes();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override public boolean onTouchEvent(MotionEvent event) {
        // A disabled button still consumes the event, so touches do not fall through to views
        // behind it.
        if (!isEnabled()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press counts if the button is already recording or the callback permits
                // recording in this mode; without a callback, only a recording button can be
                // pressed. onPressStart is withheld while any animator runs, but pressed stays
                // set, so the matching UP still sends onPressEnd.
                pressed = (isVideoState() || (actionCallback != null && actionCallback.canRecord(cameraMode)));
                if (actionCallback != null && pressed && !isAnimating()) {
                    actionCallback.onPressStart(cameraMode, cameraState);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (actionCallback != null && pressed) {
                    actionCallback.onPressEnd(cameraMode, cameraState);
                }
                break;
        }
        // Returning true for DOWN is what lets this view receive the later UP event.
        return true;
    }

    /**
     * Used for modes 1 and 3. While recording and not animating, the inner shape is the rounded
     * square innerRect; during an animation it stays a circle. When not recording, the fill is the
     * gradient in photo and paused states and flat videoRingColor otherwise.
     */
    public final void drawVideoState(Canvas canvas) {
        updateProgressRect();
        if (isVideoState()) {
            ringPaint.setColor(videoRingColor);
            ringPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(size / 2f, size / 2f, (animRadius - borderWidth) / 2f, ringPaint);
            drawProgressArcs(canvas);
            fillPaint.setShader(gradient);
            fillPaint.setColor(innerEndColor);
            if (isAnimating()) {
                canvas.drawCircle(size / 2f, size / 2f, innerRadius / 2f, fillPaint);
            } else {
                canvas.drawRoundRect(innerRect, innerRectRadius, innerRectRadius, fillPaint);
            }
        } else {
            ringPaint.setColor(videoRingColor);
            ringPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(size / 2f, size / 2f, (animRadius - borderWidth) / 2f, ringPaint);
            if (cameraState == STATE_TAKE_PHOTO || cameraState == STATE_PAUSED) {
                fillPaint.setShader(gradient);
                fillPaint.setColor(innerEndColor);
            } else {
                fillPaint.setShader(null);
                fillPaint.setColor(videoRingColor);
            }

            if(cameraState == STATE_PAUSED || cameraState == STATE_ADD_VIDEO) {
                drawProgressArcs(canvas);
            }
            canvas.drawCircle(size / 2f, size / 2f, innerRadius / 2f, fillPaint);
        }
    }

    public final void initPaints() {
        AnimatorScale.resetAnimatorDurationScale();

        // borderWidth sets the stroke width of the ring, progress and separator paints, and is
        // subtracted in all circle and arc geometry.
        borderWidth = BBAppResource.dimension(DimenRes.media_sdk_pick_cvb_border_width);

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(videoSolidColor);

        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(borderWidth);
        ringPaint.setColor(videoSolidColor);

        segmentPaint.setAntiAlias(true);
        segmentPaint.setDither(true);
        segmentPaint.setColor(pauseSegmentColor);
        segmentPaint.setStrokeWidth(borderWidth);
        segmentPaint.setStyle(Paint.Style.STROKE);

        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setColor(recordingColor);
        progressPaint.setStrokeWidth(borderWidth);
        progressPaint.setStyle(Paint.Style.STROKE);

        // The animators are created without values; updateSizes and the start methods supply their
        // ranges. shrinkListener is both the update and the end listener, so end callbacks come
        // only from shrinkAnimator.
        shrinkAnimator = ValueAnimator.ofFloat();
        shrinkAnimator.setInterpolator(new AccelerateInterpolator());
        shrinkAnimator.setDuration(200);
        shrinkListener = new ShrinkAnimatorListener(this);
        shrinkAnimator.addUpdateListener(shrinkListener);
        shrinkAnimator.addListener(shrinkListener);

        ringAnimator = ValueAnimator.ofFloat();
        ringAnimator.setInterpolator(new AccelerateInterpolator());
        ringAnimator.setDuration(300);
        RadiusAnimatorListener radiusAnimatorListener = new RadiusAnimatorListener(this);
        ringAnimator.addUpdateListener(radiusAnimatorListener);

        innerAnimator = ValueAnimator.ofFloat();
        innerAnimator.setDuration(200);
        ScaleAnimatorListener scaleAnimatorListener = new ScaleAnimatorListener(this);
        innerAnimator.addUpdateListener(scaleAnimatorListener);
    }

    public final void updateSizes() {
        // Until the view has a size, nothing is computed and all sizes stay 0. Otherwise every
        // animated size resets to baseRadius, which is how reset undoes earlier animations.
        if (size == 0f) {
            return;
        }

        maxRadius = size;
        ringRadius = baseRadius;
        animRadius = baseRadius;
        defaultRadius = baseRadius;
        animInnerRadius = baseRadius;
        animOuterRadius = baseRadius;

        // Press pulse from baseRadius down to half and back, e.g. 160 to 80 to 160.
        ringAnimator.setFloatValues(baseRadius, baseRadius / 2f, baseRadius);

        updateProgressRect();
        shrinkAnimator.setFloatValues(ringRadius, maxRadius);

        // Offset that centres a square of side innerRadius: with size 200 and innerRadius 62.2,
        // the square spans 68.9 to 131.1 on both axes.
        final float radius = (size - innerRadius) / 2f;
        innerRect.set(radius, radius, radius + innerRadius, radius + innerRadius);

        // The gradient runs top to bottom across the inner square, from the end colour to the
        // start colour. It is built only once, so later size changes keep its first coordinates.
        if (gradient == null) {
            gradient = new LinearGradient(size / 2, radius, size / 2, radius + innerRadius,
                    innerEndColor, innerStartColor, Shader.TileMode.CLAMP);
        }
    }

    public boolean isAnimating() {
        return shrinkAnimator.isRunning() || innerAnimator.isRunning() || ringAnimator.isRunning();
    }

    public void redraw() {
        invalidate();
    }

    public void resetRingRadius() {
        animRadius = ringRadius;
        redraw();
    }

    public void setActionCallback(ActionCallback callback) {
        this.actionCallback = callback;
    }

    /**
     * This setter and the next three do not invalidate; callers call redraw to show the change.
     */
    public void setCameraMode(int mode) {
        this.cameraMode = mode;
    }


    public void setCameraState(int state) {
        this.cameraState = state;
    }
    public void setMaxProgress(int max) {
        this.maxProgress = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isVideoState() {
        return cameraState == STATE_RECORDING;
    }

    /**
     * Cancels any running animation first, so a shrink in progress reports its end callback before
     * the pulse starts.
     */
    public void startPressAnimation() {
        cancelAnimators();
        ringAnimator.start();
    }

    /**
     * Grows the ring from its current size to the full view. completed is set after the cancel, so
     * only this run can report onPhotoComplete.
     */
    public void startRecordAnimation() {
        cancelAnimators();
        shrinkAnimator.setFloatValues(animRadius, maxRadius);
        shrinkListener.setCompleted(true);
        shrinkAnimator.start();
    }

    /**
     * Immediate counterpart of startPhotoReturn. Sizes are set directly instead of animated, so no
     * further end callback follows the one the cancel may have fired.
     */
    public void stopRecordingAnimation() {
        cancelAnimators();
        animInnerRadius = defaultRadius;
        animRadius = ringRadius;
        redraw();
    }

    /**
     * Returns to the photo state with no progress and no boundaries; updateSizes restores all
     * animated sizes.
     */
    public void reset() {
        setProgress(0);
        segments.clear();
        setCameraState(STATE_TAKE_PHOTO);
        updateSizes();
        invalidate();
    }

    public final void updateProgressRect() {
        // Places the arc rectangle so its stroke lies on the outer ring. With size 200, animRadius
        // 160 and borderWidth 4, remain is 40 and the rectangle spans 22 to 178, matching the ring
        // circle of radius 78 around 100.
        float remain = maxRadius - animRadius;
        progressRect.set((remain + borderWidth) / 2, (remain + borderWidth) / 2, (remain - borderWidth) / 2 + animRadius, animRadius + (remain - borderWidth) / 2);
    }

    /**
     * Receives button events; every method gets the current cameraMode, and the press methods also
     * get cameraState.
     */
    public interface ActionCallback {

        boolean canRecord(int mode);

        void onPressStart(int mode, int state);

        void onPressEnd(int mode, int state);

        void onPhotoComplete(int mode);

        void onRecordStop(int mode);

    }

    /**
     * Writes animOuterRadius for the photo-button pulse. Each listener holds the button through a
     * WeakReference so a running animator does not keep the view reachable, and skips the update
     * once that reference is cleared.
     */
    public static class RadiusAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

        public WeakReference<CameraButton> listenerRef;

        public RadiusAnimatorListener(CameraButton button) {
            this.listenerRef = new WeakReference<>(button);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (listenerRef != null) {
                CameraButton button = listenerRef.get();
                if (button != null) {
                    setAnimOuterRadius(button, (float) animation.getAnimatedValue());
                    button.postInvalidate();
                }
            }
        }
    }

    /**
     * Writes animRadius on every frame. At the end it reports onPhotoComplete only when completed
     * is set and the ring reached maxRadius exactly, which the final animation frame supplies.
     * Every other case, including a cancel partway through, reports onRecordStop.
     */
    public static class ShrinkAnimatorListener extends AnimatorListenerAdapter
            implements ValueAnimator.AnimatorUpdateListener {

        public WeakReference<CameraButton> buttonRef;
        public boolean completed = false;

        public ShrinkAnimatorListener(CameraButton cameraButton) {
            this.buttonRef = new WeakReference<>(cameraButton);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (buttonRef != null) {
                CameraButton button = buttonRef.get();
                if (button != null) {
                    setAnimRadius(button, (float) animation.getAnimatedValue());
                    button.postInvalidate();
                }
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (buttonRef != null) {
                CameraButton button = buttonRef.get();
                if (button == null) {
                    return;
                }
                final ActionCallback callback = getActionCallback(button);
                if (callback != null && completed && getAnimRadius(button) == getMaxRadius(button)) {
                    callback.onPhotoComplete(getCameraModeOf(button));
                } else if (callback != null) {
                    callback.onRecordStop(getCameraModeOf(button));
                }
            }
        }

        public void setCompleted(boolean completed) {
            this.completed = completed;
        }
    }

    /**
     * Writes animInnerRadius, the value startPhotoReturn uses as the start of its next inner
     * animation.
     */
    public static class ScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

        public WeakReference<CameraButton> listenerRef;

        public ScaleAnimatorListener(CameraButton button) {
            this.listenerRef = new WeakReference<>(button);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (listenerRef != null) {
                CameraButton button = listenerRef.get();
                if (button != null) {
                    setAnimInnerRadius(button, (float) animation.getAnimatedValue());
                    button.postInvalidate();
                }
            }
        }
    }

}
