/*
 * Supplies an animation's frames by number, along with its size, frame count, loop count,
 * per-frame durations, sample size, transparency flag and per-frame info.
 */
package app.animated;

import com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo;

public interface AnimatedImageSource {
    AnimatedFrame getFrame(int frameNumber);

    int getWidth();

    int getHeight();

    int getFrameCount();

    int getLoopCount();

    int[] getFrameDurations();

    int getSampleSize();

    boolean hasTransparency();

    AnimatedDrawableFrameInfo getFrameInfo(int frameNumber);
}
