/*
 * Entry point for the common telemetry operation. execute creates a TelemetryOperation, submits it
 * through the given GoogleApiClient and returns that client's PendingResult of Status.
 */
package app.telemetry;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.PendingResult;

public final class TelemetryOperationRunner {

	public final PendingResult<Status> execute(GoogleApiClient googleApiClient) {
		return googleApiClient.execute(new TelemetryOperation(this, googleApiClient));
	}

	public TelemetryOperationRunner() {
	}
}
