/*
 * Asks the callback to prepare the prefetchCount frames after the last drawn frame, wrapping past
 * the end of the animation. It stops at the first frame the callback refuses.
 */
package app.image.prefetch;

import anim.cache.FrameCache;
import anim.frame.AnimationBackend;

import com.facebook.common.logging.FLog;

/**
 * This is a simple animation frame prefetcher that just prefetches the next N frames.
 */
public class DefaultFramePrefetcher implements FramePrefetcher {

  public static final Class<?> logTag = DefaultFramePrefetcher.class;

  public final int prefetchCount;

  public DefaultFramePrefetcher() {
    // Defaults to prefetching three frames.
    this(3);
  }

  public DefaultFramePrefetcher(int prefetchFrameCount) {
    prefetchCount = prefetchFrameCount;
  }

  @Override
  public void prepareFrames(
      FrameReadyCallback frameReadyCallback,
      FrameCache frameCache,
      AnimationBackend animationBackend,
      int startingFrameNumber) {
    for (int i = 1; i <= prefetchCount; i++) {
      // Wraps around the animation: with 10 frames, start 8 and count 3, frames 9, 0 and 1 are
      // prepared. A frame count of zero throws an ArithmeticException.
      int frameNumber = (startingFrameNumber + i) % animationBackend.getFrameCount();
      // The guard avoids building the log message when verbose logging is off.
      if (FLog.isLoggable(2)) {
        FLog.v(logTag, "Preparing frame %d, last drawn: %d", frameNumber, startingFrameNumber);
      }
      // A false return stops prefetching early, so later frames in this batch are skipped.
      if (!frameReadyCallback.onFrameReady(frameCache, animationBackend, frameNumber)) {
        return;
      }
    }
  }
}
