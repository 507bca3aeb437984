package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Listener told when a marker is clicked.
 */
public interface MarkerClickListener extends IInterface {
    /**
     * The boolean result is sent back to the remote side in the reply.
     */
    boolean onMarkerClick(vi.a0_2 marker) throws RemoteException;
}
