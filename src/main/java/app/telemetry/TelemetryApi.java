/*
 * Static wiring for the Common API: the client key, the builder, the Api object that joins them,
 * and one shared TelemetryOperationRunner.
 */
package app.telemetry;

import com.google.android.gms.common.api.Api;

public final class TelemetryApi {

	public static final Api.ClientKey<TelemetryServiceClient> CLIENT_KEY =
			new Api.ClientKey<TelemetryServiceClient>();

	public static final Api.AbstractClientBuilder<TelemetryServiceClient, Api.ApiOptions.NoOptions> CLIENT_BUILDER =
			new ServiceClientBuilder();

	/**
	 * This is declared after CLIENT_BUILDER and CLIENT_KEY, because static fields initialise in
	 * textual order.
	 */
	public static final Api<Api.ApiOptions.NoOptions> API =
			new Api<>("Common.API", CLIENT_BUILDER, CLIENT_KEY);

	public static final TelemetryOperationRunner OPERATION_RUNNER = new TelemetryOperationRunner();

}
