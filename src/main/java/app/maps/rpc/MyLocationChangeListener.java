package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Listener that receives the new location, wrapped in a binder.
 */
public interface MyLocationChangeListener extends IInterface {
    void onMyLocationChange(ii.b_2 location) throws RemoteException;
}
