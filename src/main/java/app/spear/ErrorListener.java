/*
 * Callback that SpearServiceLoader uses to report load failures as Throwables.
 */
package app.spear;

public interface ErrorListener {
    void onError(Throwable throwable);
}
