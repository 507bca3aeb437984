/*
 * Receiving side of MapReadyCallback built on vi.j_2: its override of L handles code 1 by turning
 * the incoming binder into a GoogleMapDelegate and passing it to onMapReady. A null binder becomes
 * a null delegate, an in-process implementation is used directly, and anything else is wrapped in
 * a GoogleMapProxy.
 */
package app.maps.rpc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MapReadyCallbackStub extends vi.j_2 implements MapReadyCallback {
        public MapReadyCallbackStub() {
            super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
        }

        @Override
        public final boolean L(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            if (i != 1) {
                return false;
            }
            IBinder binder = parcel.readStrongBinder();
            GoogleMapDelegate googleMapDelegate;
            if (binder == null) {
                googleMapDelegate = null;
            } else {
                // Use the in-process implementation if there is one, else wrap the remote binder.
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                googleMapDelegate = localInterface instanceof GoogleMapDelegate ? (GoogleMapDelegate) localInterface : new GoogleMapProxy(binder);
            }
            // onMapReady can receive null here, so implementations must check before use.
            onMapReady(googleMapDelegate);
            reply.writeNoException();
            return true;
        }
    }
