/*
 * Binder-capable callback whose only method, onCameraMove, takes no arguments.
 */
package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

public interface CameraMoveListener extends IInterface {
    void onCameraMove() throws RemoteException;
}
