/*
 * Forwards lifecycle events to CrashlyticsManager: ON_STOP calls onAppBackground, ON_START calls
 * onAppForeground, and other events do nothing. When a MethodCallsLogger is supplied, each call
 * goes ahead only if approveCall accepts it for that method name.
 */
package foody.vn.deliverynow.crashhandler;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class CrashlyticsManager_LifecycleAdapter implements GeneratedAdapter {
    public final CrashlyticsManager manager;

    public CrashlyticsManager_LifecycleAdapter(CrashlyticsManager manager) {
        this.manager = manager;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean isLoggable, MethodCallsLogger logger) {
        boolean hasEvent = logger != null;
        // When isLoggable is true the method returns before dispatch, so neither manager method
        // runs.
        if (isLoggable) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasEvent || logger.approveCall("onAppBackground", 1)) {
                this.manager.onAppBackground();
            }
        } else if (event == Lifecycle.Event.ON_START && (!hasEvent || logger.approveCall("onAppForeground", 1))) {
            this.manager.onAppForeground();
        }
    }
}
