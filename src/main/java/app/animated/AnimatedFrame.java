/*
 * Describes one frame of an animation: its size, its offset inside the image, drawing into a
 * Bitmap, and releasing it.
 */
package app.animated;

import android.graphics.Bitmap;

public interface AnimatedFrame {

    int getWidth();

    int getHeight();

    void dispose();

    int getXOffset();

    int getYOffset();

    void drawOnto(int width, int height, Bitmap bitmap);
}
