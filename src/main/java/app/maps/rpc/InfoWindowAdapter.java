/*
 * Binder-capable adapter asked for a marker's info window or its contents, each returned as an
 * IObjectWrapper.
 */
package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzah;
import lifecycle.IObjectWrapper;

public interface InfoWindowAdapter extends IInterface {
    IObjectWrapper getInfoContents(zzah marker) throws RemoteException;

    IObjectWrapper getInfoWindow(zzah marker) throws RemoteException;
}
