/*
 * Turns the int result from the common callbacks binder into a Status: onResult wraps statusCode
 * in a new Status and sets it on the held ResultHolder.
 */
package app.telemetry;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;

public final class StatusResultCallback extends ServiceCallbacks {
	/**
	 * In TelemetryOperation this holder is the operation itself.
	 */
	public final ResultHolder<Status> callback;

	public StatusResultCallback(ResultHolder<Status> callback) {
		this.callback = callback;
	}

	@Override
	public final void onResult(int statusCode) throws RemoteException {
		this.callback.setResult(new Status(statusCode));
	}
}
