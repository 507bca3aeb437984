package app.maps.rpc;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import internal.ParcelHelper;
import internal.RemoteStub;

public abstract class OnMapClickListenerStub extends RemoteStub implements OnMapClickListener {
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        onMapClick(ParcelHelper.readParcelable(data, LatLng.CREATOR));
        reply.writeNoException();
        return true;
    }

    public OnMapClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
    }
}
