/*
 * Wraps another drawable and, after letting it draw, paints a fill color over the part of the
 * bounds outside a rounded rectangle or circle, then strokes a border that stays inside the
 * bounds. The setters and onBoundsChange rebuild fillPath and borderPath through updatePath, so
 * the paths follow the bounds as they were at the last such call. Border color comes from a
 * ColorStateList, resolved against the drawable state when it is set and again on each state
 * change.
 */
package app.ui.rounded;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public class BorderedDrawable extends DrawableWrapper implements Roundable {
    public final RectF bounds = new RectF();
    /**
     * Holds an x/y pair per corner, in the top-left, top-right, bottom-right, bottom-left order
     * that Path.addRoundRect reads; setCornerRadii writes the same value to both halves of a pair.
     */
    public final float[] cornerRadii = new float[8];
    public final float[] innerRadii = new float[8];
    /**
     * When true, updatePath and draw use a circle whose diameter is the shorter side of the bounds
     * instead of cornerRadii.
     */
    public boolean circle = false;
    public float borderWidth = 0;
    public ColorStateList borderColor = ColorStateList.valueOf(Color.TRANSPARENT);
    public int fillColor = Color.TRANSPARENT;

    public final Path fillPath = new Path();
    public final Path borderPath = new Path();
    public final RectF borderRect = new RectF();

    public final Paint fillPaint;
    public final Paint borderPaint;

    public BorderedDrawable(Drawable drawable) {
        super(drawable);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
        fillPaint.setStrokeWidth(0);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor.getColorForState(getState(), Color.TRANSPARENT));
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    public void setFillColor(int color) {
        fillColor = color;
        fillPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void setCornerRadii(float topLeftRadius, float topRightRadius, float bottomRightRadius,
                               float bottomLeftRadius) {
        cornerRadii[1] = cornerRadii[0] = topLeftRadius;
        cornerRadii[3] = cornerRadii[2] = topRightRadius;
        cornerRadii[5] = cornerRadii[4] = bottomRightRadius;
        cornerRadii[7] = cornerRadii[6] = bottomLeftRadius;
        updatePath();
        invalidateSelf();
    }

    @Override
    public void setBorderWidth(float width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        updatePath();
        invalidateSelf();
    }

    @Override
    public void setBorderColor(ColorStateList colors) {
        if (colors == null) {
            colors = ColorStateList.valueOf(Color.TRANSPARENT);
        }

        borderColor = colors;
        borderPaint.setColor(borderColor.getColorForState(getState(), Color.TRANSPARENT));
        updatePath();
        invalidateSelf();
    }

    /**
     * Reads getBounds(), so until bounds are set the paths are built on an empty rectangle.
     * fillPath gets both the full rectangle and the rounded shape; with EVEN_ODD filling in draw,
     * the area inside both cancels and only the corners outside the shape stay.
     */
    public final void updatePath() {
        fillPath.reset();
        borderPath.reset();
        borderRect.set(getBounds());
        fillPath.addRect(borderRect, Path.Direction.CW);

        if (circle) {
            fillPath.addCircle(borderRect.centerX(), borderRect.centerY(),
                    Math.min(borderRect.width(), borderRect.height()) / 2,
                    Path.Direction.CW);
        } else {
            fillPath.addRoundRect(borderRect, cornerRadii, Path.Direction.CW);
        }

        // Do not draw borders outside of the drawable bounds
        borderRect.inset(borderWidth / 2, borderWidth / 2);
        if (!circle) {
            for (int i = 0; i < innerRadii.length; i++) {
                // The stroke is centered on borderRect, which is inset by half the width, so
                // subtracting the same half keeps its outer edge on the original curve: radius 10
                // with width 4 gives a rectangle inset by 2 and an inner radius of 8.
                innerRadii[i] = cornerRadii[i] - (borderWidth / 2);
            }
            borderPath.addRoundRect(borderRect, innerRadii, Path.Direction.CW);
        } else {
            // use the inner rect
            final float radius = Math.min(borderRect.width(), borderRect.height()) / 2;
            borderPath.addCircle(borderRect.centerX(), borderRect.centerY(), radius, Path.Direction.CW);
        }
        // Outsets by the same half width so borderRect is back to the full bounds.
        borderRect.inset(-borderWidth / 2, -borderWidth / 2);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // getBounds() already holds the new rectangle when this runs, so updatePath picks it up.
        updatePath();
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        final int newColor = borderColor.getColorForState(stateSet, Color.TRANSPARENT);
        // Returns true only when the resolved border color changes, which tells setState's caller
        // to redraw.
        if (borderPaint.getColor() != newColor) {
            borderPaint.setColor(newColor);
            super.onStateChange(stateSet);
            return true;
        } else {
            return super.onStateChange(stateSet);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        bounds.set(getBounds());

        // draw the background first
        super.draw(canvas);

        fillPath.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(fillPath, fillPaint);

        final RectF bounds = this.bounds;
        if (circle) {
            // Adds bands on the longer axis: bounds of 100 by 60 with no border give l = 20 and t
            // = -20, so only the left and right 20-pixel strips are filled.
            final float l = (bounds.width() - bounds.height() + borderWidth) / 2;
            final float t = (bounds.height() - bounds.width() + borderWidth) / 2;
            if (l > 0) {
                canvas.drawRect(bounds.left, bounds.top, bounds.left + l, bounds.bottom, fillPaint);
                canvas.drawRect(bounds.right - l, bounds.top, bounds.right, bounds.bottom, fillPaint);
            }
            if (t > 0) {
                canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.top + t, fillPaint);
                canvas.drawRect(bounds.left, bounds.bottom - t, bounds.right, bounds.bottom, fillPaint);
            }
        }

        // Drawn after the fill, so the border sits on top of the masked corners.
        if (borderWidth > 0) {
            borderPath.setFillType(Path.FillType.EVEN_ODD);
            canvas.drawPath(borderPath, borderPaint);
        }
    }
}
