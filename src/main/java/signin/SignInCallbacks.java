/*
 * Binder-facing callback interface that receives a zak result and may throw RemoteException.
 */
package signin;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.zak;

public interface SignInCallbacks extends IInterface {
    void onAuthResult(zak authResult) throws RemoteException;
}
