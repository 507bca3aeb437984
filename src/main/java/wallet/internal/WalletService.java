/*
 * Service interface with two calls. Each takes a request, a Bundle and a WalletCallback, and
 * WalletServiceProxy implements both over binder.
 */
package wallet.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentDataRequest;

public interface WalletService extends IInterface {
    void isReadyToPay(IsReadyToPayRequest isReadyToPayRequest, Bundle bundle, WalletCallback walletCallback) throws RemoteException;

    void loadPaymentData(PaymentDataRequest paymentDataRequest, Bundle bundle, WalletCallback walletCallback) throws RemoteException;

}
