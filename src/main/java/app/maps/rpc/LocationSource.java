/*
 * Binder contract for a location source that the remote side can activate with an
 * OnLocationChangeListener and later deactivate. LocationSourceStub is the receiving end. It sends
 * code 1 to activate and code 2 to deactivate, and writes an empty no-exception reply for both.
 */
package app.maps.rpc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import wallet.internal.BinderStub;

public interface LocationSource extends IInterface {

	void activate(OnLocationChangeListener onLocationChangeListener) throws RemoteException;

	void deactivate() throws RemoteException;

	/**
	 * dispatchTransaction is final, so subclasses supply only activate and deactivate.
	 */
	abstract class LocationSourceStub extends BinderStub implements LocationSource {

		@Override
		public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				case 1:
					OnLocationChangeListener onLocationChangeListener;
					IBinder readStrongBinder = data.readStrongBinder();
					// A null binder becomes a null listener, so activate can receive null.
					if (readStrongBinder == null) {
						onLocationChangeListener = null;
					} else {
						// When the binder belongs to this process and already implements
						// OnLocationChangeListener, it is used directly; otherwise calls go
						// through a new OnLocationChangeListenerProxy.
						IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IOnLocationChangeListener");
						if (queryLocalInterface instanceof OnLocationChangeListener) {
							onLocationChangeListener = (OnLocationChangeListener) queryLocalInterface;
						} else {
							onLocationChangeListener = new OnLocationChangeListenerProxy(readStrongBinder);
						}
					}
					activate(onLocationChangeListener);
					break;
				case 2:
					deactivate();
					break;
				// An unknown code returns false without writing any reply.
				default:
					return false;
			}
			reply.writeNoException();
			return true;
		}

		public LocationSourceStub() {
			super("com.google.android.gms.maps.internal.ILocationSourceDelegate");
		}
	}
}
