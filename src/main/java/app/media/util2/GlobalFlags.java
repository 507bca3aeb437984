/*
 * Holds one process-wide, mutable debug switch, which is off by default.
 */
package app.media.util2;

public class GlobalFlags {
    public static boolean debugEnabled = false;
}
