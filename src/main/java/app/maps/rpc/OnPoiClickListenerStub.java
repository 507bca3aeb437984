/*
 * Receiving end of the POI click binder. For code 1 it reads a PointOfInterest from the data
 * parcel with zzc.zza and PointOfInterest.CREATOR, passes it to onPoiClick and then writes an
 * empty no-exception reply.
 */
package app.maps.rpc;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.PointOfInterest;

import wallet.internal.BinderStub;
import com.google.android.gms.internal.maps.zzc;

public abstract class OnPoiClickListenerStub extends BinderStub implements OnPoiClickListener {
	@Override
	public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Other codes return false without reading the parcel.
		if (code != 1) {
			return false;
		}
		onPoiClick((PointOfInterest) zzc.zza(data, PointOfInterest.CREATOR));
		reply.writeNoException();
		return true;
	}

	public OnPoiClickListenerStub() {
		super("com.google.android.gms.maps.internal.IOnPoiClickListener");
	}
}
