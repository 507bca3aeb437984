/*
 * Detects NaN through Float.compare, which treats every NaN bit pattern as equal.
 */
package yoga;

public class FloatUtils {

    public static boolean isNaN(float value) {
        return Float.compare(value, Float.NaN) == 0;
    }

}
