/*
 * Declares a two-event callback, finish or cancel, whose calls may throw RemoteException.
 */
package app.maps.rpc;

import android.os.IInterface;
import android.os.RemoteException;

public interface CancelableCallback extends IInterface {
    void onCancel() throws RemoteException;

    void onFinish() throws RemoteException;
}
