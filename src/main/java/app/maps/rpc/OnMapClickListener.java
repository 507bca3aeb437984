/*
 * Declares one remote call that reports a map click at a LatLng and may throw RemoteException.
 */
package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface OnMapClickListener extends IInterface {
    public void onMapClick(LatLng latLng) throws RemoteException;
}
