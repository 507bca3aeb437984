/*
 * Receiving end of the indoor state callback binder. Code 1 calls onIndoorBuildingFocused without
 * reading anything. Code 2 reads a strong binder, converts it with zzx.zzb and passes it to
 * onIndoorBuildingActivated.
 */
package app.maps.rpc;

import android.os.Parcel;
import android.os.RemoteException;

import wallet.internal.BinderStub;
import com.google.android.gms.internal.maps.zzx;

/**
 * Type: com.google.android.gms.maps.internal.IOnIndoorStateChangeListener
 */
public abstract class OnIndoorStateChangeListenerStub extends BinderStub implements OnIndoorStateChangeListener {

	@Override
	public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Each handled code writes its own no-exception reply before it returns true; an unknown
		// code returns false and writes nothing.
		switch (code) {
			case 1:
				onIndoorBuildingFocused();
				reply.writeNoException();
				return true;
			case 2:
				onIndoorBuildingActivated(zzx.zzb(data.readStrongBinder()));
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
