/*
 * Receiving end of the camera-move-started listener binder. Code 1 carries one int, which goes to
 * onCameraMoveStarted, and an empty no-exception reply is written.
 */
package app.maps.rpc;

import android.os.Parcel;
import android.os.RemoteException;

import wallet.internal.BinderStub;

/**
 * Static Type: com.google.android.gms.maps.internal.IOnCameraMoveStartedListener
 */
public abstract class OnCameraMoveStartedListenerStub extends BinderStub implements CameraMoveStartedListener {
	@Override
	public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// For any other code, nothing is read and false is returned.
		if (code != 1) {
			return false;
		}
		onCameraMoveStarted(data.readInt());
		reply.writeNoException();
		return true;
	}

	public OnCameraMoveStartedListenerStub() {
		super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
	}
}
