/*
 * Queued save step that passes its bundle to the host delegate's onSaveInstanceState. Its priority
 * of 1 means destroy drops it from a pending queue but pause does not.
 */
package lifecycle;

import android.os.Bundle;

public final class SaveStateTask implements PendingTask {
    public final Bundle bundle;
    public final LifecycleHost host;

    public SaveStateTask(LifecycleHost lifecycleHost, Bundle bundle) {
        this.host = lifecycleHost;
        this.bundle = bundle;
    }

    @Override
    public final void run(LifecycleListener lifecycleListener) {
        LifecycleHost.getDelegateOf(this.host).onSaveInstanceState(this.bundle);
    }

    @Override
    public final int getPriority() {
        return 1;
    }
}
