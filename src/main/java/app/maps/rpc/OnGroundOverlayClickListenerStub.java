/*
 * Receiving end of the ground overlay click binder. For code 1 it reads a strong binder, converts
 * it with zzu.zzb into the zzv the listener expects, calls onGroundOverlayClick and writes an
 * empty no-exception reply.
 */
package app.maps.rpc;

import android.os.Parcel;
import android.os.RemoteException;

import wallet.internal.BinderStub;
import com.google.android.gms.internal.maps.zzu;

public abstract class OnGroundOverlayClickListenerStub extends BinderStub implements OnGroundOverlayClickListener {
	@Override
	public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Other codes return false and read nothing.
		if (code != 1) {
			return false;
		}
		onGroundOverlayClick(zzu.zzb(data.readStrongBinder()));
		reply.writeNoException();
		return true;
	}

	public OnGroundOverlayClickListenerStub() {
		super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener");
	}
}
