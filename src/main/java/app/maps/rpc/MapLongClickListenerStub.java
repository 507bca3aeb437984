/*
 * Receiving side of OnMapLongClickListener: for code 1 it reads a LatLng from the incoming Parcel
 * using LatLng.CREATOR, passes it to onMapLongClick, and then writes the no-exception header,
 * while other codes return false.
 */
package app.maps.rpc;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.internal.maps.zzc;
import wallet.internal.BinderStub;

public abstract class MapLongClickListenerStub extends BinderStub implements OnMapLongClickListener {
        public MapLongClickListenerStub() {
            super("com.google.android.gms.maps.internal.IOnMapLongClickListener");
        }

        @Override
        public final boolean dispatchTransaction(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            if (i != 1) {
                return false;
            }
            onMapLongClick((LatLng) zzc.zza(parcel, LatLng.CREATOR));
            reply.writeNoException();
            return true;
        }
    }
