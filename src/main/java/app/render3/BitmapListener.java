/*
 * Callback that receives a Bitmap through its single onBitmap method.
 */
package app.render3;

import android.graphics.Bitmap;

public interface BitmapListener {
	public void onBitmap(Bitmap bitmap);
};
