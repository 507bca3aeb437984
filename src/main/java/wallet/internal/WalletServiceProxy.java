/*
 * Binder client for WalletService. Each call gets a token-headed parcel, writes the request and
 * bundle with BoxManagerImpl.c and the callback with BoxManagerImpl.b, then sends it one-way with
 * a fixed transaction code. Because the call is one-way and the parcel is recycled, results can
 * come back only through the callback.
 */
package wallet.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentDataRequest;

public final class WalletServiceProxy extends RemoteProxy implements WalletService {
    public WalletServiceProxy(IBinder iBinder) {
        // The receiving stub checks this token with enforceInterface, so the descriptor has to
        // match the remote side's exactly.
        super(iBinder, "com.google.android.gms.wallet.internal.IOwService");
    }

    @Override // wallet.internal.WalletService
    public final void isReadyToPay(IsReadyToPayRequest isReadyToPayRequest, Bundle bundle, WalletCallback walletCallback) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        BoxManagerImpl.c(newRequestParcel, isReadyToPayRequest);
        BoxManagerImpl.c(newRequestParcel, bundle);
        BoxManagerImpl.b(newRequestParcel, walletCallback);
        // Transaction code 14 picks the remote method, and the parcel must not be used after this
        // call.
        transactOneWay(14, newRequestParcel);
    }

    @Override // wallet.internal.WalletService
    public final void loadPaymentData(PaymentDataRequest paymentDataRequest, Bundle bundle, WalletCallback walletCallback) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        BoxManagerImpl.c(newRequestParcel, paymentDataRequest);
        BoxManagerImpl.c(newRequestParcel, bundle);
        BoxManagerImpl.b(newRequestParcel, walletCallback);
        // Transaction code 19 picks the remote method, and the parcel is recycled inside
        // transactOneWay.
        transactOneWay(19, newRequestParcel);
    }
}
