package app.maps.rpc;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import internal.ParcelHelper;
import internal.RemoteProxy;

/**
 * Sends location updates to a listener living in another process.
 */
public final class OnLocationChangeListenerProxy extends RemoteProxy implements OnLocationChangeListener {
    @Override
    public final void onLocationChanged(Location location) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeParcelable(obtainParcel, location);
        // Code 2, not 1; this must match the listener stub's dispatch numbering.
        transactVoid(2, obtainParcel);
    }

    public OnLocationChangeListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IOnLocationChangeListener");
    }
}
