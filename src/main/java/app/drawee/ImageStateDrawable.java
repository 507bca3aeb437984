/*
 * Extends DrawableHolder with load-state updates: progress, failure and final failure,
 * placeholder, the image with its progress, and reset.
 */
package app.drawee;

import android.graphics.drawable.Drawable;

public interface ImageStateDrawable extends DrawableHolder {

  void setProgress(float progress, boolean animate);

  void onFailure(Throwable throwable);

  void onFinalFailure(Throwable throwable) ;

  void setImage(Drawable drawable, float progress, boolean immediate);

  void setPlaceholder(Drawable drawable);

  void reset();
}
