/*
 * Receiving side of CameraMoveListener: code 1 calls the subclass's onCameraMove and then writes
 * the no-exception header into reply, while every other code returns false and leaves reply
 * untouched.
 */
package app.maps.rpc;

import android.os.Parcel;
import android.os.RemoteException;

import wallet.internal.BinderStub;

public abstract class CameraMoveListenerStub extends BinderStub implements CameraMoveListener{
    public CameraMoveListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (i != 1) {
            return false;
        }
        onCameraMove();
        reply.writeNoException();
        return true;
    }
}
