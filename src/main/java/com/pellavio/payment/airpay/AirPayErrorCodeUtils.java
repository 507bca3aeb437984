/*
 * Routes a non-success code from the wallet SDK to a user-facing reaction. The code is first
 * recorded in the shared transaction holder. The install check then picks one of three paths: the
 * install/update dialog, a locked-account notice, or a plain callback to the listener.
 */
package com.pellavio.payment.airpay;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.pellavio.payment.PaymentUtils;
import com.pellavio.payment.R;
import com.pellavio.utils.AppUtils2;
import com.pellavio.utils.FoodySettings;
import com.ixtefen.airpay.sdk.AirPayBase;

import appconfig2.AppConfig;

import dialog.DialogHelper2;

public class AirPayErrorCodeUtils {

    public static void handleSdkErrorCode(FragmentActivity fragmentActivity, int airPayErrorCode, AirPaySdkErrorListener airPaySdkErrorListener) {
        AirPayPaymentUtils.setCurrentSdkErrorCode(airPayErrorCode);
        // Region 1 is checked when settings report Thailand, and region 2 otherwise. The store
        // button in the install dialog uses the same split.
        boolean airPayInstalled = AirPayBase.isAirPayInstalled(fragmentActivity, FoodySettings.getDefaultInstance().isThailand() ? 1 : 2);

        // Code 101 opens the store dialog even when the app is installed.
        if (!airPayInstalled || airPayErrorCode == 101) {
            PaymentUtils.openAirPayStore(fragmentActivity, airPaySdkErrorListener, airPayErrorCode);
        } else {
            if (airPayErrorCode == AirPayConst.getRequestAccountLockedCode()) {
                DialogHelper2.showDialog(fragmentActivity,
                        AppUtils2.getString(R.string.TEXT_NOTICE),
                        AppUtils2.getString(R.string.txt_airpay_account_locked) + (AppConfig.getInstance().isDebuggable() ? "  " + airPayErrorCode : ""),
                        AppUtils2.getString(R.string.L_ACTION_CLOSE), (DialogInterface dialog, int which) -> {
                            // Resetting drops the transaction that was just filled in above. The
                            // next error then starts a fresh one with -100 defaults.
                            AirPayPaymentUtils.resetAccount();
                            dialog.dismiss();
                            if (airPaySdkErrorListener != null)
                                airPaySdkErrorListener.onAirPaySdkSomethingWrong(airPayErrorCode);
                        }, true);
            } else {
                if (airPaySdkErrorListener != null)
                    airPaySdkErrorListener.onAirPaySdkSomethingWrong(airPayErrorCode);
            }
        }
    }

    /**
     * A listener may be absent: each call in these files checks for null first.
     */
    public interface AirPaySdkErrorListener {
        void onAirPaySdkRequireUpdateApp(boolean isRequireUpdate);

        void onAirPaySdkSomethingWrong(int airPayErrorCode);
    }
}
