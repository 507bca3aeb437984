/*
 * Client API that sends TelemetryData to a remote service. sendTelemetry builds a remote call with
 * the telemetry call features, auto-resolve set to false and a TelemetryRequestOperation carrying
 * the data. It passes that call to h and returns the resulting PendingTask. The static API object
 * joins the name, ClientTelemetryClientBuilder and CLIENT_KEY, and the builder creates the
 * ClientTelemetryServiceClient that the operation later casts to.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.internal.TelemetryData;

import app.play.connection.ClientOptions;
import app.play.connection.ClientTelemetryApi;

import service.binder.TelemetryFeatures;

import tasks.PendingTask;

import api.calls.RemoteCallBuilder;

public final class ClientTelemetryClient extends GoogleApi<ClientOptions> implements ClientTelemetryApi {

	public static final int API_VERSION = 0;

	public static final Api.ClientKey<ClientTelemetryServiceClient> CLIENT_KEY = new Api.ClientKey<>();
	public static final Api.AbstractClientBuilder<ClientTelemetryServiceClient, ClientOptions> CLIENT_BUILDER = new ClientTelemetryClientBuilder();
	/**
	 * API must come after CLIENT_BUILDER and CLIENT_KEY: static fields initialise in textual
	 * order, so placing it earlier would pass null for both.
	 */
	public static final Api<ClientOptions> API = new Api<>("ClientTelemetry.API", CLIENT_BUILDER, CLIENT_KEY);

	@Override
	public final PendingTask<Void> sendTelemetry(TelemetryData telemetryData) {
		RemoteCallBuilder.Builder builder = RemoteCallBuilder.builder();
		builder.setFeatures(TelemetryFeatures.CALL_FEATURES);
		builder.setAutoResolve(false);
		builder.setRemoteCall(new TelemetryRequestOperation(telemetryData));
		return h(builder.build());
	}

	public ClientTelemetryClient(Context context, ClientOptions clientOptions) {
		super(context, API, clientOptions, GoogleApi.Settings.c);
	}
}
