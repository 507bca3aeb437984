/*
 * Draws a trimming strip for an audio track: a bar waveform picked from fixed patterns by hashing
 * a key, a draggable start thumb with a time label, and tinting that marks the played part of the
 * selection and dims the parts outside it. setTrimAudioParams loads the track length, selection
 * and progress, then starts a looping ValueAnimator whose value moves the progress marker from the
 * selection start to its end. Touch drags move the start, and on release the animator and, when
 * enabled, the external player are re-seeked together. All positions are kept as fractions of the
 * padded width and turned into milliseconds by multiplying by audioDuration.
 */
package com.dalveren.sz.sysalia.bgm.trim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ixtefen.android.appkit.tools.BBAppResource;

import java.security.MessageDigest;

import app.media.util2.ToastHelper;

import app.resource.ColorRes;
import app.resource.StringResourceIds;
import app.video.TimeFormatter;

public class AudioCutView extends View implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    /**
     * Static, so setTrimAudioParams on any instance changes the minimum for every instance.
     */
    public static long minTrimLength = 3000;

    /**
     * Gap between bars as a multiple of bar width; each bar slot is (waveSpacing + 1) bar widths
     * wide.
     */
    public int waveSpacing = 2;

    /**
     * Starting values only; onMeasure recomputes both from the measured width.
     */
    public float barWidth = dpToPx(3f), barGap = barWidth * waveSpacing;

    public float horizontalPadding = dpToPx(20);

    /**
     * Bar heights in pixels, one per bar, filled by buildWaveForm.
     */
    public float[] waveForm;

    /**
     * Overwritten by buildWaveForm with hashDigitCount * 8, and drawWave draws nothing unless the
     * array length matches it.
     */
    public int sampleCount = 114;

    /**
     * Number of hash characters used and also the modulus for choosing a pattern, which matches
     * the seven rows in buildWaveForm.
     */
    public int hashDigitCount = 7;

    public BGMVoiceCutView.AudioPlayController audioPlayController;

    /**
     * True when the selection has a fixed length of whiteSegmentLength; false when it always runs
     * to the end of the track.
     */
    public boolean isTrimDurationDeterministic;

    public String hashKey;

    public final ValueAnimator progressAnimator;

    public Paint wavePaint, dimPaint, selectedPaint, thumbPaint, labelPaint;

    public int viewWidth, viewHeight;

    public final int textHeight;

    public long whiteSegmentLength = 5000L;

    public long audioDuration = 15000L;

    /**
     * The three positions are fractions from 0 to 1 of the width between the two paddings.
     */
    public float audioSelectionNormalizedStartingPos = 0.3f;

    public float audioPlayingNormalizedProgressPos = 0.6f;

    public float audioSelectionNormalizedEndingPos = 0.9f;

    public boolean isDragging = false;

    /**
     * Limits the duration-limit toast to once per drag; reset on finger release.
     */
    public boolean durationLimitToastShown = false;

    public boolean userHasTrimAction = false;

    /**
     * Gates every call to audioPlayController; when false only the animated marker moves.
     */
    public boolean trimControlsPlayer = false;

    public AudioCutView(Context context, AttributeSet attrs) {
        super(context, attrs);

        wavePaint = new Paint();
        wavePaint.setColor(getContext().getResources().getColor(ColorRes.media_sdk_camera_unselected));
        wavePaint.setAntiAlias(true);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setStrokeCap(Paint.Cap.ROUND);

        dimPaint = new Paint();
        dimPaint.setColor(getContext().getResources().getColor(ColorRes.media_sdk_42ffffff));
        dimPaint.setAntiAlias(true);
        dimPaint.setStyle(Paint.Style.FILL);
        // SRC_IN makes this paint, and selectedPaint below, color only pixels already covered by
        // waveform bars inside the layer saved in onDraw.
        dimPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        selectedPaint = new Paint();
        selectedPaint.setColor(getContext().getResources().getColor(ColorRes.media_sdk_EE4D2D));
        selectedPaint.setAntiAlias(true);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        thumbPaint = new Paint();
        thumbPaint.setColor(getContext().getResources().getColor(ColorRes.media_sdk_EE4D2D));
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStrokeCap(Paint.Cap.ROUND);

        labelPaint = new Paint();
        labelPaint.setStrokeWidth(3f);
        labelPaint.setTextSize(dpToPx(10));
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(getContext().getResources().getColor(ColorRes.media_sdk_8affffff));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = labelPaint.getFontMetrics();
        // Full line height from ascent to descent, used both in the measured height and to lift
        // the time label above the thumb.
        textHeight = (int) (fm.descent - fm.ascent);

        progressAnimator = new ValueAnimator();
        progressAnimator.setInterpolator(new LinearInterpolator());
        // The animator loops forever across the selection; each loop fires onAnimationRepeat,
        // which re-seeks the player.
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.addUpdateListener(this);
        progressAnimator.addListener(this);

        // Being clickable makes View.onTouchEvent return true, so the view keeps getting MOVE and
        // UP events after DOWN.
        setClickable(true);
    }

    public void buildWaveForm() {

        final float[][] patternList = new float[][]{
                new float[]{12.0f, 17.0f, 24.0f, 16.0f, 30.0f, 16.0f, 18.0f, 30.0f},
                new float[]{16.0f, 24.0f, 17.0f, 26.0f, 17.0f, 12.0f, 16.0f, 17.0f},
                new float[]{26.0f, 17.0f, 12.0f, 16.0f, 17.0f, 30.0f, 17.0f, 12.0f},
                new float[]{16.0f, 17.0f, 10.0f, 17.0f, 12.0f, 8.0f, 17.0f, 30.0f},
                new float[]{17.0f, 12.0f, 16.0f, 17.0f, 30.0f, 17.0f, 16.0f, 12.0f},
                new float[]{20.0f, 13.0f, 13.0f, 24.0f, 16.0f, 20.0f, 13.0f, 13.0f},
                new float[]{13.0f, 6.0f, 13.0f, 20.0f, 12.0f, 20.0f, 13.0f, 8.0f},
        };
        // Seven hash characters, each giving eight bars, so 56 bars.
        waveForm = new float[sampleCount = hashDigitCount * 8];

        new StringBuilder().append("HashKey is: ").append(hashKey);
        // String.valueOf turns a null key into the text "null", so a null key still yields a fixed
        // waveform.
        final String hashStr = sha256Hex(String.valueOf(hashKey));

        // each hash digit picks one pattern of 8 bars
        for (int i = 0; i < hashDigitCount; i++) {
            // A hex digit gives 0 to 9 or 10 to 15 for a to f; for example a digit of 12 picks row
            // 12 % 7 = 5.
            int digitValue = Character.getNumericValue(hashStr.charAt(i));

            int patternIndex = digitValue % hashDigitCount;
            for (int j = 0; j < 8; j++) {
                waveForm[i * 8 + j] = dpToPx(patternList[patternIndex][j]);
            }
        }
    }

    /**
     * Returns the SHA-256 digest of the UTF-8 bytes as lowercase hex, two characters per byte, 64
     * in all.
     */
    public static String sha256Hex(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(input.getBytes("UTF-8"));
            StringBuilder hexString = new StringBuilder();

            for (int i = 0; i < hash.length; i++) {
                String hex = Integer.toHexString(0xff & hash[i]);
                // Pads single-digit bytes such as 0x0a to "0a" so every byte keeps two characters
                // and the string positions stay fixed.
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (Exception ex) {
            // Checked exceptions from the digest or encoding are rethrown unchecked.
            throw new RuntimeException(ex);
        }
    }

    public final void drawWave(Canvas canvas, Paint paint) {
        if (waveForm == null || waveForm.length != sampleCount) {
            Log.e("AudioCutView", "drawWave: wave form has not been initialized");
            return;
        }

        // Baseline of the bars; onDraw uses the same expression for the thumb and label.
        float midY = viewHeight - (dpToPx(26) + 15f);

        for (int i = 0; i < sampleCount; i++) {
            // Centre of slot i; with a 960-pixel usable width and 56 bars each slot is about 17.1
            // pixels, so bar 0 sits about 8.6 pixels inside the left padding.
            float x = horizontalPadding + i * (barWidth + barGap) + (barWidth + barGap) / 2;

            canvas.drawLine(x, midY - waveForm[i] / 2, x, midY + waveForm[i] / 2, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Stops parent views from taking over the gesture, so a horizontal drag is not lost to a
        // scrolling container.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Offscreen layer so the SRC_IN rectangles below tint only the bars just drawn in it, not
        // the background.
        int layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        drawWave(canvas, wavePaint);

        // Calculate start and end X coordinates for the dim and selection flood
        float range = viewWidth - 2 * horizontalPadding;
        float startX = audioSelectionNormalizedStartingPos * range + horizontalPadding;
        float progressMarkX = audioPlayingNormalizedProgressPos * range + horizontalPadding;
        float endX = audioSelectionNormalizedEndingPos * range + horizontalPadding;

        // Draw left dim flood
        canvas.drawRect(horizontalPadding, 0, startX, viewHeight, dimPaint);
        // Draw played part of the selection
        canvas.drawRect(startX, 0, progressMarkX, viewHeight, selectedPaint);
        // Draw right dim flood
        canvas.drawRect(endX, 0, viewWidth - horizontalPadding, viewHeight, dimPaint);

        // Composites the tinted bars; the thumb and label drawn after this are not masked by the
        // waveform.
        canvas.restoreToCount(layerId);

        // Draw the thumb at the selection start
        thumbPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(startX, viewHeight - (dpToPx(26) + 15f) - dpToPx(24), dpToPx(6), thumbPaint);
        thumbPaint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(startX, viewHeight - (dpToPx(26) + 15f) - dpToPx(24), startX, viewHeight - (dpToPx(26) + 15f) + dpToPx(24), thumbPaint);

        // The label shows the selection start converted from milliseconds to whole seconds before
        // formatting.
        canvas.drawText(TimeFormatter.formatDuration(getSelectionStart() / 1000), startX, viewHeight - (dpToPx(26) + 15f) - dpToPx(34) - textHeight / 2, labelPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height is fixed by the layout constants and the label text height; only the width comes
        // from the parent.
        viewHeight = (int) (dpToPx(13) + dpToPx(54) + dpToPx(4) + dpToPx(15) + textHeight);

        setMeasuredDimension(viewWidth, viewHeight);

        // Rebuilt before the bar size is computed so sampleCount already holds the bar count used
        // below.
        buildWaveForm();

        new StringBuilder().append("BGM onMeasure: ").append(viewHeight);
        new StringBuilder().append("BGM onMeasure: ").append(viewWidth);

        // Splits the usable width into sampleCount slots of three bar widths each; for 1080 pixels
        // with 60-pixel paddings, 960 / 56 / 3 gives a bar of about 5.7 pixels and a gap of about
        // 11.4.
        barWidth = (viewWidth - 2 * horizontalPadding) / sampleCount / (waveSpacing + 1);
        barGap = waveSpacing * barWidth;

        wavePaint.setStrokeWidth(barWidth);
        dimPaint.setStrokeWidth(barWidth);
        thumbPaint.setStrokeWidth(barWidth);
    }

    /**
     * Tells seekAndPlay why playback restarts: after a thumb drag, when video playback finished,
     * or after new parameters were loaded.
     */
    public enum PlayOption {
        DRAGGING_THUMB, VIDEO_PLAY_COMPLETED, PREPARE
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isEnabled()) {
            return false;
        }
        int pointerCount = e.getPointerCount();
        // Multi-touch is passed to the base class without moving the selection.
        if (pointerCount > 1) {
            return super.onTouchEvent(e);
        }

        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float xOfNewStartPosition = e.getX(e.findPointerIndex(e.getPointerId(e.getPointerCount() - 1)));
                xOfNewStartPosition = normalizeX(xOfNewStartPosition);
                // start dragging only when touching near the thumb
                if (Math.abs(xOfNewStartPosition - audioSelectionNormalizedStartingPos) < 0.1f) {
                    isDragging = true;
                    // Stops the loop and puts the marker back at the start while the finger drags.
                    progressAnimator.cancel();
                    audioPlayingNormalizedProgressPos = audioSelectionNormalizedStartingPos;
                    postInvalidate();
                    // pause player
                    if (audioPlayController != null && trimControlsPlayer) {
                        audioPlayController.onPause();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                new StringBuilder().append("onTouchEvent: ").append(e.getActionMasked() == MotionEvent.ACTION_UP ? "ACTION_UP" : "ACTION_CANCEL");
                if (isDragging) {
                    durationLimitToastShown = false;
                    // Restarts playback from the new start, then clears the drag and records that
                    // the user changed the selection.
                    seekAndPlay(PlayOption.DRAGGING_THUMB);
                    isDragging = false;
                    userHasTrimAction = true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    float moveMotionX = e.getX(e.findPointerIndex(e.getPointerId(e.getPointerCount() - 1)));
                    new StringBuilder().append("onTouchEvent mMoveMotionX: ").append(moveMotionX);
                    updateSelectionFromX(moveMotionX);
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    public final void updateSelectionFromX(float xResult) {
        float xResultNormalized = normalizeX(xResult);
        // Largest start that still leaves minTrimLength before the end; with 3000 ms of a 15000 ms
        // track it is 0.8.
        float slidingSlopNormalized = 1.0f - (float) minTrimLength / audioDuration;
        // clamp so that at least the minimum trim length remains after the start
        if (xResultNormalized > slidingSlopNormalized) {
            new StringBuilder().append("reDrawProgress: SLIDING_SLOP").append(xResult - denormalizeX(slidingSlopNormalized));
            // The toast appears only once the finger is more than 10 pixels past the limit, and
            // only once per drag.
            if (!durationLimitToastShown && (xResult - denormalizeX(slidingSlopNormalized)) > 10) {
                durationLimitToastShown = true;
                ToastHelper.showPlainToast(getContext(), BBAppResource.string(StringResourceIds.media_sdk_toast_audiotrim_durationlimit, minTrimLength / 1000L));
            }

            audioSelectionNormalizedStartingPos = slidingSlopNormalized;
        } else {
            audioSelectionNormalizedStartingPos = xResultNormalized;
        }

        audioPlayingNormalizedProgressPos = audioSelectionNormalizedStartingPos;
        if (isTrimDurationDeterministic) {
            // For example a start of 0.3 with a 5000 ms segment of 15000 ms gives an end of about
            // 0.633; near the track end it is clamped to 1.
            audioSelectionNormalizedEndingPos = Math.min(1.0f, audioPlayingNormalizedProgressPos + ((float) whiteSegmentLength / audioDuration));
        } else {
            audioSelectionNormalizedEndingPos = 1.0f;
        }

        postInvalidate();
    }

    public final void seekAndPlay(PlayOption option) {
        new StringBuilder().append("seekTo playAudioAtTheCurrentProgress: ").append(option);
        new StringBuilder().append("playAudioAtTheCurrentProgress animation progress: ").append((long) ((audioPlayingNormalizedProgressPos - audioSelectionNormalizedStartingPos) * this.audioDuration));
        new StringBuilder().append("playAudioAtTheCurrentProgress animation value: ").append(audioPlayingNormalizedProgressPos).append(" - ").append(audioSelectionNormalizedEndingPos);

        // One animator cycle spans the selection in real time, so 0.3 to 0.633 of 15000 ms lasts
        // about 5000 ms.
        progressAnimator.setFloatValues(audioSelectionNormalizedStartingPos, audioSelectionNormalizedEndingPos);
        progressAnimator.setDuration((long) ((audioSelectionNormalizedEndingPos - audioSelectionNormalizedStartingPos) * this.audioDuration));

        if (audioPlayController != null && trimControlsPlayer) {
            switch (option) {
                case DRAGGING_THUMB:
                    audioPlayController.onSeek((long) (audioSelectionNormalizedStartingPos * audioDuration), true);
                    // Rewinds the cycle so the marker starts at the selection start together with
                    // the seek.
                    progressAnimator.setCurrentPlayTime(0);
                    break;
                case VIDEO_PLAY_COMPLETED:
                    // After video playback finishes, the player is re-seeked only for a
                    // fixed-length selection that reaches the track end.
                    if (isTrimDurationDeterministic && audioSelectionNormalizedEndingPos == 1.0f) {
                        audioPlayController.onSeek((long) (audioSelectionNormalizedStartingPos * audioDuration), true);
                        progressAnimator.setCurrentPlayTime(0);
                    }
                    break;
                case PREPARE:
                    // Keeps the marker where setTrimAudioParams placed it by offsetting the cycle
                    // by the progress already inside the selection.
                    progressAnimator.setCurrentPlayTime((long) ((audioPlayingNormalizedProgressPos - audioSelectionNormalizedStartingPos) * this.audioDuration));
                    break;
            }
        }

        startOrResumePlayback();
    }

    public void cancelAnimation() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    public void onVideoPlayCompleted() {
        // reset the progress to the selection start
        audioPlayingNormalizedProgressPos = audioSelectionNormalizedStartingPos;
        seekAndPlay(PlayOption.VIDEO_PLAY_COMPLETED);
    }

    public void startOrResumePlayback() {
        // A paused animator still counts as started, so this resumes it instead of restarting the
        // cycle.
        if (progressAnimator.isStarted()) {
            progressAnimator.resume();
        } else {
            progressAnimator.start();
        }

        if (audioPlayController != null && trimControlsPlayer) {
            audioPlayController.onPlay();
        }
    }

    public void pausePlayback() {
        // A paused animator is not running, so a second pause call does nothing and does not pause
        // the player again.
        if (progressAnimator.isRunning()) {
            progressAnimator.pause();

            if (audioPlayController != null && trimControlsPlayer) {
                audioPlayController.onPause();
            }
        }
    }

    public boolean isPlaying() {
        return progressAnimator != null && progressAnimator.isRunning();
    }

    public float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public final float normalizeX(float xValue) {
        // Clamps to 0 to 1; with 60-pixel paddings on a 1080-pixel width, x = 540 gives 0.5 and
        // any x inside the left padding gives 0.
        float x = Math.min(Math.max(0, (xValue - horizontalPadding) / (viewWidth - 2.0f * horizontalPadding)), 1);
        new StringBuilder().append("normalizeX: ").append(x);
        return x;
    }

    public final float denormalizeX(float xValue) {
        // Inverse of normalizeX without clamping, returning a pixel x.
        return xValue * (viewWidth - 2.0f * horizontalPadding) + horizontalPadding;
    }

    public long getAudioDuration() {
        return audioDuration;
    }

    public long getAudioProgress() {
        // Like the other getters, multiplies a fraction by the duration and truncates to whole
        // milliseconds.
        return (long) (audioPlayingNormalizedProgressPos * audioDuration);
    }

    public boolean getIsTrimDurationDeterministic() {
        return isTrimDurationDeterministic;
    }

    public long getSelectionEnd() {
        return (long) (audioSelectionNormalizedEndingPos * audioDuration);
    }

    public long getSelectionStart() {
        return (long) (audioSelectionNormalizedStartingPos * audioDuration);
    }

    public long getTrimDuration() {
        new StringBuilder().append("getTrimDuration: ").append(getSelectionEnd() - getSelectionStart());
        // For a start of 0.3 and end of about 0.633 on a 15000 ms track this gives about 5000 ms.
        return getSelectionEnd() - getSelectionStart();
    }

    public void setAudioPlayController(final BGMVoiceCutView.AudioPlayController audioPlayController) {
        this.audioPlayController = audioPlayController;
    }

    public boolean getUserHasTrimAction() {
        return userHasTrimAction;
    }

    public void setAudioTrimmerShouldControlPlayer(boolean shouldControlPlayer) {
        this.trimControlsPlayer = shouldControlPlayer;
    }

    /**
     * Takes effect only on the next buildWaveForm, from onMeasure or setTrimAudioParams.
     */
    public void setHashKey(String hashKey) {
        this.hashKey = hashKey;
    }

    public void setTrimAudioParams(TrimAudioParams params) {
        userHasTrimAction = false;

        hashKey = params.getHashKey();
        // Rebuilt here so the bars follow the new key without waiting for a new measure pass.
        buildWaveForm();

        minTrimLength = params.getMinTrimLengthInMilliseconds();

        audioDuration = params.getAudioDuration();
        // The duration from params stays the track length; the controller's getCurrentPosition
        // is a playback position, not a length. Every normalized position below is divided by
        // the duration.
        if (audioPlayController != null) {
            if (params.invokePlayFile() && trimControlsPlayer) {
                audioPlayController.onPathChanged(params.getFilePath());
            }
            audioPlayController.getCurrentPosition();
        }

        isTrimDurationDeterministic = params.isWhiteSegmentDetermined();
        whiteSegmentLength = params.getWhiteSegmentLengthInMilliseconds();
        audioSelectionNormalizedStartingPos = (float) params.getSelectionStart() / (float) audioDuration;
        // The segment is cut short if it would run past the track end; the remainder below needs
        // this value above zero.
        long trimDurationInMilliseconds = Math.min(whiteSegmentLength, params.getAudioDuration() - params.getSelectionStart());
        if (isTrimDurationDeterministic) {
            // Wraps long progress into the segment; a start of 4500, segment 5000 and progress
            // 12000 give 4500 + 2000 = 6500 ms, about 0.433.
            audioPlayingNormalizedProgressPos = (float) (params.getSelectionStart() + (params.getAudioProgress() % trimDurationInMilliseconds)) / (float) audioDuration;
            audioSelectionNormalizedEndingPos = Math.min(1.0f, (float) (params.getSelectionStart() + whiteSegmentLength) / (float) audioDuration);
        } else {
            // Progress is counted from the selection start; a start plus progress past the track
            // end gives a fraction above 1.
            audioPlayingNormalizedProgressPos = (float) (params.getSelectionStart() + params.getAudioProgress()) / (float) audioDuration;
            audioSelectionNormalizedEndingPos = 1.0f;
        }

        postInvalidate();
        // Starts the loop at the computed progress rather than at the selection start.
        seekAndPlay(PlayOption.PREPARE);

        new StringBuilder().append("setTrimAudioParams: audioDurationInMilliseconds: ").append(this.audioDuration);
        new StringBuilder().append("setTrimAudioParams: trimDurationInMilliseconds: ").append(whiteSegmentLength);
        new StringBuilder().append("setTrimAudioParams: audioSelectionNormalizedStartingPos: ").append(audioSelectionNormalizedStartingPos);
        new StringBuilder().append("setTrimAudioParams: audioPlayingNormalizedProgressPos: ").append(audioPlayingNormalizedProgressPos);
        new StringBuilder().append("setTrimAudioParams: audioSelectionNormalizedEndingPos: ").append(audioSelectionNormalizedEndingPos);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        final float value = (float) valueAnimator.getAnimatedValue();

        // The marker follows the animator, so onDraw tints the selection up to this point.
        audioPlayingNormalizedProgressPos = value;

        postInvalidate();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Offsets the first cycle by the progress already inside the selection, so a start
        // continues from the marker instead of jumping back.
        progressAnimator.setCurrentPlayTime((long) ((audioPlayingNormalizedProgressPos - audioSelectionNormalizedStartingPos) * this.audioDuration));
    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // At each loop the player is sent back to the selection start so sound and marker start
        // the next cycle together.
        if (audioPlayController != null && trimControlsPlayer) {
            new StringBuilder().append("seekTo by onAnimationRepeat: audioSelectionNormalizedStartingPos ").append(audioSelectionNormalizedStartingPos).append(" time: ").append((long) (audioSelectionNormalizedStartingPos * audioDuration));
            audioPlayController.onSeek((long) (audioSelectionNormalizedStartingPos * audioDuration), false);
            audioPlayController.onPlay();
        }
    }
}
