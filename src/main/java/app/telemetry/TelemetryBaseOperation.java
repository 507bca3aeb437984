/*
 * Base for operations run against TelemetryServiceClient; the constructor binds each operation to
 * TelemetryApi.API and to the given GoogleApiClient.
 */
package app.telemetry;

import com.google.android.gms.common.api.GoogleApiClient;

import api.result.Result2;

public abstract class TelemetryBaseOperation<R extends Result2>
		extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl<R, TelemetryServiceClient> {

	public TelemetryBaseOperation(GoogleApiClient mGoogleApiClient) {
		super(TelemetryApi.API, mGoogleApiClient);
	}

}
