/*
 * Routes lifecycle events from a LifecycleOwner to the matching ViewEventDelegate callback. Pause,
 * resume and destroy each call one method, and other events do nothing. When a MethodCallsLogger
 * is passed, a callback runs only if the logger approves it under the method's name and call type
 * 1.
 */
package com.pellavio.react.ui.delegate;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ViewEventDelegate_LifecycleAdapter implements GeneratedAdapter {
    public final ViewEventDelegate delegate;

    public ViewEventDelegate_LifecycleAdapter(ViewEventDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny are ignored because the delegate has no handler for every event.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                this.delegate.onPause();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                this.delegate.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                this.delegate.onDestroy();
            }
        }
    }
}
