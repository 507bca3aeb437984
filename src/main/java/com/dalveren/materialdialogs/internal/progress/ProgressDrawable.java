/*
 * Draws a horizontal bar progress indicator: a faded full-width track and a solid bar whose width
 * follows the drawable level, 0 to 10000. drawShape receives the canvas already moved to the
 * bounds, maps a fixed 360-unit-wide space onto w by h, then draws track and bar there; large
 * picks the thick or thin space and the intrinsic height.
 */
package com.dalveren.materialdialogs.internal.progress;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ProgressDrawable extends ProgressDrawableBase {

    /**
     * Both spaces are centred on the origin, and both draw calls use THIN_BOUNDS, so in the thick
     * space the bar fills the middle fifth, y 6.4 to 9.6 pixels when h is 16.
     */
    public static final RectF THIN_BOUNDS = new RectF(-180f, -1f, 180f, 1f);
    public static final RectF THICK_BOUNDS = new RectF(-180f, -5f, 180f, 5f);

    public float disabledAlpha;

    public int thickHeight;

    public int thinHeight;

    public boolean drawBackground = true;

    public ProgressDrawable(Context context) {
        super(context);

        float density = context.getResources().getDisplayMetrics().density;
        // Density 2 gives 6 pixels (6.4 rounded) and 32.
        thinHeight = Math.round(3.2f * density);
        thickHeight = Math.round(16f * density);

        disabledAlpha = theme.ThemeUtils.getFloatFromAttr(context, android.R.attr.disabledAlpha);
    }

    @Override
    public void drawShape(Canvas canvas, int w, int h, Paint paint) {

        if (large) {
            canvas.scale(w / THICK_BOUNDS.width(), h / THICK_BOUNDS.height());
            canvas.translate(THICK_BOUNDS.width() / 2, THICK_BOUNDS.height() / 2);
        } else {
            canvas.scale(w / THIN_BOUNDS.width(), h / THIN_BOUNDS.height());
            canvas.translate(THIN_BOUNDS.width() / 2, THIN_BOUNDS.height() / 2);
        }

        if (drawBackground) {
            // Base draw already set the paint alpha; the track is faded, e.g. 255 × 0.3 rounds to
            // 77, then the alpha is restored for the level bar.
            int storedAlpha = alpha;
            paint.setAlpha(Math.round(storedAlpha * disabledAlpha));
            drawTrack(canvas, paint);
            paint.setAlpha(storedAlpha);
        }

        drawLevelArc(canvas, paint);
    }

    public final void drawLevelArc(Canvas canvas, Paint paint) {
        int level = getLevel();
        if (level == 0) {
            // Nothing to draw at level zero
            return;
        }

        int saveCount = canvas.save();
        // Scales x by level / 10000 around the left edge at -180, so level 5000 covers -180 to 0.
        canvas.scale(level / 10_000f, 1, THIN_BOUNDS.left, 0);
        canvas.drawRect(THIN_BOUNDS, paint);
        canvas.restoreToCount(saveCount);
    }

    public void setDrawBackground(boolean drawBackground) {
        if (this.drawBackground != drawBackground) {
            this.drawBackground = drawBackground;
            invalidateSelf();
        }
    }

    @Override
    public int getOpacity() {
        if (alpha == 0) {
            return PixelFormat.TRANSPARENT;
        }
        // A faded track blends with what lies below, so it rules out opaque.
        if (alpha == 255 && (!drawBackground || disabledAlpha == 1f)) {
            return PixelFormat.OPAQUE;
        }
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicHeight() {
        return large ? thickHeight : thinHeight;
    }

    @Override
    public boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    public static void drawTrack(Canvas canvas, Paint paint) {
        canvas.drawRect(THIN_BOUNDS, paint);
    }

    @Override
    public void initPaint(Paint paint) {
        paint.setStyle(Paint.Style.FILL);
    }

}
