/*
 * The callback LifecycleHost hands to initDelegate. When the delegate arrives, it installs it on
 * the host and replays every queued task in order against it. It then empties the queue and drops
 * the accumulated saved state.
 */
package lifecycle;

import java.util.Iterator;

public final class LifecycleInitializer implements LifecycleCallback {
    public final LifecycleHost host;

    public LifecycleInitializer(LifecycleHost lifecycleHost) {
        this.host = lifecycleHost;
    }

    @Override
    public final void onDelegateReady(LifecycleListener lifecycleListener) {
        LifecycleHost.setDelegateOf(this.host, lifecycleListener);
        Iterator it = LifecycleHost.getPendingTasksOf(this.host).iterator();
        while (it.hasNext()) {
            ((PendingTask) it.next()).run(LifecycleHost.getDelegateOf(this.host));
        }
        LifecycleHost.getPendingTasksOf(this.host).clear();
        LifecycleHost.clearSavedStateOf(this.host, null);
    }
}
