/*
 * Binder-capable callback whose only method, onCameraIdle, takes no arguments.
 */
package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

public interface CameraIdleListener extends IInterface {
    public void onCameraIdle() throws RemoteException;
}
