/*
 * Frame count, per-frame duration in milliseconds and loop count for an animation.
 */
package anim.frame;

public interface AnimationInformation {
    int getFrameCount();

    int getFrameDurationMs(int frameNumber);

    int getLoopCount();
}
