package templatefilter;

import android.graphics.Bitmap;

import app.filter2.BaseFilter;

/**
 * A template layer filter that shows the layer's image for a while before its animation: the
 * image is set by the layer renderer, and the animation that follows starts duration
 * (milliseconds) later.
 */
public class BitmapOverlayFilter extends BaseFilter {

    public final long duration;
    public Bitmap bitmap;

    /**
     * Its shader params are added with addDrawer.
     */
    public BitmapOverlayFilter(String vertexShaderSource, String fragmentShaderSource, long duration) {
        super(null, vertexShaderSource, fragmentShaderSource, false);
        this.duration = duration;
    }

    /**
     * The capture time pushed back by the time the image is shown.
     */
    public long addDuration(long captureTime) {
        return captureTime + duration;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
