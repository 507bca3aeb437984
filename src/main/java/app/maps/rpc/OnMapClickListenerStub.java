/*
 * Handles transaction code 1 by rebuilding a LatLng from the incoming parcel with LatLng.CREATOR
 * and passing it to the subclass's onMapClick.
 */
package app.maps.rpc;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.internal.maps.zzc;
import wallet.internal.BinderStub;

public abstract class OnMapClickListenerStub extends BinderStub implements OnMapClickListener {
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Other codes return false and leave both parcels untouched.
        if (code != 1) {
            return false;
        }
        onMapClick((LatLng) zzc.zza(data, LatLng.CREATOR));
        reply.writeNoException();
        return true;
    }

    public OnMapClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
    }
}
