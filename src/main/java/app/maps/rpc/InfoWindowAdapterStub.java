/*
 * Receiving side of InfoWindowAdapter: code 1 routes to getInfoContents and code 2 to
 * getInfoWindow, each given a marker built from the binder in the incoming Parcel. The returned
 * wrapper is written into reply after the no-exception header.
 */
package app.maps.rpc;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzag;
import com.google.android.gms.internal.maps.zzc;
import lifecycle.IObjectWrapper;
import wallet.internal.BinderStub;

public abstract class InfoWindowAdapterStub extends BinderStub implements InfoWindowAdapter {
        public InfoWindowAdapterStub() {
            super("com.google.android.gms.maps.internal.IInfoWindowAdapter");
        }

        @Override
        public final boolean dispatchTransaction(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            // Any code other than 1 or 2 returns false before anything is read or written.
            if (i != 1) {
                if (i != 2) {
                    return false;
                }
                IObjectWrapper infoWindow = getInfoWindow(zzag.zzb(parcel.readStrongBinder()));
                reply.writeNoException();
                zzc.zzg(reply, infoWindow);
            } else {
                IObjectWrapper infoContents = getInfoContents(zzag.zzb(parcel.readStrongBinder()));
                reply.writeNoException();
                zzc.zzg(reply, infoContents);
            }
            return true;
        }
    }
