/*
 * Describes an animated image: its size, frame count, per-frame and total timing, loop count and
 * byte size. It renders a numbered frame onto a Canvas, crops to a Rect and links back to the
 * AnimatedImageResult that holds it.
 */
package app.animated;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo;

public interface AnimatedImage {
    int getWidth();

    int getHeight();

    int getFrameCount();

    int getFrameDurationMs(int frameNumber);

    void renderFrame(int frameNumber, Canvas canvas);

    int getSizeInBytes();

    int getLoopCount();

    int getTotalDurationMs();

    AnimatedDrawableFrameInfo getFrameInfo(int frameNumber);

    AnimatedImage cropTo(Rect rect);

    AnimatedImageResult getImageResult();
}
