package signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.zai;

import ipc.BaseProxy;
import ipc.ParcelCodec;

public final class SignInServiceProxy extends BaseProxy {
    public SignInServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.signin.internal.ISignInService");
    }

    /**
     * Transaction 7; arguments must be written in the order the service reads them.
     */
    public final void setSessionMode(int mode) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(mode);
        sendTransaction(7, data);
    }

    /**
     * Transaction 9: the accessor, the session id and then the flag, in that order.
     */
    public final void initialize(com.google.android.gms.common.internal.b_2 iAccountAccessor, int sessionId, boolean flag) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeStrongInterface(data, iAccountAccessor);
        data.writeInt(sessionId);
        ParcelCodec.writeBoolean(data, flag);
        sendTransaction(9, data);
    }

    /**
     * Transaction 12; the service answers through the callbacks binder with transaction 8.
     */
    public final void doSignIn(zai request, SignInCallbacks signInCallbacksStub) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeTypedObject(data, request);
        ParcelCodec.writeStrongInterface(data, signInCallbacksStub);
        sendTransaction(12, data);
    }
}
