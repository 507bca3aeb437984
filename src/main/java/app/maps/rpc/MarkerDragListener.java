package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Listener for drag events, with one method each for the start, move and end of a drag.
 */
public interface MarkerDragListener extends IInterface {
    public void onMarkerDrag(vi.a0_2 marker) throws RemoteException;

    public void onMarkerDragEnd(vi.a0_2 marker) throws RemoteException;

    public void onMarkerDragStart(vi.a0_2 marker) throws RemoteException;
}
