/*
 * Empty type used to tag the target passed through TargetedCallback.
 */
package app.capture;

public interface CallbackTarget {
}
