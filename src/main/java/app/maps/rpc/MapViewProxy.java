package app.maps.rpc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder client for the map view lifecycle; the lifecycle methods send no arguments apart from
 * onCreate's bundle.
 */
public final class MapViewProxy extends vi.a_2 implements MapFragmentDelegate {
        public MapViewProxy(IBinder binder) {
            super(binder, "com.google.android.gms.maps.internal.IMapViewDelegate");
        }

        @Override
        public final ii.b_2 getView() throws RemoteException {
            Parcel reply = A3(8, L());
            ii.b_2 view = ii.b_2.a_2.A3(reply.readStrongBinder());
            reply.recycle();
            return view;
        }

        @Override
        public final void onCreate(Bundle bundle) throws RemoteException {
            Parcel data = L();
            vi.k_2.d(data, bundle);
            X3(2, data);
        }

        /**
         * The lifecycle codes 2 to 5 are create, resume, pause and destroy, and must stay aligned
         * with the remote side.
         */
        @Override
        public final void onResume() throws RemoteException {
            X3(3, L());
        }

        @Override
        public final void onPause() throws RemoteException {
            X3(4, L());
        }

        @Override
        public final void onDestroy() throws RemoteException {
            X3(5, L());
        }

        /**
         * The callback is sent as a binder, so the remote side can call it later.
         */
        @Override
        public final void getMapAsync(MapReadyCallback mapReadyCallback) throws RemoteException {
            Parcel data = L();
            vi.k_2.c(data, mapReadyCallback);
            X3(9, data);
        }
    }
