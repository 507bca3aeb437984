/*
 * Adapts an OnConnectionFailedListener to the BaseGmsClient failure-listener interface by passing
 * each failed ConnectionResult to the wrapped listener unchanged.
 */
package app.play.connection;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class ConnectionFailedAdapter implements BaseGmsClient.BaseOnConnectionFailedListener {

    /**
     * Sole receiver of failures; it is fixed at construction.
     */
    public final OnConnectionFailedListener listener;

    public ConnectionFailedAdapter(OnConnectionFailedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        listener.onConnectionFailed(connectionResult);
    }}
