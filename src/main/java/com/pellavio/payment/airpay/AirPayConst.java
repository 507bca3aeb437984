/*
 * Shared intent-extra keys and numeric result codes for the wallet payment flow.
 */
package com.pellavio.payment.airpay;

public class AirPayConst {

    public static final String EXTRA_AIRPAY_USER_ID = "extra_airpay_user_id";

    public static final String EXTRA_AIRPAY_REQUEST_TIME = "extra_airpay_request_time";

    public static final String EXTRA_AIRPAY_SIGNATURE = "extra_airpay_signature";

    public static final String EXTRA_AIRPAY_PARTNER_ID = "extra_airpay_partner_id";

    public static final String EXTRA_AIRPAY_ORDERID = "extra_airpay_orderid";

    /**
     * The bridge activity also puts an int under this same key when it returns its result.
     */
    public static final String EXTRA_AIRPAY_PAYMENT_APP_PACKAGE_NAME = "extra_airpay_landing_payment_app_package_name";

    public static final String EXTRA_AIRPAY_LANDING_URL_PAYMENT = "extra_airpay_landing_url_payment";
    public static final String EXTRA_AIRPAY_PAYMENT_RESULT_CODE = "extra_airpay_landing_url_payment_result";


    /**
     * A new transaction starts both of its error codes at -100, until a real code is recorded.
     */
    public static int getDefaultErrorCode() {
        return -100;
    }

    /**
     * 100 is also what startPayment returns when the wallet app is not installed. It is the only
     * code that gives the install dialog install wording rather than update wording.
     */
    public static int getRequestAccountLinkNotFoundCode() {
        return 100;
    }

    public static int getRequestPartnerNotFoundCode() {
        return 104;
    }

    public static int getRequestOTPRetryCode() {
        return 305;
    }

    public static int getRequestOTPExpiredCode() {
        return 306;
    }

    public static int getRequestOTPLimitCode() {
        return 307;
    }

    public static int getLinkWalletOutDateCode() {
        return 301;
    }

    /**
     * 314 makes handleSdkErrorCode show a locked-account notice. Its close button clears the
     * stored transaction.
     */
    public static int getRequestAccountLockedCode() {
        return 314;
    }

    public static int getRequestErrorAuthenticationCode() {
        return -2;
    }

}
