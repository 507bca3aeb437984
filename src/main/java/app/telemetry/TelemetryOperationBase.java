/*
 * Adds the failure result for telemetry operations: createFailedResult returns the given Status
 * unchanged, because a Status is itself a Result.
 */
package app.telemetry;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import api.result.Result2;

public abstract class TelemetryOperationBase
		extends TelemetryBaseOperation {

	@Override
	public final Result createFailedResult(Status status) {
		return status;
	}

	public TelemetryOperationBase(GoogleApiClient googleApiClient) {
		super(googleApiClient);
	}
}
