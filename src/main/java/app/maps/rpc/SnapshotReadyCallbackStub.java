/*
 * Dispatches two transaction codes to a BitmapResultCallback subclass: code 1 rebuilds a Bitmap
 * via Bitmap.CREATOR for onBitmap, and code 2 wraps the read binder with
 * IObjectWrapper.Stub.asInterface for onIconResult.
 */
package app.maps.rpc;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.RemoteException;

import lifecycle.IObjectWrapper;
import com.google.android.gms.internal.maps.zzc;
import wallet.internal.BinderStub;

public abstract class SnapshotReadyCallbackStub extends BinderStub implements BitmapResultCallback {
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            onBitmap((Bitmap) zzc.zza(data, Bitmap.CREATOR));
        } else if (code != 2) {
            return false;
        } else {
            onIconResult(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
        }
        reply.writeNoException();
        return true;
    }

    public SnapshotReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.ISnapshotReadyCallback");
    }
}
