/*
 * Connection client for the client telemetry service. It gives its GmsServiceClient superclass the
 * service descriptor, start action, required features, minimum APK version and sign-in flag. It
 * also turns the bound IBinder into a ClientTelemetryServiceProxy. The ClientOptions given at
 * construction are stored, and getExtras returns them as a Bundle, which makes them the only
 * source of extras.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import app.play.connection.ClientOptions;
import app.play.connection.ClientSettings;
import app.play.connection.GmsServiceClient;

import service.binder.TelemetryFeatures;

import api.calls.ConnectedListener;
import api.calls.ConnectionFailedListener;

public final class ClientTelemetryServiceClient extends GmsServiceClient {
	public final ClientOptions clientOptions;

	@Override
	public final IInterface asInterface(IBinder iBinder) {
		// A null binder yields null rather than a proxy.
		if (iBinder == null) {
			return null;
		}
		// queryLocalInterface returns an object only when it belongs to this process; an existing
		// ClientTelemetryServiceProxy is reused, and otherwise a new proxy wraps the binder.
		IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
		return queryLocalInterface instanceof ClientTelemetryServiceProxy ? (ClientTelemetryServiceProxy) queryLocalInterface : new ClientTelemetryServiceProxy(iBinder);
	}

	public ClientTelemetryServiceClient(Context context,
	                                    Looper looper,
	                                    ClientSettings clientSettings,
	                                    ClientOptions clientOptions,
	                                    ConnectedListener connectedListener,
	                                    ConnectionFailedListener connectionFailedListener) {
		super(context,
				looper,
				270,
				clientSettings,
				connectedListener,
				connectionFailedListener);
		this.clientOptions = clientOptions;
	}

	@Override
	public final Feature[] getRequiredFeatures() {
		return TelemetryFeatures.API_FEATURES;
	}

	@Override
	public final Bundle getExtras() {
		// The extras come only from clientOptions, which is set once in the constructor.
		return this.clientOptions.toBundle();
	}

	@Override
	public final String getServiceDescriptor() {
		// This must equal the descriptor queried in asInterface and given to
		// ClientTelemetryServiceProxy.
		return "com.google.android.gms.common.internal.service.IClientTelemetryService";
	}

	@Override
	public final String getStartServiceAction() {
		return "com.google.android.gms.common.telemetry.service.START";
	}

	@Override
	public final boolean requiresSignIn() {
		return true;
	}

	@Override
	public final int getMinApkVersion() {
		return 203400000;
	}
}
