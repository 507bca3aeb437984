package app.render4;

import android.graphics.Bitmap;

/**
 * GL ES 2 helpers of the filters under the name they import: the work is glcore.GlUtil's. Every
 * call needs a current GL context on the calling thread.
 */
public final class GlUtil {

    private GlUtil() {
    }

    public static void checkGlError(String op) {
        glcore.GlUtil.checkGlError(op);
    }

    /**
     * Compiles and links the two shaders; returns the program handle, or 0 when any step fails.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        return glcore.GlUtil.createProgram(vertexSource, fragmentSource);
    }

    public static int createOesTexture() {
        return glcore.GlUtil.createOesTexture();
    }

    /**
     * Uploads bitmap into a new 2D texture and returns its handle (0 for a missing or recycled
     * bitmap); recycle frees the bitmap after the upload.
     */
    public static int loadBitmapTexture(Bitmap bitmap, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return 0;
        }
        return glcore.GlUtil.loadTexture(bitmap, recycle);
    }
}
