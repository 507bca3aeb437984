/*
 * Returns the current Unix time in whole seconds as a string, using floor division.
 */
package util.time;

import java.sql.Timestamp;

public class TimeUtils {
    public static String nowSecondsString() {
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        return String.valueOf(floorDivide(timestamp.getTime(), 1000L));
    }

    public static long floorDivide(long dividend, long divisor) {
        long d = dividend / divisor;

        // Rounds toward negative infinity. Example: -7 / 2 truncates to -3, the signs differ and
        // -3 * 2 != -7, so the result is -4.
        return (dividend ^ divisor) < 0L && d * divisor != dividend ? (d - 1L) : d;
    }

}
