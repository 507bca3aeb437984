/*
 * Generic two-argument function that maps values of types C and D to a T.
 */
package app.media.callback;

public interface BiMapper<C, D, T> {
    T apply(C a, D b);
}
