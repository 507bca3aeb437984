/*
 * Declares what a frame-animation backend must support: drawing a numbered frame onto a canvas,
 * and reporting intrinsic size. It also takes alpha, bounds and color-filter settings, and can be
 * cleared.
 */
package anim.frame;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public interface AnimationBackend extends AnimationInformation {
    void clear();

    boolean drawFrame(Drawable drawable, Canvas canvas, int frameNumber);

    int getIntrinsicHeight();

    int getIntrinsicWidth();

    void setAlpha(int alpha);

    void setBounds(Rect rect);

    void setColorFilter(ColorFilter colorFilter);
}
