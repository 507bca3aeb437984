/*
 * Receiving side of MyLocationChangeListener: code 1 turns the incoming binder into an
 * IObjectWrapper through IObjectWrapper.Stub.asInterface, passes it to onMyLocationChange and
 * writes the no-exception header, while other codes return false with reply untouched.
 */
package app.maps.rpc;

import android.os.Parcel;
import android.os.RemoteException;

import lifecycle.IObjectWrapper;
import wallet.internal.BinderStub;

public abstract class MyLocationChangeListenerStub extends BinderStub implements MyLocationChangeListener {
        public MyLocationChangeListenerStub() {
            super("com.google.android.gms.maps.internal.IOnMyLocationChangeListener");
        }

        @Override
        public final boolean dispatchTransaction(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            if (i != 1) {
                return false;
            }
            onMyLocationChange(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
            reply.writeNoException();
            return true;
        }
    }
