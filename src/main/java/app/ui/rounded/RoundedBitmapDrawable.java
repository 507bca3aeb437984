/*
 * Paints a bitmap through a BitmapShader into a rounded rectangle or an oval, strokes an optional
 * border, and covers the area outside the rounded outline with a fill color. Settings and the
 * three paints live in RoundedBitmapState, a ConstantState that newDrawable shares between
 * drawables until mutate gives one its own copy, while bounds, matrix and paths belong to each
 * drawable. onBoundsChange and the geometry setters call updatePaths, which turns the scale type
 * into shaderMatrix, rebuilds the paths and sets needsShader. draw then builds the shader if
 * needed and paints image, border and corner fill in that order.
 */
package app.ui.rounded;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class RoundedBitmapDrawable extends Drawable implements Roundable {
    /**
     * Shared with every drawable made from this state by newDrawable, so changes through the
     * setters reach all of them until mutate replaces it.
     */
    public RoundedBitmapState state;

    /**
     * Set by mutate after the first copy, so later calls keep the same private state.
     */
    public    boolean   mutated;
    public final RectF bounds = new RectF();
    /**
     * The bitmap's own size at the origin; it is the source rectangle for the scale-type matrices
     * and is set only by the constructors.
     */
    public final RectF intrinsicBounds = new RectF();
    /**
     * Where the scaled image lands inside the bounds; for the center-crop, center and fill-XY
     * cases it is the whole bounds.
     */
    public final RectF drawBounds   = new RectF();
    public final RectF borderRect   = new RectF();
    /**
     * The bounds inset by half the border width, so a stroke centered on it stays inside the
     * bounds.
     */
    public final RectF strokeRect   = new RectF();
    public final RectF scaledBounds = new RectF();
    public final Matrix shaderMatrix = new Matrix();
    /**
     * innerRadii and outerRadii are written for every corner, and a zero corner gets zero in
     * both.
     */
    public final float[] innerRadii  = new float[8];
    public final float[] outerRadii  = new float[8];
    /**
     * The state's four per-corner radii, expanded by updateRadii into the x/y pairs that
     * Path.addRoundRect reads.
     */
    public final float[] cornerRadii = new float[8];
    public final Path backgroundPath = new Path();
    public final Path strokePath     = new Path();
    public final Path imagePath      = new Path();

    public RoundedBitmapDrawable(Bitmap bitmap) {
        this.state = new RoundedBitmapState(bitmap);
        initIntrinsicBounds();
    }

    public RoundedBitmapDrawable(RoundedBitmapState state) {
        this.state = state;
        initIntrinsicBounds();
    }

    @Override
    public void setFillColor(int color) {
        if (state.fillColor != color) {
            state.fillPaint.setColor(color);
            state.fillColor = color;
        }

        invalidateSelf();
    }

    @Override
    public void setCornerRadii(float topLeftRadius,
                               float topRightRadius,
                               float bottomRightRadius,
                               float bottomLeftRadius) {
        // Kept as one value per corner in the state; updatePaths expands them through updateRadii.
        state.cornerRadii[0] = topLeftRadius;
        state.cornerRadii[1] = topRightRadius;
        state.cornerRadii[2] = bottomRightRadius;
        state.cornerRadii[3] = bottomLeftRadius;
        updatePaths();
        invalidateSelf();
    }

    @Override
    public void setBorderWidth(float width) {
        state.borderWidth = width;
        state.borderPaint.setStrokeWidth(width);
        updatePaths();
        invalidateSelf();
    }

    @Override
    public void setBorderColor(ColorStateList colors) {
        state.borderColor = colors == null
                ? ColorStateList.valueOf(Color.TRANSPARENT)
                : colors;

        // Only the paint color changes; the border geometry stays as it is, so the paths are not
        // rebuilt.
        state.borderPaint.setColor(
                state.borderColor.getColorForState(getState(), Color.TRANSPARENT));

        invalidateSelf();
    }

    public final void initIntrinsicBounds() {
        intrinsicBounds.set(0, 0, state.intrinsicWidth, state.intrinsicHeight);
    }

    @Override
    public void draw(android.graphics.Canvas canvas) {
        // The shader is rebuilt only after a tile-mode change or after updatePaths sets
        // needsShader, so repeated draws reuse one shader.
        if (state.needsShader) {
            final BitmapShader shader = new BitmapShader(state.bitmap, state.tileModeX, state.tileModeY);

            if (state.tileModeX == Shader.TileMode.CLAMP && state.tileModeY == Shader.TileMode.CLAMP) {
                shader.setLocalMatrix(shaderMatrix);
            }

            state.bitmapPaint.setShader(shader);
            state.needsShader = false;
        }
        // With both axes clamped, the matrix is applied on each draw; with any other tile mode the
        // shader keeps an identity matrix and repeats the bitmap at its own size.
        if (state.tileModeX == Shader.TileMode.CLAMP && state.tileModeY == Shader.TileMode.CLAMP) {
            state.bitmapPaint.getShader().setLocalMatrix(shaderMatrix);
        }

        // The circle case draws ovals in drawBounds and strokeRect and ignores imagePath and
        // strokePath.
        if (state.circle) {
            canvas.drawOval(drawBounds, state.bitmapPaint);
            if (state.borderWidth > 0) {
                canvas.drawOval(strokeRect, state.borderPaint);
            }
        } else {
            canvas.drawPath(imagePath, state.bitmapPaint);
            if (state.borderWidth > 0) {
                canvas.drawPath(strokePath, state.borderPaint);
            }
        }

        // Drawn last: the even-odd path is the bounds rectangle minus the outer rounded outline,
        // so the fill covers the image and border outside the corners.
        backgroundPath.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(backgroundPath, state.fillPaint);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        // A null scale type falls back to FIT_CENTER; the paths are rebuilt only when the type
        // actually changes.
        if (scaleType == null) {
            scaleType = ImageView.ScaleType.FIT_CENTER;
        }

        if (state.scaleType != scaleType) {
            state.scaleType = scaleType;
            updatePaths();
        }

        invalidateSelf();
    }

    /**
     * @see RoundedBitmapState#tileModeX
     */
    public void setTileModeX(Shader.TileMode tile) {
        // Only marks the shader stale; draw builds a new one with this mode.
        if (state.tileModeX != tile) {
            state.tileModeX = tile;
            state.needsShader = true;
            invalidateSelf();
        }
    }

    /**
     * @see RoundedBitmapState#tileModeY
     */
    public void setTileModeY(Shader.TileMode tile) {
        if (state.tileModeY != tile) {
            state.tileModeY = tile;
            state.needsShader = true;
            invalidateSelf();
        }
    }

    /**
     * Each nonzero radius gets an inner and an outer value half the border width away: radius 12
     * with border 4 gives inner 10 and outer 14, while a zero corner stays square in both.
     */
    public final void updateRadii() {
        cornerRadii[0] = cornerRadii[1] = state.cornerRadii[0];
        cornerRadii[2] = cornerRadii[3] = state.cornerRadii[1];
        cornerRadii[4] = cornerRadii[5] = state.cornerRadii[2];
        cornerRadii[6] = cornerRadii[7] = state.cornerRadii[3];

        for (int i = 0; i < cornerRadii.length; i++) {
            if (cornerRadii[i] != 0) {
                innerRadii[i] = cornerRadii[i] - (state.borderWidth / 2);
                outerRadii[i] = cornerRadii[i] + (state.borderWidth / 2);
            } else {
                innerRadii[i] = outerRadii[i] = 0;
            }
        }
    }

    public final void updatePaths() {
        switch (state.scaleType) {
            case CENTER_CROP: {
                scaledBounds.set(bounds);

                shaderMatrix.reset();
                final float scale;
                final float dx;
                final float dy;
                // CENTER_CROP compares aspect ratios by cross-multiplying, scales the bitmap to
                // cover the bounds and shifts it along the overflowing axis. A 200 by 100 bitmap
                // in 100 by 80 bounds gives 16000 > 10000, so scale = 0.8 and dx = -30 before
                // rounding to whole pixels.
                if (state.intrinsicWidth * scaledBounds.height()
                        > scaledBounds.width() * state.intrinsicHeight) {
                    scale = scaledBounds.height() / state.intrinsicHeight;
                    dx = (scaledBounds.width() - state.intrinsicWidth * scale) * 0.5f;
                    dy = 0;
                } else {
                    scale = scaledBounds.width() / state.intrinsicWidth;
                    dx = 0;
                    dy = (scaledBounds.height() - state.intrinsicHeight * scale) * 0.5f;
                }

                shaderMatrix.setScale(scale, scale);
                shaderMatrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
                break;
            }
            case CENTER_INSIDE: {
                shaderMatrix.reset();
                // CENTER_INSIDE never enlarges. A 400 by 200 bitmap in 100 by 100 bounds gets
                // scale min(0.25, 0.5) = 0.25, an image of 100 by 50, dx 0 and dy 25.
                final float scale = state.intrinsicWidth <= bounds.width() && state.intrinsicHeight <= bounds.height()
                        ? 1.0f  // 不缩放
                        : Math.min(bounds.width() / state.intrinsicWidth, bounds.height() / state.intrinsicHeight);
                final float dx = (int) (((bounds.width() - state.intrinsicWidth * scale) * 0.5f) + 0.5f);
                final float dy = (int) (((bounds.height() - state.intrinsicHeight * scale) * 0.5f) + 0.5f);
                shaderMatrix.setScale(scale, scale);
                shaderMatrix.postTranslate(dx, dy);

                // Maps the bitmap rectangle through the matrix to get the image's rectangle, 0,25
                // to 100,75 in that example, then rebuilds the matrix as a fill from the bitmap
                // onto that rectangle.
                scaledBounds.set(intrinsicBounds);
                shaderMatrix.mapRect(scaledBounds);
                shaderMatrix.setRectToRect(intrinsicBounds, scaledBounds, Matrix.ScaleToFit.FILL);
                break;
            }
            case FIT_CENTER: {
                scaledBounds.set(intrinsicBounds);

                // Fits the whole bitmap inside the bounds, keeping its aspect ratio and centering
                // it; START and END below align it to the top-left or bottom-right instead. A 200
                // by 100 bitmap in 100 by 100 bounds at the origin becomes a 100 by 50 image from
                // y 25 to 75.
                shaderMatrix.setRectToRect(intrinsicBounds, bounds, Matrix.ScaleToFit.CENTER);
                shaderMatrix.mapRect(scaledBounds);
                shaderMatrix.setRectToRect(intrinsicBounds, scaledBounds, Matrix.ScaleToFit.FILL);
                break;
            }
            case FIT_START: {
                scaledBounds.set(intrinsicBounds);

                shaderMatrix.setRectToRect(intrinsicBounds, bounds, Matrix.ScaleToFit.START);
                shaderMatrix.mapRect(scaledBounds);
                shaderMatrix.setRectToRect(intrinsicBounds, scaledBounds, Matrix.ScaleToFit.FILL);
                break;
            }
            case FIT_END: {
                scaledBounds.set(intrinsicBounds);

                shaderMatrix.setRectToRect(intrinsicBounds, bounds, Matrix.ScaleToFit.END);
                shaderMatrix.mapRect(scaledBounds);
                shaderMatrix.setRectToRect(intrinsicBounds, scaledBounds, Matrix.ScaleToFit.FILL);
                break;
            }
            case FIT_XY: {
                // Stretches the bitmap to the bounds without keeping its aspect ratio.
                scaledBounds.set(bounds);

                shaderMatrix.reset();
                shaderMatrix.setRectToRect(intrinsicBounds, scaledBounds, Matrix.ScaleToFit.FILL);
                break;
            }
            case CENTER:
                scaledBounds.set(bounds);

                shaderMatrix.reset();
                // No scaling: the bitmap is centered at its own size, with offsets rounded to
                // whole pixels, while the image area stays the whole bounds.
                shaderMatrix.setTranslate((int) (((scaledBounds.width() - state.intrinsicWidth) * 0.5f) + 0.5f),
                        (int) (((scaledBounds.height() - state.intrinsicHeight) * 0.5f) + 0.5f));
                break;
            default:
                // Any other scale type, such as MATRIX, is handled like FIT_CENTER.
                scaledBounds.set(intrinsicBounds);

                shaderMatrix.setRectToRect(intrinsicBounds, bounds, Matrix.ScaleToFit.CENTER);
                shaderMatrix.mapRect(scaledBounds);
                shaderMatrix.setRectToRect(intrinsicBounds, scaledBounds, Matrix.ScaleToFit.FILL);
                break;
        }

        drawBounds.set(scaledBounds);
        strokeRect.set(bounds);
        strokeRect.inset(state.borderWidth / 2, state.borderWidth / 2);
        backgroundPath.reset();
        borderRect.set(bounds);
        backgroundPath.addRect(borderRect, Path.Direction.CW);
        // Must run before the round rect below, which reads outerRadii, and before strokePath,
        // which reads the expanded cornerRadii.
        updateRadii();
        borderRect.set(strokeRect);
        // Outsetting strokeRect by the same half width gives back the full bounds as the outer
        // outline.
        borderRect.inset(-state.borderWidth / 2, -state.borderWidth / 2);
        backgroundPath.addRoundRect(borderRect, outerRadii, Path.Direction.CW);
        imagePath.reset();
        final float borderWidth = state.borderWidth;
        // The image gets rounded corners only when it fills the bounds exactly; a letterboxed
        // image, such as the 100 by 50 FIT_CENTER case, keeps square corners in a plain rectangle.
        if (drawBounds.width() == strokeRect.width() + borderWidth
                && drawBounds.height() == strokeRect.height() + borderWidth) {
            imagePath.addRoundRect(drawBounds, outerRadii, Path.Direction.CW);
        } else {
            imagePath.addRect(drawBounds, Path.Direction.CW);
        }
        strokePath.reset();
        strokePath.addRoundRect(strokeRect, cornerRadii, Path.Direction.CW);
        // The matrix may have changed, so the next draw builds a fresh shader.
        state.needsShader = true;
    }

    @Override
    public Drawable mutate() {
        if (!mutated && super.mutate() == this) {
            // The copy gets its own Paint objects and cornerRadii array, so later changes to
            // paint color, alpha, or radii reach only this drawable.
            state = new RoundedBitmapState(state);
            mutated = true;
        }
        return this;
    }

    @Override public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Copied into the field before updatePaths, which reads this.bounds rather than
        // getBounds().
        this.bounds.set(bounds);
        updatePaths();
    }

    @Override public boolean onStateChange(int[] stateSet) {
        // Returns true only when the resolved border color changes, so setState's caller knows to
        // redraw.
        final int newColor = state.borderColor.getColorForState(stateSet, Color.TRANSPARENT);
        if (state.borderPaint.getColor() != newColor) {
            state.borderPaint.setColor(newColor);
            return true;
        } else {
            return super.onStateChange(stateSet);
        }
    }

    @Override public int getIntrinsicWidth() {
        return state.intrinsicWidth;
    }

    @Override public int getIntrinsicHeight() {
        return state.intrinsicHeight;
    }

    /**
     * Only the border color can depend on state, so the drawable reports itself stateful only when
     * that list is.
     */
    @Override public boolean isStateful() {
        return state.borderColor.isStateful();
    }

    @Override public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Alpha, color filter, dither and filtering apply to the bitmap paint only, not to the border
     * or fill.
     */
    @Override public void setAlpha(int alpha) {
        state.bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override public int getAlpha() {
        return state.bitmapPaint.getAlpha();
    }

    @Override public void setColorFilter(ColorFilter colorFilter) {
        state.bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override public ColorFilter getColorFilter() {
        return state.bitmapPaint.getColorFilter();
    }

    @Override public void setDither(boolean dither) {
        state.bitmapPaint.setDither(dither);
        invalidateSelf();
    }

    @Override public void setFilterBitmap(boolean filter) {
        state.bitmapPaint.setFilterBitmap(filter);
        invalidateSelf();
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        // Returns the live state object, not a copy, so newDrawable yields drawables that share
        // it.
        return state;
    }

    public static class RoundedBitmapState extends ConstantState {
        // caching properties
        public Bitmap bitmap;

        public int intrinsicWidth;
        public int intrinsicHeight;

        public Paint bitmapPaint;
        public Paint borderPaint;
        public Paint fillPaint;

        public Shader.TileMode tileModeX = Shader.TileMode.CLAMP;
        public Shader.TileMode tileModeY = Shader.TileMode.CLAMP;

        /**
         * @see RoundedBitmapDrawable#updatePaths()
         */
        public boolean needsShader = true;

        /**
         * One radius per corner: top-left, top-right, bottom-right, bottom-left.
         */
        public float[] cornerRadii = {0, 0, 0, 0};
        public boolean circle = false;
        public float borderWidth = 0;
        public ColorStateList borderColor = ColorStateList.valueOf(Color.TRANSPARENT);
        public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
        public int fillColor = Color.TRANSPARENT;

        public RoundedBitmapState(Bitmap bitmap) {
            this.bitmap = bitmap;

            // A null bitmap throws NullPointerException here.
            intrinsicWidth = bitmap.getWidth();
            intrinsicHeight = bitmap.getHeight();

            bitmapPaint = new Paint();
            bitmapPaint.setStyle(Paint.Style.FILL);
            bitmapPaint.setAntiAlias(true);

            borderPaint = new Paint();
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(Color.TRANSPARENT);
            borderPaint.setStrokeWidth(borderWidth);

            fillPaint = new Paint();
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setAntiAlias(true);
            fillPaint.setStrokeWidth(0);
            fillPaint.setColor(fillColor);
        }

        /**
         * 复制原有的对象，画笔和圆角数组为新副本，其余对象复用。
         */
        public RoundedBitmapState(final RoundedBitmapState state) {
            bitmap = state.bitmap;

            intrinsicWidth = state.intrinsicWidth;
            intrinsicHeight = state.intrinsicHeight;

            bitmapPaint = new Paint(state.bitmapPaint);
            borderPaint = new Paint(state.borderPaint);
            fillPaint = new Paint(state.fillPaint);

            tileModeX = state.tileModeX;
            tileModeY = state.tileModeY;
            needsShader = state.needsShader;

            cornerRadii = state.cornerRadii.clone();
            circle = state.circle;
            borderWidth = state.borderWidth;
            borderColor = state.borderColor;
            scaleType = state.scaleType;
            fillColor = state.fillColor;
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }

        @Override
        public Drawable newDrawable() {
            // The new drawable shares this state object rather than copying it.
            return new RoundedBitmapDrawable(this);
        }
    }
}
