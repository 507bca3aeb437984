/*
 * Binder callback contract that receives a single int status code.
 */
package app.telemetry;

import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceCallbacks2 extends IInterface {
	void onResult(int statusCode) throws RemoteException;
}
