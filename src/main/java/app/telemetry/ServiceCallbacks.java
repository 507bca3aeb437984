package app.telemetry;

import android.os.RemoteException;

/**
 * Concrete callback base so that callers can subclass the binder stub.
 */
public class ServiceCallbacks extends ServiceCallbacksStub {
    /**
     * Subclasses that take a result override this; the base takes none.
     */
    @Override
    public void onResult(int statusCode) throws RemoteException {
        throw new UnsupportedOperationException();
    }
}
