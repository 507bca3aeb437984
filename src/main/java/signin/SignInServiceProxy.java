/*
 * Client-side proxy that encodes sign-in service calls into parcels and hands them to the zaa base
 * class with a transaction code. Each method starts from the parcel returned by zaa(), writes its
 * arguments in a fixed order, then calls zac with code 7, 9 or 12.
 */
package signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.signin.internal.zai;

import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;

public final class SignInServiceProxy extends zaa {
    public SignInServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void setSessionMode(int mode) throws RemoteException {
        Parcel data = zaa();
        data.writeInt(mode);
        zac(7, data);
    }

    public final void initialize(IAccountAccessor iAccountAccessor, int sessionId, boolean flag) throws RemoteException {
        Parcel data = zaa();
        zac.zae(data, iAccountAccessor);
        data.writeInt(sessionId);
        // The boolean goes last, and parcels are read back positionally, so this order must not
        // change.
        zac.zac(data, flag);
        zac(9, data);
    }

    public final void doSignIn(zai request, SignInCallbacks signInCallbacksStub) throws RemoteException {
        Parcel data = zaa();
        zac.zad(data, request);
        zac.zae(data, signInCallbacksStub);
        zac(12, data);
    }
}
