/*
 * Callback that receives a single Bitmap.
 */
package app.capture;

import android.graphics.Bitmap;

public interface BitmapCallback {
 public void onBitmap(Bitmap bitmap);
}
