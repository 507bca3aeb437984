/*
 * Adapts a ConnectionCallbacks object to the BaseGmsClient connection-callback interface by
 * passing each connected or suspended event to it unchanged.
 */
package app.play.connection;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class ConnectionCallbacksAdapter implements BaseGmsClient.BaseConnectionCallbacks {
    /**
     * Receives every forwarded event; a null value here fails on the first event.
     */
    public final ConnectionCallbacks callbacks;

    public ConnectionCallbacksAdapter(ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        callbacks.onConnected(connectionHint);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        callbacks.onConnectionSuspended(cause);
    }
}
