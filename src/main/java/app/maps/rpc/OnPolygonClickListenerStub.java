package app.maps.rpc;

import android.os.Parcel;
import android.os.RemoteException;

import maps.binder.BaseMapsStub;
import maps.binder.PolygonDelegateStub;

/**
 * Handles only code 1. The polygon arrives as a binder.
 */
public abstract class OnPolygonClickListenerStub extends BaseMapsStub implements OnPolygonClickListener {

	@Override
	public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (code != 1) {
			return false;
		}
		onPolygonClick(PolygonDelegateStub.asInterface(data.readStrongBinder()));
		// An empty reply marks success.
		reply.writeNoException();
		return true;
	}

	public OnPolygonClickListenerStub() {
		super("com.google.android.gms.maps.internal.IOnPolygonClickListener");
	}
}
