package limits;

/**
 * How many media items one pick may hold; the picker screen sets it when it opens.
 */
public final class MediaLimits {

    public static int maxCount;

    private MediaLimits() {
    }
}
