package yuv;

/**
 * YUV 4:2:0 frame copies for the encoders.
 */
public final class YuvConverter {

    private YuvConverter() {
    }

    /**
     * Hands an I420 frame (width*height luma bytes, then the U and V planes of a quarter each) to
     * the encoder in its own array: src is copied into dst, which is reallocated when its size
     * does not match. The frame is packed in I420 plane order by the GL readback already.
     */
    public static byte[] convert(byte[] src, byte[] dst, int width, int height) {
        int frameSize = width * height * 3 / 2;
        if (dst == null || dst.length != frameSize) {
            dst = new byte[frameSize];
        }
        System.arraycopy(src, 0, dst, 0, frameSize);
        return dst;
    }
}
