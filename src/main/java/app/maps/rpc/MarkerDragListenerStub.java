/*
 * Receiving side of MarkerDragListener: code 1 calls onMarkerDrag, 2 calls onMarkerDragStart and 3
 * calls onMarkerDragEnd, each with a marker built from the incoming binder, and any other code
 * returns false.
 */
package app.maps.rpc;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzag;
import wallet.internal.BinderStub;

public abstract class MarkerDragListenerStub extends BinderStub implements MarkerDragListener {
        public MarkerDragListenerStub() {
            super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
        }

        @Override
        public final boolean dispatchTransaction(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            if (i == 1) {
                onMarkerDrag(zzag.zzb(parcel.readStrongBinder()));
            } else if (i == 2) {
                onMarkerDragStart(zzag.zzb(parcel.readStrongBinder()));
            } else if (i != 3) {
                return false;
            } else {
                onMarkerDragEnd(zzag.zzb(parcel.readStrongBinder()));
            }
            // Shared by all three handled codes; nothing else goes into reply, since the handlers
            // return void.
            reply.writeNoException();
            return true;
        }
    }
