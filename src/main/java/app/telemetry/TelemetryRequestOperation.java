/*
 * Remote call that sends one TelemetryData to the client telemetry service and then completes the
 * task with a null result.
 */
package app.telemetry;

import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

import api.calls.RemoteCall;

import tasks.TaskCompletionSource;

public final class TelemetryRequestOperation implements RemoteCall {
	public final TelemetryData telemetryData;

	@Override
	public final void execute(Object client, Object taskCompletionSource) throws RemoteException {
		// The casts rely on being passed the ClientTelemetryServiceClient, whose getService holds
		// the proxy built in asInterface.
		ClientTelemetryServiceProxy clientTelemetryService =
				(ClientTelemetryServiceProxy) ((ClientTelemetryServiceClient) client).getService();
		TelemetryData temp = this.telemetryData;
		// read but not used
		int i = ClientTelemetryClient.API_VERSION;
		// The task completes only after sendTelemetryData returns; a RemoteException skips
		// setResult and propagates to the caller.
		clientTelemetryService.sendTelemetryData(temp);
		((TaskCompletionSource) taskCompletionSource).setResult(null);
	}

	public TelemetryRequestOperation(TelemetryData telemetryData) {
		this.telemetryData = telemetryData;
	}
}
