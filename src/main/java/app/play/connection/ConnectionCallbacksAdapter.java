package app.play.connection;

import android.os.Bundle;

import listeners.ConnectedListener;

/**
 * Forwards connection callbacks unchanged to the wrapped listener.
 */
public final class ConnectionCallbacksAdapter implements GmsClient.ConnectionCallbacks {
    public final ConnectedListener callbacks;

    public ConnectionCallbacksAdapter(ConnectedListener callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        // The hint bundle is passed through as given, including null.
        callbacks.onConnected(connectionHint);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        callbacks.onConnectionSuspended(cause);
    }
}
