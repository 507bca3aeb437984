package app.maps.rpc;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Dispatches code 1 to getInfoContents and code 2 to getInfoWindow.
 */
public abstract class InfoWindowAdapterStub extends vi.j_2 implements InfoWindowAdapter {
        public InfoWindowAdapterStub() {
            super("com.google.android.gms.maps.internal.IInfoWindowAdapter");
        }

        @Override
        public final boolean L(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            if (i != 1) {
                if (i != 2) {
                    return false;
                }
                ii.b_2 infoWindow = getInfoWindow(vi.b0_2.A3(parcel.readStrongBinder()));
                reply.writeNoException();
                // The result is written only after writeNoException, because the caller reads the
                // exception header first.
                vi.k_2.c(reply, infoWindow);
            } else {
                ii.b_2 infoContents = getInfoContents(vi.b0_2.A3(parcel.readStrongBinder()));
                reply.writeNoException();
                vi.k_2.c(reply, infoContents);
            }
            return true;
        }
    }
