package timeline;

/**
 * Gives a shader param its value at a draw timestamp. The filter that owns the param hands it the
 * render sizes through configureRotated before the first draw.
 *
 * @param <T> the param's value type
 */
public abstract class ParamInterpolator<T> {
    /** Span the animation covers, in milliseconds. */
    public final long startTime;
    public final long endTime;
    public int renderWidth;
    public int renderHeight;
    public int videoWidth;
    public int videoHeight;
    public int rotation;

    public ParamInterpolator(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Keeps the sizes the param is drawn at: the source (render) size, the output (video) size
     * and the rotation in degrees.
     */
    public void configureRotated(int renderWidth, int renderHeight, int videoWidth, int videoHeight,
            int rotation) {
        this.renderWidth = renderWidth;
        this.renderHeight = renderHeight;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.rotation = rotation;
    }

    /**
     * The value at timestamp (microseconds); value is the current one, which may be changed in
     * place and returned.
     */
    public abstract T interpolate(T value, long timestamp);
}
