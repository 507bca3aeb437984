/*
 * Holds the constants shared by the SDK for its intent exchange with the payment app: extra keys,
 * request codes, status and order codes, region codes, target package and activity names, and the
 * JSON keys of the extra-data payload. AirPayUtils.parseResult reads keys from INTENT_KEY, and
 * AirPayErrorMessageDisplayHelper switches on MERCHANT_REDIRECT_STATUS. A value here must
 * therefore match what the other side of the intent writes. The nested interfaces let callers
 * import only the group they need.
 */
package com.ixtefen.airpay.sdk.common;

public class APCommonConst {
    public enum APEnvironment {
        PRODUCTION,
        TEST
    }

    /**
     * Both request codes are written in hex: 0x1007 is 4103 and 0x1101 is 4353 in decimal.
     */
    public static Integer DEFAULT_ACTIVITY_LAUNCH_REQUEST_CODE = 0x1007;
    public static int DEFAULT_REQUEST_CODE = 0x1101;

    public static final String APPLICATION_SOURCE_PROPERTY = "com.ixtefen.airpay.sdk.ApplicationSourceId";

    public static final String APPLICATION_ID_PROPERTY = "com.ixtefen.airpay.sdk.applicationId";

    public static class PLATFORM {
        public static final Integer IOS = 1;
        public static final Integer ANDROID = 2;
    }

    public interface MERCHANT_REDIRECT_COMPONENT {
        String REQUEST_TIME = "request_time";
        String DEVICE_ID = "device_id";
        String APP_ID = "app_id";
        String MERCHANT_USER_ACCOUNT_ID = "merchant_user_account_id";
        String SIGNATURE = "signature";
    }

    /**
     * AirPayErrorMessageDisplayHelper gives its own message only for ERROR_PASSCODE_NOT_MATCH,
     * ERROR_BANK_OTP_LIMITED and ERROR_NO_INTERNET_CONNECTION; every other non-zero code here gets
     * the unknown-error text, including the cancel and link codes.
     */
    public interface MERCHANT_REDIRECT_STATUS {
        int SUCCESS = 0;
        int AIRPAY_REQUEST_CANCEL = 104;
        int AIRPAY_LINK_FAILS = 105;
        int AIRPAY_LINK_SUCCESS = 106;
        int ERROR_PASSCODE_NOT_MATCH = 200;
        int ERROR_OTP_REQUIRE_REDIRECT = 178;
        int ERROR_BANK_OTP_LIMITED = 307;
        int ERROR_NO_INTERNET_CONNECTION = 10000;
        int ERROR_UNKNOWN = 10001;

        /**
         * Shares the value 104 with AIRPAY_REQUEST_CANCEL, so a switch cannot list both as
         * separate cases.
         */
        int AIRPAY_ACTION_CANCEL = 104;
    }

    public interface SDK_REDIRECT_TYPE {
        String SDK_LINK = "SDK_LINK";
        String SDK_PAYMENT = "SDK_PAYMENT";
    }

    /**
     * parseResult reads AIRPAY_REQUEST, AIRPAY_ORDER_STATUS and AIRPAY_MERCHANT_ORDER_ID from the
     * reply intent, so renaming those strings breaks result parsing unless the sender changes too.
     */
    public interface INTENT_KEY {
        String AIRPAY_APP_NAME = "app_name";
        String AIRPAY_MERCHANT_ORDER_ID = "air_pay_merchant_order_id";
        String AIRPAY_REQUEST = "airpay_request";
        String AIRPAY_ORDER_STATUS = "order_staus";
        String AIRPAY_ORDER_SOURCE = "order_source";
        String AIRPAY_LANDING_URL = "landing_url";
        String AIRPAY_EXTRA_DATA = "air_sdk_extra_data";
        String AIRPAY_APP_CALLBACK_ACTIVITY = "airpay_callback_activity";
        String AIRPAY_PAYMENT_START_TIME = "payment_start_time";
        String AIRPAY_REDIRECT_TYPE = "airpay_redirect_type";
        String AIRPAY_REDIRECT_DATA = "airpay_redirect_data";

        String AIRPAY_APP_PACKAGE_NAME = "air_third_app_package_name";
        String AIRPAY_SDK_LINK_STATUS = "airpay_sdk_link_status";
    }

    public interface INTENT_VALUE {
        int THIRD_PARTY_APP = 0X02;
    }

    /**
     * Codes fall into ranges: 0–1 for the launch, 100–103 for launch failures, 10–13 for item
     * details, 20–23 for payment results and 50 for payment at a counter.
     */
    public interface ORDER_STATUS {
        int UNKNOWN = 0;
        int AIRPAY_START_SUCCESS = 1;
        int AIRPAY_APP_NOT_INSTALLED = 100;
        int AIRPAY_APP_VERSION_TOO_LOW = 101;
        int AIRPAY_SDK_VERSION_TOO_LOW = 102;
        int AIRPAY_APP_SIGNATURE_INVALID = 103;

        int ITEM_DETAILS_RETRIEVE_AND_DISPLAYED = 10;
        int ITEM_DETAILS_NOT_RETRIEVED = 11;
        int ITEM_DETAILS_HAS_EXPIRED = 12;
        int ITEM_DETAILS_WAS_NOT_FOUND = 13;


        int PAYMENT_SUCCESS = 20;
        int PAYMENT_STARTED_BUT_FAILED = 21;
        int PAYMENT_STARTED_BUT_TRANSACTION_PROCESSING = 22;
        int PAYMENT_STARTED_BUT_STATUS_UNKNOWN = 23;

        int PAYMENT_STARTED_BUT_PENDING_PAYMENT_AT_COUNTER = 50;
    }

    public interface SDK_EXTRA_DATA {
        String EXTRA_DATA_SDK_VERSION = "ed_sdk_version";
        String EXTRA_DATA_MIN_VERSION = "ed_min_version";
    }

    public interface EXTRA_DATA_DEFAULT {
        int DEFAULT_MIN_VERSION = 0;
    }

    public interface DEFAULT_NUM {
        String DEFAULT_ORDER_ID = "";
        int VERSION_DEFAULT = 0;
    }

    /**
     * getAppRegion derives these from a payment URL's host, and openStore(Context, int) uses them
     * to pick the package to show.
     */
    public interface APP_REGION {
        int REGION_UNKNOWN = 0;
        int REGION_TH = 1;
        int REGION_VN = 2;
    }

    public interface APP_PACKAGE_NAME {
        String AIRPAY_VN_PACKAGE_NAME = "com.beeasy.toppay";
        String AIRPAY_TH_PACKAGE_NAME = "com.beeasy.airpay";
    }

    public static final String AIRPAY_PACKAGE_NAME_INTERNAL = "com.beeasy.airpay.internal";
    public static final String AIRPAY_PACKAGE_NAME = "com.beeasy.airpay";
    public static final String AIRPAY_SPLASH_ACTIVITY = "com.ixtefen.beepay.activity.boarding.BPSplashActivity";
    public static final String AIRPAY_PAYMENT_ACTIVITY_NAME = "com.ixtefen.beepay.activity.paymentchannel.BPExternalRedirectChooseChannelActivity";

    public static boolean VERIFY_SIGNATURE = false;

    public static final String BUNDLE_REQUEST_KEY = "request_extra";
}
