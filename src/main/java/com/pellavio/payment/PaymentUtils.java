/*
 * Entry points for starting an external wallet payment from any activity. openTopPayPayment hands
 * the order URL to the bridge activity and waits for a result. If that launch throws, it shows
 * either the install prompt or a generic retry message. openAirPayStore shows the install or
 * update bottom dialog.
 */
package com.pellavio.payment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.util.Log;

import com.pellavio.payment.airpay.AirPayErrorCodeUtils;
import com.pellavio.payment.airpay.AirPayInfoInstallDialog;
import com.pellavio.payment.airpay.AirPayPaymentBridgeActivity;
import com.pellavio.utils.AppUtils2;
import com.ixtefen.airpay.sdk.AirPayBase;
import com.ixtefen.airpay.sdk.helper.AirPayUtils;
import com.dalveren.android.log.impl.LogManager;

import dialog.DialogHelper2;

public class PaymentUtils {

    private static final String TAG = "PaymentUtils";

    public static void openAirPayStore(Activity activity, AirPayErrorCodeUtils.AirPaySdkErrorListener airPaySdkErrorListener, int airPayCode) {
        new AirPayInfoInstallDialog(activity, airPaySdkErrorListener, airPayCode).show();
    }

    /**
     * The outcome reaches the caller's onActivityResult under requestCode.
     */
    public static void openTopPayPayment(Activity activity, String orderUrl, String appPackageName, int requestCode) {
        try {
            AirPayPaymentBridgeActivity.startForResult(activity, orderUrl, appPackageName, requestCode);
        } catch (ActivityNotFoundException activityNotFoundException) {
            // The region is parsed from the order URL, so the install check matches the wallet
            // package that startPayment would target.
            if (!AirPayBase.isAirPayInstalled(activity, AirPayUtils.getAppRegion(orderUrl))) {
                // Code 100 makes the dialog use install wording. With a null listener, hiding the
                // dialog notifies nobody.
                openAirPayStore(activity, null, 100);
            }
        } catch (Exception e) {
            DialogHelper2.showMessage(activity, AppUtils2.getString(R.string.MSG_SOMETHING_WRONG_RETRY_LATER));
            LogManager.info(TAG, () -> Log.getStackTraceString(e));
        }
    }
}
