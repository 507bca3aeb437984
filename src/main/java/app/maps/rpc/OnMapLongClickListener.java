/*
 * Declares one remote call, onMapLongClick, taking a LatLng and possibly throwing RemoteException.
 */
package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface OnMapLongClickListener extends IInterface {
    public void onMapLongClick(LatLng latLng) throws RemoteException;
}
