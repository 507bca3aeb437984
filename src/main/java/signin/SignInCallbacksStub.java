package signin;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

import ipc.BaseStub;
import ipc.ParcelCodec;

public abstract class SignInCallbacksStub extends BaseStub implements SignInCallbacks {

    public SignInCallbacksStub() {
        // This descriptor must match the caller's interface token or the transaction is refused.
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    // Only transaction 8 is delivered; the other callbacks are read and ignored.
    @Override
    public final boolean dispatchTransaction(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Each case must still read its arguments, even when ignored, so the parcel is consumed in
        // full.
        switch (what) {
            case 3: {
                ConnectionResult connectionResult = ParcelCodec.readTypedObject(data, ConnectionResult.CREATOR);
                zaa intentResult = ParcelCodec.readTypedObject(data, zaa.CREATOR);
                break;
            }

            case 4: {
                Status status = ParcelCodec.readTypedObject(data, Status.CREATOR);
                break;
            }

            case 6: {
                Status status = ParcelCodec.readTypedObject(data, Status.CREATOR);
                break;
            }
            case 7: {
                Status status = ParcelCodec.readTypedObject(data, Status.CREATOR);
                GoogleSignInAccount account = ParcelCodec.readTypedObject(data, GoogleSignInAccount.CREATOR);
                break;
            }

            // The only transaction passed on to a callback.
            case 8:
                onAuthResult(ParcelCodec.readTypedObject(data, zak.CREATOR));
                break;
            case 9: {
                zag listResult = ParcelCodec.readTypedObject(data, zag.CREATOR);
                break;
            }

            // Unknown codes return false, so the base handling decides what to do with them.
            default:
                return false;
        }
        // Every handled code writes a no-exception reply, including the ignored ones.
        reply.writeNoException();
        return true;
    }
}
