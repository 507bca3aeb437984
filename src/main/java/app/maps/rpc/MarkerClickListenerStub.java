package app.maps.rpc;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server side of the marker-click listener; only code 1 is handled.
 */
public abstract class MarkerClickListenerStub extends vi.j_2 implements MarkerClickListener {
        public MarkerClickListenerStub() {
            super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
        }

        @Override
        public final boolean L(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            if (i != 1) {
                return false;
            }
            boolean markerClick = onMarkerClick(vi.b0_2.A3(parcel.readStrongBinder()));
            reply.writeNoException();
            // The click result goes after the no-exception header so the caller reads them in that
            // order.
            vi.k_2.a(reply, markerClick);
            return true;
        }
    }
