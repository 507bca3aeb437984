/*
 * Contract for an image controller that owns a DrawableHolder, handles touch, attach and detach,
 * and may expose an Animatable.
 */
package app.drawee;

import android.graphics.drawable.Animatable;
import android.view.MotionEvent;

public interface ImageController {

    DrawableHolder getHolder();

    boolean onTouchEvent(MotionEvent event);

    void onAttach();

    void onDetach();

    Animatable getAnimatable();

    void setHolder(DrawableHolder shadow);
}
