package anim.cache;

/**
 * The cache of an animation's drawn frames that a frame prefetcher hands to its frame-ready
 * callback, so each prepared frame lands where the animation will draw it from.
 */
public interface FrameCache {
}
