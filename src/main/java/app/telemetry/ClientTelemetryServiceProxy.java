/*
 * Client-side binder proxy for the telemetry service. sendTelemetryData writes one TelemetryData
 * into a parcel from zaa() using zac.zad, then sends it with code 1 through zad and reads no
 * reply.
 */
package app.telemetry;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;

public final class ClientTelemetryServiceProxy extends zaa {

	public final void sendTelemetryData(TelemetryData telemetryData) throws RemoteException {
		Parcel data = zaa();
		zac.zad(data, telemetryData);
		zad(1, data);
	}

	public ClientTelemetryServiceProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
	}
}
