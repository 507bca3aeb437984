package app.maps.rpc;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Code 1 is a drag in progress, 2 is drag start and 3 is drag end; any other code is not handled.
 */
public abstract class MarkerDragListenerStub extends vi.j_2 implements MarkerDragListener {
        public MarkerDragListenerStub() {
            super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
        }

        @Override
        public final boolean L(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            if (i == 1) {
                onMarkerDrag(vi.b0_2.A3(parcel.readStrongBinder()));
            } else if (i == 2) {
                onMarkerDragStart(vi.b0_2.A3(parcel.readStrongBinder()));
            } else if (i != 3) {
                return false;
            } else {
                onMarkerDragEnd(vi.b0_2.A3(parcel.readStrongBinder()));
            }
            // Every handled code shares this empty success reply.
            reply.writeNoException();
            return true;
        }
    }
