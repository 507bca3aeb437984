package graphics;

/**
 * Linear interpolation between two animation key values.
 */
public final class Interpolator2 {
    public static final Interpolator2 INSTANCE = new Interpolator2();

    private Interpolator2() {
    }

    /** from at fraction 0, to at fraction 1, on the straight line between them (and beyond it). */
    public float lerp(float from, float to, float fraction) {
        return from + (to - from) * fraction;
    }
}
