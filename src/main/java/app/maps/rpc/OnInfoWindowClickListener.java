/*
 * Declares one remote call reporting an info window click, passing the zzah argument named marker.
 */
package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzah;

public interface OnInfoWindowClickListener extends IInterface {
    void onInfoWindowClick(zzah marker) throws RemoteException;
}
