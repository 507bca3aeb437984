/*
 * When executed, this operation registers a StatusResultCallback that wraps the operation itself
 * with the common service. The int the service returns then completes the operation as a Status.
 */
package app.telemetry;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class TelemetryOperation extends TelemetryOperationBase {
	@Override
	public final void doExecute(Api.AnyClient baseClient) throws RemoteException {
		// The casts rely on receiving the TelemetryServiceClient, whose getService holds the
		// CommonServiceProxy created in createServiceInterface.
		TelemetryServiceClient client = (TelemetryServiceClient) baseClient;
		((CommonServiceProxy) client.getService()).registerCallback(new StatusResultCallback(this));
	}

	public TelemetryOperation(TelemetryOperationRunner runner, GoogleApiClient googleApiClient) {
		super(googleApiClient);
	}
}
