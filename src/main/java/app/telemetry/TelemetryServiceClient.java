/*
 * Connection client for the common service. It names the service descriptor and start action, and
 * turns the bound IBinder into a CommonServiceProxy. TelemetryOperation then uses that proxy to
 * register callbacks.
 */
package app.telemetry;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class TelemetryServiceClient extends GmsClient<IInterface> {

	@Override
	public final IInterface createServiceInterface(IBinder iBinder) {
		// A null binder gives null. A local object that is already a CommonServiceProxy is reused,
		// and anything else gets a new proxy.
		if (iBinder == null) {
			return null;
		}
		IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.ICommonService");
		return queryLocalInterface instanceof CommonServiceProxy ? (CommonServiceProxy) queryLocalInterface : new CommonServiceProxy(iBinder);
	}

	public TelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings,
			GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
		super(context, looper, 39, clientSettings, callbacks, listener);
	}

	@Override
	public final String getServiceDescriptor() {
		// This must equal the descriptor queried in createServiceInterface and given to
		// CommonServiceProxy.
		return "com.google.android.gms.common.internal.service.ICommonService";
	}

	@Override
	public final String getStartServiceAction() {
		return "com.google.android.gms.common.service.START";
	}
}
