/*
 * Receiving end of the polyline click binder. For code 1 it reads a strong binder, converts it
 * with zzao.zzb into a zzap, calls onPolylineClick and writes an empty no-exception reply. Any
 * other code returns false.
 */
package app.maps.rpc;

import android.os.Parcel;
import android.os.RemoteException;

import wallet.internal.BinderStub;
import com.google.android.gms.internal.maps.zzao;

public abstract class OnPolylineClickListenerStub extends BinderStub implements OnPolylineClickListener {

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        onPolylineClick(zzao.zzb(data.readStrongBinder()));
        reply.writeNoException();
        return true;
    }

    public OnPolylineClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
    }
}
