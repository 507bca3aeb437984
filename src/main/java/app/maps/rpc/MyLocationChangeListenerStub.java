package app.maps.rpc;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server side of the location listener; it unwraps the location binder on code 1.
 */
public abstract class MyLocationChangeListenerStub extends vi.j_2 implements MyLocationChangeListener {
        public MyLocationChangeListenerStub() {
            super("com.google.android.gms.maps.internal.IOnMyLocationChangeListener");
        }

        @Override
        public final boolean L(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            if (i != 1) {
                return false;
            }
            // The location binder is wrapped before the callback runs.
            onMyLocationChange(ii.b_2.a_2.A3(parcel.readStrongBinder()));
            reply.writeNoException();
            return true;
        }
    }
