/*
 * Completes a service connection for a GmsClient once a binder arrives. handleSuccess checks that
 * the binder's interface descriptor matches the client's expected one, builds the service
 * interface and moves the client into state 4. It then clears the last result and notifies the
 * connection callbacks with the client's connection hint. deliverFailure notifies the failure
 * listener, if one is set, and then passes the result to the client's failure handling.
 */
package app.play.connection;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

public final class ServiceConnectionHandler extends ResultHandler {

    public final IBinder binder ;
    public final GmsClient client ;

    public ServiceConnectionHandler(GmsClient client, int connectionSucceeded, IBinder service, Bundle bundle) {
        super(client, connectionSucceeded, bundle);
        this.client = client;
        this.binder = service;
    }

    @Override
    public final void deliverFailure(ConnectionResult connectionResult) {
        // The listener is optional, so failure handling below runs whether or not one is
        // registered.
        if (GmsClient.getOnConnectionFailedListener(client) != null) {
            GmsClient.getOnConnectionFailedListener(client).onConnectionFailed(connectionResult);
        }
        client.handleConnectionFailure(connectionResult);
    }

    @Override
    public final boolean handleSuccess() {
        try {
            // A null binder fails here, before any remote call.
            Checks.checkNotNull(binder);
            String interfaceDescriptor = binder.getInterfaceDescriptor();
            // The remote service is not an instance we support
            if (!client.getServiceDescriptor().equals(interfaceDescriptor)) {
                Log.w("GmsClient", "service descriptor mismatch: " + client.getServiceDescriptor() + " vs. " + interfaceDescriptor);
                return false;
            }

            // Try to create an interface from the binder
            IInterface iface = client.createServiceInterface(binder);
            // The client moves to state 4 only from state 2 or 3; in any other state, or when no
            // interface could be built, nothing changes and false is returned.
            if (iface != null && (GmsClient.compareAndSetState(client, 2, 4, iface) || GmsClient.compareAndSetState(client, 3, 4, iface))) {
                // Clears any stored result from an earlier attempt now that the connection
                // succeeded.
                GmsClient.setLastResult(client, null);
                Bundle bundle = client.getConnectionHint();
                
                if (GmsClient.getConnectionCallbacks(client) != null) {
                    GmsClient.getConnectionCallbacks(client).onConnected(bundle);
                }
                return true;
            }
        } catch (RemoteException e) {
            // A RemoteException from the descriptor call is logged, and the method falls through
            // to return false.
            Log.w("GmsClient", "service probably died");
        }
        return false;
    }
}
