package graphics;

/**
 * An RGBA colour with components from 0 to 1, as glClearColor takes them.
 */
public class Color4 {
    /** Opaque black, the colour a frame is cleared to unless another is set. */
    public static final Color4 DEFAULT = new Color4(0f, 0f, 0f, 1f);

    public final float red;
    public final float green;
    public final float blue;
    public final float alpha;

    public Color4(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }
}
