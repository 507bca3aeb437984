package templatefilter;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

import java.util.List;

import app.filter2.BaseFilter;
import params.ShaderParam;
import params.TextureParam;

/**
 * A template layer that shows the layer's image for duration milliseconds before the animated
 * image starts: addDuration places it on the timeline, setBitmap gives it the image as its
 * u_texture.
 */
public class BitmapOverlayFilter extends BaseFilter {
    /** Milliseconds. */
    public final long duration;
    /** Milliseconds, set by addDuration. */
    public long startTime;

    public BitmapOverlayFilter(long duration, List<ShaderParam> shaderParams,
            String vertexShaderSource, String fragmentShaderSource) {
        super(shaderParams, vertexShaderSource, fragmentShaderSource, false);
        this.duration = duration;
    }

    /** Starts the overlay at time (ms) and returns the time its showing ends. */
    public long addDuration(long time) {
        startTime = time;
        return time + duration;
    }

    public void setBitmap(Bitmap bitmap) {
        addDrawer(new TextureParam("u_texture", bitmap));
    }

    /** Draws only inside its window; timestamps are microseconds. */
    @Override
    public void draw(SurfaceTexture st, long timeUs) {
        if (timeUs >= startTime * 1000L && timeUs <= (startTime + duration) * 1000L) {
            super.draw(st, timeUs);
        }
    }
}
