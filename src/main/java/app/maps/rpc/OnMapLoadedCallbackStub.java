/*
 * Maps transaction code 1 to the subclass's onMapLoaded, reading nothing from the incoming parcel.
 */
package app.maps.rpc;

import android.os.Parcel;
import android.os.RemoteException;

import wallet.internal.BinderStub;

public abstract class OnMapLoadedCallbackStub extends BinderStub implements OnMapLoadedCallback {
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        onMapLoaded();
        // Reached only if onMapLoaded returned normally; a thrown exception propagates and skips
        // this header.
        reply.writeNoException();
        return true;
    }

    public OnMapLoadedCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
    }
}
