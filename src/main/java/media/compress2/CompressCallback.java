/*
 * Transcode listener that receives a first-frame bitmap and an integer result code.
 */
package media.compress2;

import android.graphics.Bitmap;

public interface CompressCallback {

    void onFirstFrame(Bitmap bitmap);

    void onFinished(int resultCode);
}
