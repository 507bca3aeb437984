/*
 * Binder-capable listener given the new location wrapped as an IObjectWrapper.
 */
package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

import lifecycle.IObjectWrapper;

public interface MyLocationChangeListener extends IInterface {
    void onMyLocationChange(IObjectWrapper location) throws RemoteException;
}
