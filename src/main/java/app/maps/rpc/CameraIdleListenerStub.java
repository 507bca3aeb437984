/*
 * Receiving side of CameraIdleListener: the constructor passes the descriptor string to
 * BinderStub, and an incoming transaction with code 1 calls the subclass's onCameraIdle, while
 * every other code is declined by returning false.
 */
package app.maps.rpc;

import android.os.Parcel;
import android.os.RemoteException;

import wallet.internal.BinderStub;

public abstract class CameraIdleListenerStub extends BinderStub implements CameraIdleListener {
        public CameraIdleListenerStub() {
            super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
        }

        @Override
        public final boolean dispatchTransaction(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            if (i != 1) {
                return false;
            }
            onCameraIdle();
            reply.writeNoException();
            return true;
        }
    }
