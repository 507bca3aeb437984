/*
 * Turns a MERCHANT_REDIRECT_STATUS code into a localized message. The text comes from the SDK's
 * string resources, read through the given Context.
 */
package com.ixtefen.airpay.sdk.helper;

import android.content.Context;

import com.ixtefen.airpay.sdk.R;
import com.ixtefen.airpay.sdk.common.APCommonConst.MERCHANT_REDIRECT_STATUS;

public class AirPayErrorMessageDisplayHelper {
    public static String getErrorMsg(Context context, int ErrorCode) {
        // Code 0 (SUCCESS) yields an empty string rather than a message. Any code not matched
        // below, such as the cancel or link codes, falls to the generic unknown-error text.
        if (ErrorCode == 0) {
            return "";
        } else {
            switch (ErrorCode) {
                case MERCHANT_REDIRECT_STATUS.ERROR_PASSCODE_NOT_MATCH:
                    return context.getResources().getString(R.string.airpay_label_payment_password_verify_fail_title);
                case MERCHANT_REDIRECT_STATUS.ERROR_BANK_OTP_LIMITED:
                    return context.getResources().getString(R.string.airpay_error_otp_limit_exceeded);
                case MERCHANT_REDIRECT_STATUS.ERROR_NO_INTERNET_CONNECTION:
                    return context.getResources().getString(R.string.airpay_network_unavailable);
                default:
                    return context.getResources().getString(R.string.airpay_error_unknow);
            }
        }
    }
}
