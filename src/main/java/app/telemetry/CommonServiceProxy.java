package app.telemetry;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import service.binder.BaseServiceProxy;
import service.binder.ServiceParcels;

/**
 * Binder proxy for the common service.
 */
public final class CommonServiceProxy extends BaseServiceProxy {

	public final void registerCallback(ServiceCallbacks2 callbacks) throws RemoteException {
		Parcel data = obtainData();
		// Passed as a strong binder so the service can call back into this process.
		ServiceParcels.writeStrongInterface(data, callbacks);
		// Uses transaction code 1. No reply is read.
		transactRequest(1, data);
	}

	public CommonServiceProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.common.internal.service.ICommonService");
	}
}
