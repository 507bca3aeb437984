/*
 * Factory that creates a TelemetryServiceClient for the Common API. Its options are of type
 * NoOptions and are not passed on, while the looper, settings and both connection listeners go
 * straight into the new client.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.internal.ClientSettings;

public final class ServiceClientBuilder extends Api.AbstractClientBuilder<TelemetryServiceClient, Api.ApiOptions.NoOptions> {

	@Override
	public final TelemetryServiceClient buildClient(Context context, Looper looper,
								ClientSettings clientSettings,
								                 Api.ApiOptions.NoOptions apiOptions,
								                 GoogleApiClient.ConnectionCallbacks callbacks,
								                 GoogleApiClient.OnConnectionFailedListener listener) {
		return new TelemetryServiceClient(context, looper, clientSettings, callbacks, listener);
	}
}
