/*
 * Receiving end of the polygon click binder. Code 1 reads a strong binder, converts it with
 * zzal.zzb into a zzam, calls onPolygonClick and writes an empty no-exception reply. Other codes
 * return false.
 */
package app.maps.rpc;

import android.os.Parcel;
import android.os.RemoteException;

import wallet.internal.BinderStub;
import com.google.android.gms.internal.maps.zzal;

public abstract class OnPolygonClickListenerStub extends BinderStub implements OnPolygonClickListener {

	@Override
	public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (code != 1) {
			return false;
		}
		onPolygonClick(zzal.zzb(data.readStrongBinder()));
		reply.writeNoException();
		return true;
	}

	public OnPolygonClickListenerStub() {
		super("com.google.android.gms.maps.internal.IOnPolygonClickListener");
	}
}
