/*
 * Turns transaction code 1 into an onInfoWindowClick call, whose marker argument is built by
 * zzag.zzb from the strong binder read from the incoming parcel.
 */
package app.maps.rpc;

import android.os.Parcel;
import android.os.RemoteException;

import wallet.internal.BinderStub;
import com.google.android.gms.internal.maps.zzag;

public abstract class InfoWindowClickListenerStub extends BinderStub implements OnInfoWindowClickListener {
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Unrecognised codes return false before reading data, so reply stays empty.
        if (code != 1) {
            return false;
        }
        onInfoWindowClick(zzag.zzb(data.readStrongBinder()));
        reply.writeNoException();
        return true;
    }

    public InfoWindowClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
    }
}
