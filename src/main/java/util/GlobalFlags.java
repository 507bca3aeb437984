/*
 * Holds one process-wide mutable flag, false until something sets it.
 */
package util;

public class GlobalFlags {
    public static boolean enabled = false;
}
