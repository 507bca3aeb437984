/*
 * Binder-capable callback whose single method receives a GoogleMapDelegate.
 */
package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

public interface MapReadyCallback extends IInterface {
    public void onMapReady(GoogleMapDelegate googleMapDelegate) throws RemoteException;
}
