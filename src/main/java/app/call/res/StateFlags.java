/*
 * Two int constants, OFF as 0 and ON as 1, copied into readers at compile time.
 */
package app.call.res;

public class StateFlags {
    public static final int OFF = 0;
    public static final int ON = 1;
}
