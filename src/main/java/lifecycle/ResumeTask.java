/*
 * Queued resume step that calls onResume on the host's delegate; its priority of 5 lets pause drop
 * it while it is still pending.
 */
package lifecycle;

public final class ResumeTask implements PendingTask {
    public final LifecycleHost host;

    public ResumeTask(LifecycleHost lifecycleHost) {
        this.host = lifecycleHost;
    }

    @Override
    public final void run(LifecycleListener lifecycleListener) {
        LifecycleHost.getDelegateOf(this.host).onResume();
    }

    @Override
    public final int getPriority() {
        return 5;
    }
}
