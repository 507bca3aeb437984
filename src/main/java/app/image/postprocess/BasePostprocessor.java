/*
 * Implements a postprocessor as copy-then-modify. process allocates a bitmap of the source's size
 * and config, falling back to ARGB_8888 when the source has no config. applyPostprocess copies the
 * source pixels into it, then calls the onPostprocessed hook that subclasses override to change
 * the copy. copyPixels takes the native copy, looked up by reflection and cached in a static
 * field, only when native code is enabled and both configs match; otherwise it draws through a
 * Canvas.
 */
package app.image.postprocess;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import cache.key.CacheKey;

import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;

import com.facebook.imagepipeline.core.NativeCodeSetup;

import com.facebook.common.references.CloseableReference;

/** Skeleton for Postprocessor implementations with helper features */
public abstract class BasePostprocessor implements Postprocessor {

  public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;

  /**
   * Filled on the first native copy and reused on later calls, so the reflective lookup runs once.
   */
  public static Method copyBitmapMethod;

  /**
   * Copies all the pixels from source into the destination, natively when native code is enabled
   * and both bitmaps share the same config.
   *
   * @param destination Destination bitmap
   * @param source Source bitmap
   */
  public static void copyPixels(Bitmap destination, Bitmap source) {
    // The native copy is used only for matching configs; a mismatch falls through to the Canvas
    // path, which converts while drawing.
    if (NativeCodeSetup.getUseNativeCode() && destination.getConfig() == source.getConfig()) {
      try {
        if (copyBitmapMethod == null) {
          copyBitmapMethod = Class.forName("com.facebook.imagepipeline.nativecode.Bitmaps").getDeclaredMethod(
              "copyBitmap",
              Bitmap.class,
              Bitmap.class);
        }
        // The target method is static, so null is passed as the receiver.
        copyBitmapMethod.invoke(null, destination, source);
      } catch (ClassNotFoundException e) {
        // Every reflection failure is rethrown unchecked with the cause attached, so a bad native
        // setup fails loudly.
        throw new RuntimeException("Wrong Native code setup, reflection failed.", e);
      } catch (IllegalAccessException e) {
        throw new RuntimeException("Wrong Native code setup, reflection failed.", e);
      } catch (NoSuchMethodException e) {
        throw new RuntimeException("Wrong Native code setup, reflection failed.", e);
      } catch (InvocationTargetException e) {
        throw new RuntimeException("Wrong Native code setup, reflection failed.", e);
      }
    } else {
      // Drawing at the origin with no Paint copies the source one to one into the same-sized
      // destination.
      Canvas canvas = new Canvas(destination);
      canvas.drawBitmap(source, 0.0f, 0.0f, null);
    }
  }

  @Override
  public CacheKey getPostprocessorCacheKey() {
    // Null is returned, which the Postprocessor contract allows.
    return null;
  }

  @Override
  public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
    Bitmap.Config sourceBitmapConfig = sourceBitmap.getConfig();
    CloseableReference<Bitmap> destBitmapRef = bitmapFactory.createBitmap(
        sourceBitmap.getWidth(),
        sourceBitmap.getHeight(),
        (sourceBitmapConfig != null) ? sourceBitmapConfig : DEFAULT_CONFIG);
    try {
      Bitmap destBitmap = destBitmapRef.get();
      applyPostprocess(destBitmap, sourceBitmap);
      // The caller gets its own reference through the clone, while finally closes the local one;
      // if applyPostprocess throws, finally still releases the new bitmap.
      return CloseableReference.cloneOrNull(destBitmapRef);
    } finally {
      CloseableReference.closeSafely(destBitmapRef);
    }
  }

  public void applyPostprocess(Bitmap destBitmap, Bitmap sourceBitmap) {
    // Copying first means the hook sees the source pixels in the destination.
    copyPixels(destBitmap, sourceBitmap);
    onPostprocessed(destBitmap);
  }

  /**
   * Hook called on the destination bitmap after the source pixels were copied into it.
   *
   * @param bitmap the post-processed bitmap
   */
  public void onPostprocessed(Bitmap bitmap) {
  }

  @Override
  public String getName() {
    // Subclasses that do not override this report this generic name.
    return "Unknown postprocessor";
  }
}
