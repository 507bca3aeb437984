/*
 * Scales and center-crops bitmaps to an exact size, and writes them as timestamp-named JPEG files.
 * saveAsJpeg runs scaleAndCrop inside a task submitted to AsyncExecutor and writes the result at
 * quality 100. Only when that write succeeds does it hand the file's absolute path to a
 * ResultCallback through UILoop.
 */
package app.media.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.ixtefen.android.appkit.thread.UILoop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import async.AsyncExecutor;

public class BitmapUtils {

  /**
   * Scales by the larger of the two size ratios so the target is fully covered, then crops the
   * overflow around the given center fractions. A fraction of 0 pushes the crop to the left or top
   * edge, and 1 pushes it to the right or bottom edge.
   */
  public static Bitmap scaleAndCrop(final Bitmap source, final int targetWidth,
      final int targetHeight, final float horizontalCenterPercent,
      final float verticalCenterPercent) {
    if (horizontalCenterPercent < 0 || horizontalCenterPercent > 1 ||
        verticalCenterPercent < 0 || verticalCenterPercent > 1) {
      throw new IllegalArgumentException(
          "horizontalCenterPercent and verticalCenterPercent must be between 0.0f and " +
              "1.0f, inclusive.");
    }
    final int sourceWidth = source.getWidth();
    final int sourceHeight = source.getHeight();

    // In this case the result is the source object itself, not a copy.
    if (targetWidth == sourceWidth && targetHeight == sourceHeight) {
      return source;
    }

    final Matrix matrix = new Matrix();

    // Example: a 400x200 source sized to 100x100 gives scale max(0.25, 0.5) = 0.5, so a 200x200
    // region of the source is cut and shrunk to 100x100.
    float scale = Math.max((float) targetWidth / sourceWidth,
        (float) targetHeight / sourceHeight);
    matrix.setScale(scale, scale);

    int scaledCropWidth = Math.round(targetWidth / scale);
    int scaledCropHeight = Math.round(targetHeight / scale);
    // With both centers at 0.5 the crop starts at x = 400*0.5 - 100 = 100 and y = 200*0.5 - 100 =
    // 0. The clamps below keep the region inside the source.
    int scaledCropX = (int) (sourceWidth * horizontalCenterPercent - scaledCropWidth / 2);
    int scaledCropY = (int) (sourceHeight * verticalCenterPercent - scaledCropHeight / 2);

    scaledCropX = Math.min(scaledCropX, sourceWidth - scaledCropWidth);
    scaledCropX = Math.max(scaledCropX, 0);

    scaledCropY = Math.min(scaledCropY, sourceHeight - scaledCropHeight);
    scaledCropY = Math.max(scaledCropY, 0);

    return Bitmap.createBitmap(source, scaledCropX, scaledCropY, scaledCropWidth,
        scaledCropHeight, matrix, true);
  }

  public static void saveAsJpeg(Bitmap bitmap, final String dirPath, final int width, final int height, final ResultCallback callback) {
    final Bitmap finalBitmap = bitmap;
    AsyncExecutor.execute(new Callable<Object>() {
      public Object call() throws Exception {
        final Bitmap map = scaleAndCrop(finalBitmap, width, height, .5f, .5f);
        if (map == null) return null;
        if (!new File(dirPath).exists()) {
          new File(dirPath).mkdirs();
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        Date date = new Date();
        // The timestamp is appended directly to dirPath, so dirPath needs its trailing separator.
        // The timestamp has one-second resolution, so two saves within the same second write to
        // the same file.
        final File file = new File(dirPath + formatter.format(date) + ".jpg");
        if (!file.exists()) {
          try {
            file.createNewFile();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
        FileOutputStream fos = null;
        boolean saved = false;
        try {
          fos = new FileOutputStream(file);
          // saved comes from compress. An IOException from flush or close clears it, and a
          // FileNotFoundException leaves it false as initialised.
          saved = map.compress(Bitmap.CompressFormat.JPEG, 100, fos);
          fos.flush();
        } catch (FileNotFoundException e) {
          e.printStackTrace();
        } catch (IOException e) {
          e.printStackTrace();
          saved = false;
        } finally {
          try {
            if (fos != null) {
              fos.close();
            }
          } catch (IOException e) {
            e.printStackTrace();
            saved = false;
          }
        }
        if (!saved) return null;
        // The callback fires only after the image was written and closed without errors.
        UILoop.getInstance().post(new Runnable() {
          @Override
          public void run() {
            if (callback != null) {
              callback.onResult(file.getAbsolutePath());
            }
          }
        });
        return null;
      }
    });
  }

  /**
   * Receives the absolute path of a saved JPEG, and is only ever invoked from the Runnable posted
   * to UILoop.
   */
  public interface ResultCallback {
    void onResult(String path);
  }
}
