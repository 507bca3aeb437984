/*
 * Binder callback interface passed with each WalletService call. Each method delivers one kind of
 * result. The result is keyed by an int code or a Status and may carry a boolean, a FullWallet,
 * MaskedWallet or PaymentData, or one of the zzg, zzi, zzk, zzm or zzam parcelables. Each method
 * also takes a Bundle. Every method declares RemoteException because the call may cross processes.
 */
package wallet.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.wallet.zzg;
import com.google.android.gms.internal.wallet.zzi;
import com.google.android.gms.internal.wallet.zzk;
import com.google.android.gms.internal.wallet.zzm;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.zzam;

public interface WalletCallback extends IInterface {
    void onBooleanCode(int i, boolean z, Bundle bundle) throws RemoteException;

    void onBooleanStatus(Status status, boolean z, Bundle bundle) throws RemoteException;

    /**
     * zzm is the type rebuilt by RemoteViewsDataCreator.
     */
    void onBytesResult(Status status, zzm data, Bundle bundle) throws RemoteException;

    /**
     * zzi is the type rebuilt by BytesResultCreator.
     */
    void onBytesValue(Status status, zzi data, Bundle bundle) throws RemoteException;

    void onErrorCode(int i, Bundle bundle) throws RemoteException;

    void onFullWalletResult(int i, FullWallet fullWallet, Bundle bundle) throws RemoteException;

    void onMaskedWalletResult(int i, MaskedWallet maskedWallet, Bundle bundle) throws RemoteException;

    /**
     * zzg is the type rebuilt by BytesPayloadCreator.
     */
    void onOwnershipTokenResult(Status status, zzg data, Bundle bundle) throws RemoteException;

    void onPaymentCardResult(Status status, zzam data, Bundle bundle) throws RemoteException;

    void onPaymentDataResult(Status status, PaymentData paymentData, Bundle bundle) throws RemoteException;

    void onReadyToPayCode(int i, boolean z, Bundle bundle) throws RemoteException;

    void onSimpleStatus(Status status, Bundle bundle) throws RemoteException;

    void onStatusAndBundle(Status status, Bundle bundle) throws RemoteException;

    void onStatusResponse(Status status, Bundle bundle) throws RemoteException;

    /**
     * zzk is the type rebuilt by BytesTokenCreator.
     */
    void onTokenResult(Status status, zzk data, Bundle bundle) throws RemoteException;
}
