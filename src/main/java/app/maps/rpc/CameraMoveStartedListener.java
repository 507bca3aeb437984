/*
 * Binder-capable callback with one method, onCameraMoveStarted, taking an int reason.
 */
package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

public interface CameraMoveStartedListener extends IInterface {
    void onCameraMoveStarted(int reason) throws RemoteException;
}
