/*
 * Declares one remote call that delivers an android.location.Location and may throw
 * RemoteException.
 */
package app.maps.rpc;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

public interface OnLocationChangeListener extends IInterface {
    public void onLocationChanged(Location location) throws RemoteException;
}
