/*
 * Gives access to a Drawable together with its bounding Rect.
 */
package app.drawee;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public interface DrawableHolder {

  Drawable getDrawable();

  Rect getBounds();
}
