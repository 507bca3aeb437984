/*
 * Implements the location listener on top of zza, built from an IBinder and the location listener
 * descriptor; each onLocationChanged fills a fresh parcel and returns without reading a result.
 */
package app.maps.rpc;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zza;

public final class OnLocationChangeListenerProxy extends zza implements OnLocationChangeListener {
    @Override
    public final void onLocationChanged(Location location) throws RemoteException {
        Parcel obtainParcel = zza();
        zzc.zze(obtainParcel, location);
        // Code 2, unlike the code 1 the single-method stubs here use, identifies this call to the
        // receiver.
        zzc(2, obtainParcel);
    }

    public OnLocationChangeListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IOnLocationChangeListener");
    }
}
