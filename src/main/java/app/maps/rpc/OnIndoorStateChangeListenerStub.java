package app.maps.rpc;

import android.os.Parcel;
import android.os.RemoteException;

import maps.binder.BaseMapsStub;
import maps.binder.IndoorBuildingDelegateStub;

/**
 * Type: com.google.android.gms.maps.internal.IOnIndoorStateChangeListener
 */
public abstract class OnIndoorStateChangeListenerStub extends BaseMapsStub implements OnIndoorStateChangeListener {

	@Override
	public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Code 1 has no payload. Code 2 carries the building binder. Other codes return false.
		switch (code) {
			case 1:
				onIndoorBuildingFocused();
				reply.writeNoException();
				return true;
			case 2:
				onIndoorBuildingActivated(IndoorBuildingDelegateStub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			default:
				return false;
		}
	}

	public OnIndoorStateChangeListenerStub() {
		super("com.google.android.gms.maps.internal.IOnIndoorStateChangeListener");
	}
}
