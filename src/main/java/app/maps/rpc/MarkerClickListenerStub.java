/*
 * Receiving side of MarkerClickListener: for code 1 it builds a marker from the incoming binder,
 * calls onMarkerClick, writes the no-exception header and then the boolean result. The header must
 * come first so the caller reads the result after it.
 */
package app.maps.rpc;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzag;
import wallet.internal.BinderStub;

public abstract class MarkerClickListenerStub extends BinderStub implements MarkerClickListener {
        public MarkerClickListenerStub() {
            super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
        }

        @Override
        public final boolean dispatchTransaction(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            if (i != 1) {
                return false;
            }
            boolean markerClick = onMarkerClick(zzag.zzb(parcel.readStrongBinder()));
            reply.writeNoException();
            com.google.android.gms.internal.common.zzc.zzc(reply, markerClick);
            return true;
        }
    }
