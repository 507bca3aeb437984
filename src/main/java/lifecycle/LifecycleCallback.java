/*
 * Callback that a host's initDelegate must invoke with the newly built delegate.
 */
package lifecycle;

public interface LifecycleCallback<T extends LifecycleListener> {
    void onDelegateReady(T t);
}
