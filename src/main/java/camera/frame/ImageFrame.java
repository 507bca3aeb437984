/*
 * Holds one camera frame's bytes with its size, rotation and timestamp; the format is always NV21,
 * and the constructor keeps the given array without copying it.
 */
package camera.frame;

import android.graphics.ImageFormat;

import com.otaliastudios.cameraview.size.Size;

public class ImageFrame {

    // Format of data.
    public final int format = ImageFormat.NV21;
    // Data of image.
    public final byte[] data;
    // Size of image.
    public final Size size;
    // Rotation.
    public final int rotation;
    // Timestamp.
    public final long timestamp;

    public ImageFrame(byte[] data, Size size, int rotation, long timestamp) {
        this.data = data;
        this.size = size;
        this.rotation = rotation;
        this.timestamp = timestamp;
    }
}
