/*
 * Client-side proxy for a remote map view, built on zza with the IMapViewDelegate descriptor. The
 * lifecycle calls onCreate, onResume, onPause and onDestroy each pass a Parcel from zza() and a
 * distinct integer to the inherited zzc method, and only onCreate adds an argument, the Bundle.
 * getMapAsync hands over a MapReadyCallback the same way, while getView reads a binder from the
 * reply of zzJ and recycles that reply.
 */
package app.maps.rpc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import lifecycle.IObjectWrapper;

public final class MapViewProxy extends zza implements MapFragmentDelegate {
        public MapViewProxy(IBinder binder) {
            super(binder, "com.google.android.gms.maps.internal.IMapViewDelegate");
        }

        @Override
        public final IObjectWrapper getView() throws RemoteException {
            Parcel reply = zzJ(8, zza());
            IObjectWrapper view = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
            reply.recycle();
            return view;
        }

        @Override
        public final void onCreate(Bundle bundle) throws RemoteException {
            Parcel data = zza();
            zzc.zze(data, bundle);
            zzc(2, data);
        }

        @Override
        public final void onResume() throws RemoteException {
            zzc(3, zza());
        }

        @Override
        public final void onPause() throws RemoteException {
            zzc(4, zza());
        }

        @Override
        public final void onDestroy() throws RemoteException {
            zzc(5, zza());
        }

        @Override
        public final void getMapAsync(MapReadyCallback mapReadyCallback) throws RemoteException {
            Parcel data = zza();
            zzc.zzg(data, mapReadyCallback);
            zzc(9, data);
        }
    }
