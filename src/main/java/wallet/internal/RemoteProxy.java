/*
 * Client-side binder proxy base. It builds request parcels headed with the interface token and
 * sends them as one-way transactions, recycling each parcel afterwards.
 */
package wallet.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    /**
     * Flag 1 is FLAG_ONEWAY, so no reply parcel is passed. The finally block recycles the parcel
     * even if transact throws, so callers must not touch it afterwards.
     */
    public final void transactOneWay(int i, Parcel parcel) throws RemoteException {
        try {
            this.remote.transact(i, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    public final Parcel newRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    public RemoteProxy(IBinder iBinder, String str) {
        this.remote = iBinder;
        this.descriptor = str;
    }

    public IBinder asBinder() {
        return this.remote;
    }
}
