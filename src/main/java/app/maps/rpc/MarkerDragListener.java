/*
 * Binder-capable listener for marker drags, with separate start, in-progress and end methods, each
 * given the dragged marker.
 */
package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzah;

public interface MarkerDragListener extends IInterface {
    public void onMarkerDrag(zzah marker) throws RemoteException;

    public void onMarkerDragEnd(zzah marker) throws RemoteException;

    public void onMarkerDragStart(zzah marker) throws RemoteException;
}
