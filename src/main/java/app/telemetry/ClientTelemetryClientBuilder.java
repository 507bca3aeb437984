/*
 * Factory that creates the connection object for the client telemetry API. buildClient passes
 * every argument straight into a new ClientTelemetryServiceClient, including the ClientOptions
 * that later become its extras.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

import app.play.connection.ClientOptions;
import app.play.connection.ClientSettings;

import api.calls.ConnectedListener;
import api.calls.ConnectionFailedListener;

public final class ClientTelemetryClientBuilder extends Api.AbstractClientBuilder<ClientTelemetryServiceClient, ClientOptions> {

	@Override
	public final ClientTelemetryServiceClient buildClient(Context context,
	                             Looper looper,
	                             ClientSettings clientSettings,
	                             ClientOptions clientOptions,
	                             ConnectedListener connectedListener,
	                             ConnectionFailedListener connectionFailedListener) {
		// A new client is built on each call, and nothing is kept here.
		return new ClientTelemetryServiceClient(context, looper, clientSettings, clientOptions, connectedListener, connectionFailedListener);
	}
}
