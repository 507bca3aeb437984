package app.image.prefetch;

import anim.cache.FrameCache;
import anim.frame.AnimationBackend;

/**
 * Responsible for preparing frames for the animation.
 */
public interface FramePrefetcher {

  /**
   * DefaultFramePrefetcher treats startingFrameNumber as the last drawn frame.
   */
  void prepareFrames(
      FrameReadyCallback frameReadyCallback,
      FrameCache animationCache,
      AnimationBackend animationBackend,
      int startingFrameNumber);
}
