package app.maps.rpc;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.PointOfInterest;

import maps.binder.BaseMapsStub;
import maps.binder.MapsParcels;

/**
 * Handles only code 1. It reads a PointOfInterest and dispatches it.
 */
public abstract class OnPoiClickListenerStub extends BaseMapsStub implements OnPoiClickListener {
	@Override
	public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (code != 1) {
			return false;
		}
		onPoiClick(MapsParcels.readParcelable(data, PointOfInterest.CREATOR));
		// An empty reply marks success.
		reply.writeNoException();
		return true;
	}

	public OnPoiClickListenerStub() {
		super("com.google.android.gms.maps.internal.IOnPoiClickListener");
	}
}
