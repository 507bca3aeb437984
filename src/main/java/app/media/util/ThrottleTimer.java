/*
 * A process-wide one-second throttle plus an on/off flag, both kept in static fields.
 * checkIntervalElapsed does not read the flag.
 */
package app.media.util;

public class ThrottleTimer {
    public static long lastCheckTime = 0;
    public static boolean enabled = true;

    public static boolean checkIntervalElapsed() {
        // Every call resets the timestamp, even when it returns false, so calls less than a second
        // apart keep returning false.
        boolean elapsed = Math.abs(System.currentTimeMillis() - lastCheckTime) >= 1000L;
        lastCheckTime = System.currentTimeMillis();
        return elapsed;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        ThrottleTimer.enabled = enabled;
    }
}
