package app.image.postprocess;

import android.graphics.Bitmap;

import cache.key.CacheKey;

import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;

import com.facebook.common.references.CloseableReference;

/**
 * General interface for a post-processor, whose job is to modify the raw pixel data
 * of an image.
 *
 */
public interface Postprocessor {

  /**
   * Returns the key identifying the output of this postprocessor; may be null.
   */
  CacheKey getPostprocessorCacheKey();

  /**
   * A descriptive label. BasePostprocessor returns "Unknown postprocessor" unless a subclass
   * overrides it.
   */
  String getName();

  /**
   * Processes the source bitmap and returns a reference to the resulting bitmap.
   */
  CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory);
}
