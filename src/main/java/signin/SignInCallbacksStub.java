/*
 * Receives incoming binder transactions for the sign-in callback interface and routes them by
 * transaction code. Each recognised code reads its arguments from the data parcel in order,
 * through zac.zaa with the matching CREATOR. Code 8 passes its zak to the subclass's onAuthResult,
 * while codes 3, 4, 6, 7 and 9 read values that are then dropped. Subclasses only have to
 * implement onAuthResult.
 */
package signin;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

import wallet.internal.BinderStub;
import com.google.android.gms.internal.base.zac;

public abstract class SignInCallbacksStub extends BinderStub implements SignInCallbacks {

    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    // Only transaction 8 is delivered; the other callbacks are read and ignored.
    @Override
    public final boolean dispatchTransaction(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (what) {
            case 3: {
                ConnectionResult connectionResult = (ConnectionResult) zac.zaa(data, ConnectionResult.CREATOR);
                zaa intentResult = (zaa) zac.zaa(data, zaa.CREATOR);
                break;
            }

            case 4: {
                Status status = (Status) zac.zaa(data, Status.CREATOR);
                break;
            }

            case 6: {
                Status status = (Status) zac.zaa(data, Status.CREATOR);
                break;
            }
            case 7: {
                Status status = (Status) zac.zaa(data, Status.CREATOR);
                GoogleSignInAccount account = (GoogleSignInAccount) zac.zaa(data, GoogleSignInAccount.CREATOR);
                break;
            }

            case 8:
                onAuthResult((zak) zac.zaa(data, zak.CREATOR));
                break;
            case 9: {
                zag listResult = (zag) zac.zaa(data, zag.CREATOR);
                break;
            }

            default:
                // Unrecognised codes return false without touching reply, so the transaction is
                // not handled here.
                return false;
        }
        // Every handled code, including the ones whose values are dropped, reports success with an
        // empty exception header in reply.
        reply.writeNoException();
        return true;
    }
}
