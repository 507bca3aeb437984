/*
 * Binder-capable listener for marker clicks whose handler returns a boolean result.
 */
package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzah;

public interface MarkerClickListener extends IInterface {
    boolean onMarkerClick(zzah marker) throws RemoteException;
}
