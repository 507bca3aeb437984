/*
 * An empty final class that carries a lint suppression for the MissingRemoteException check.
 */
package wallet.internal;

import android.annotation.SuppressLint;

@SuppressLint("MissingRemoteException")
public final class RemoteExceptionSuppressor {
}
