/*
 * Routes incoming Binder transactions to the onFinish or onCancel that a subclass supplies, under
 * the descriptor passed in its constructor.
 */
package app.maps.rpc;

import android.os.Parcel;
import android.os.RemoteException;

import wallet.internal.BinderStub;

public abstract class CancelableCallbackStub extends BinderStub implements CancelableCallback {
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 means finish and code 2 means cancel; any other code returns false without
        // writing to reply.
        if (code == 1) {
            onFinish();
        } else if (code != 2) {
            return false;
        } else {
            onCancel();
        }
        reply.writeNoException();
        return true;
    }

    public CancelableCallbackStub() {
        super("com.google.android.gms.maps.internal.ICancelableCallback");
    }
}
