package params;

import android.graphics.SurfaceTexture;

import timeline.ParamInterpolator;

/**
 * One input of a filter's shader program (a uniform, an attribute pair or a texture), found by
 * name in create and set on each draw between bind and unbind.
 *
 * @param <T> the type of the value the param sends
 */
public abstract class ShaderParam<T> {
    public final String name;
    public T value;
    /** Location in the program; -1 until create finds it. */
    public int location = -1;
    public ParamInterpolator<T> interpolator;

    public ShaderParam(String name, T value) {
        this.name = name;
        this.value = value;
    }

    /** When set, the value is taken from the interpolator at each draw's timestamp. */
    public void setInterpolator(ParamInterpolator<T> interpolator) {
        this.interpolator = interpolator;
    }

    /** A texture coming from outside; only texture params use it. */
    public void setTextureId(int textureId) {
    }

    /**
     * Looks the param up in the linked program and prepares what it sends. viewWidth and
     * viewHeight are the source size, videoWidth and videoHeight the output size. Returns a
     * texture id the param created for the filter to use as its texture, or 0.
     */
    public abstract int create(int programId, int viewWidth, int viewHeight, int videoWidth,
            int videoHeight, int cameraOrientation, boolean flipped);

    /** Sends the value for the frame at timestamp (microseconds). */
    public abstract void bind(SurfaceTexture surfaceTexture, long timestamp);

    public void unbind() {
    }

    public void release() {
    }
}
