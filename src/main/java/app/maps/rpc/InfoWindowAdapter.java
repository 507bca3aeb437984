package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback that supplies the custom info window views for a marker.
 */
public interface InfoWindowAdapter extends IInterface {
    ii.b_2 getInfoContents(vi.a0_2 marker) throws RemoteException;

    ii.b_2 getInfoWindow(vi.a0_2 marker) throws RemoteException;
}
