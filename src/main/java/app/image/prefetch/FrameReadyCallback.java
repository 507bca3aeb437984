package app.image.prefetch;

import anim.cache.FrameCache;
import anim.frame.AnimationBackend;

/**
 * Prepares a single animation frame.
 *
 * Returns false when no further frames should be prepared.
 */
public interface FrameReadyCallback {

  /**
   * DefaultFramePrefetcher passes index already wrapped by the frame count.
   */
  boolean onFrameReady(FrameCache frameCache, AnimationBackend animationBackend, int index);
}
