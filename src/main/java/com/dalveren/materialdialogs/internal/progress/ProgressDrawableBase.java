/*
 * Abstract Drawable that keeps alpha, an explicit color filter, tint state and a size flag, and
 * does the shared work of draw before handing a positioned canvas and a prepared Paint to the
 * subclass's drawShape. The Paint is created on the first draw, black and antialiased, and
 * initPaint then lets the subclass set its style. An explicit color filter overrides the tint
 * filter.
 */
package com.dalveren.materialdialogs.internal.progress;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public abstract class ProgressDrawableBase extends Drawable {

  public boolean large = true;

  public int alpha = 255;

  public ColorFilter colorFilter;

  public Paint paint;

  public ColorStateList tintList;

  public PorterDuffColorFilter tintFilter;

  public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

  public boolean autoMirrored = true;

  public ProgressDrawableBase(Context context) {
    // The default tint comes from the theme's colorControlActivated and fills tintList and
    // tintFilter through setTint.
    setTint(theme.ThemeUtils.getColorFromAttr(context,
        androidx.appcompat.R.attr.colorControlActivated));
  }

  @Override
  public void draw(Canvas canvas) {
    Rect bounds = getBounds();
    // Empty bounds draw nothing, so drawShape always gets positive w and h.
    if (bounds.width() == 0 || bounds.height() == 0) {
      return;
    }

    if (paint == null) {
      paint = new Paint();
      paint.setAntiAlias(true);
      // Black only shows when no filter applies; the default SRC_IN tint filter replaces it with
      // the tint color while keeping the paint's alpha.
      paint.setColor(Color.BLACK);
      initPaint(paint);
    }

    paint.setAlpha(alpha);
    ColorFilter filter = colorFilter;
    if (filter == null) {
      filter = tintFilter;
    }

    paint.setColorFilter(filter);

    // Save and restore keep the translation and any scaling done by drawShape from reaching the
    // caller's canvas.
    int saveCount = canvas.save();
    canvas.translate(bounds.left, bounds.top);
    if (shouldMirror()) {
      canvas.translate(bounds.width(), 0);
      canvas.scale(-1, 1);
    }
    drawShape(canvas, bounds.width(), bounds.height(), paint);
    canvas.restoreToCount(saveCount);
  }

  @Override
  public void setAlpha(int i) {
    if (alpha != i) {
      alpha = i;
      invalidateSelf();
    }
  }

  @Override
  public ColorFilter getColorFilter() {
    return colorFilter;
  }

  @Override
  public boolean isAutoMirrored() {
    return autoMirrored;
  }

  @Override
  public void setAutoMirrored(boolean autoMirrored) {
    if (this.autoMirrored != autoMirrored) {
      this.autoMirrored = autoMirrored;
      invalidateSelf();
    }
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    this.colorFilter = colorFilter;
    invalidateSelf();
  }

  @Override
  public void setTintList(ColorStateList tintList) {
    this.tintList = tintList;
    // The filter is rebuilt from both the tint list and the mode whenever either one changes.
    this.tintFilter = createTintFilter(tintList, tintMode);
    invalidateSelf();
  }

  @Override
  public void setTintMode(PorterDuff.Mode tintMode) {
    this.tintMode = tintMode;
    this.tintFilter = createTintFilter(tintList, tintMode);
    invalidateSelf();
  }

  @Override
  public void setTint(int tintColor) {
    setTintList(ColorStateList.valueOf(tintColor));
  }

  private boolean shouldMirror() {
    return false;
  }

  public abstract void drawShape(Canvas canvas, int w, int h, Paint paint);

  public abstract void initPaint(Paint paint);

  public final PorterDuffColorFilter createTintFilter(ColorStateList tint, PorterDuff.Mode tintMode) {
    if (tint == null || tintMode == null) {
      return null;
    }

    // Takes the list's color for the current drawable state, transparent if none matches; a null
    // list or mode gives a null filter, and draw then applies no tint.
    final int color = tint.getColorForState(getState(), Color.TRANSPARENT);
    return new PorterDuffColorFilter(color, tintMode);
  }
}
