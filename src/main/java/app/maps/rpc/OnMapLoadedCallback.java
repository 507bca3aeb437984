/*
 * Declares one no-argument remote call, onMapLoaded, that may throw RemoteException.
 */
package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnMapLoadedCallback extends IInterface {
    void onMapLoaded() throws RemoteException;
}
