/*
 * Receiving end of the common callbacks binder. Code 1 reads one int from the data parcel and
 * hands it to onResult. Any other code returns false without reading.
 */
package app.telemetry;

import android.os.Parcel;
import android.os.RemoteException;

import wallet.internal.BinderStub;

public abstract class ServiceCallbacksStub extends BinderStub implements ServiceCallbacks2 {

	@Override
	public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (code != 1) {
			return false;
		}
		onResult(data.readInt());
		return true;
	}

	public ServiceCallbacksStub() {
		super("com.google.android.gms.common.internal.service.ICommonCallbacks");
	}
}
