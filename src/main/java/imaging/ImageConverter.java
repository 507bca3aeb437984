package imaging;

import android.media.Image;

import java.nio.ByteBuffer;

/**
 * Copies a YUV_420_888 camera image into an NV21 byte layout: the full Y plane, then V and U
 * interleaved at half resolution.
 */
public final class ImageConverter {

    private ImageConverter() {
    }

    /**
     * Fills out, which must hold width * height * 3 / 2 bytes, honouring each plane's row and
     * pixel strides.
     */
    public static void toBytes(Image image, byte[] out) {
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();

        ByteBuffer yBuffer = planes[0].getBuffer();
        int yRowStride = planes[0].getRowStride();
        int pos = 0;
        for (int row = 0; row < height; row++) {
            yBuffer.position(row * yRowStride);
            yBuffer.get(out, pos, width);
            pos += width;
        }

        ByteBuffer uBuffer = planes[1].getBuffer();
        ByteBuffer vBuffer = planes[2].getBuffer();
        int uvRowStride = planes[1].getRowStride();
        int uvPixelStride = planes[1].getPixelStride();
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                int index = row * uvRowStride + col * uvPixelStride;
                out[pos++] = vBuffer.get(index);
                out[pos++] = uBuffer.get(index);
            }
        }
    }
}
