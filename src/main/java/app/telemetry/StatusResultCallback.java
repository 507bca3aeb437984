package app.telemetry;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import api.calls.ResultCallback;

/**
 * Passes the status code from the binder callback on to a result callback.
 */
public final class StatusResultCallback extends ServiceCallbacks {
	public final ResultCallback<Status> callback;

	public StatusResultCallback(ResultCallback<Status> callback) {
		this.callback = callback;
	}

	@Override
	public final void onResult(int statusCode) throws RemoteException {
		// Wraps the raw int code in a Status. No range check is done here.
		this.callback.setResult(new Status(statusCode));
	}
}
