package app.play.connection;

import com.google.android.gms.common.ConnectionResult;

import listeners.ConnectionFailedListener;

/**
 * Forwards connection failures to the wrapped listener without changes.
 */
public final class ConnectionFailedAdapter implements GmsClient.OnConnectionFailedListener {

    public final ConnectionFailedListener listener;

    public ConnectionFailedAdapter(ConnectionFailedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // The listener must be non-null, or every failure throws here.
        listener.onConnectionFailed(connectionResult);
    }}
