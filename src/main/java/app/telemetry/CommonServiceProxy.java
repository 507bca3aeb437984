/*
 * Client-side binder proxy for the common service. registerCallback writes the ServiceCallbacks2
 * with zac.zae and sends it under code 1 through zad. Since it returns nothing, any outcome must
 * come back through the callback's onResult.
 */
package app.telemetry;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;

public final class CommonServiceProxy extends zaa {

	public final void registerCallback(ServiceCallbacks2 callbacks) throws RemoteException {
		Parcel data = zaa();
		zac.zae(data, callbacks);
		zad(1, data);
	}

	public CommonServiceProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.common.internal.service.ICommonService");
	}
}
