/*
 * Static configuration shared across the SDK: logging flags, the environment selector, the two
 * host roots that AirPay.getHost chooses between, the relative endpoint paths, and the version
 * whitelist read by AirPayBase.isAirPayVersionSupported. Every member is static, so each setter
 * changes the state for every caller in the process.
 */
package com.ixtefen.airpay.sdk;

import com.ixtefen.airpay.sdk.common.APCommonConst;

public class APConst {
    public static boolean RELEASE_VERSION = true;
    public static boolean NO_LOG = false;
    private static APCommonConst.APEnvironment sandboxMode = APCommonConst.APEnvironment.PRODUCTION;

    public static APCommonConst.APEnvironment getEnvironment() {
        return APCommonConst.APEnvironment.PRODUCTION;
    }

    public static void setSandboxMode(APCommonConst.APEnvironment mode) {
        sandboxMode = mode;
    }

    public static void setDebugMode(boolean debug) {
        NO_LOG = debug;
    }

    public static final String LIVE_HOST = "https://api.paygate.example";
    public static final String TEST_HOST = "https://api-test.paygate.example";

    public static final String GET_AUTH_METHOD = "/airpay_payment_gateway/sdk/get_auth_method";
    public static final String PAYMENT_AUTH_TOKENIZE = "/airpay_payment_gateway/sdk/payment_auth_tokenize";
    public static final String PASSCODE_TOKENIZE = "/airpay_payment_gateway/sdk/payment_passcode_tokenize";
    public static final String GET_PAYMENT_OPTION = "/airpay_payment_gateway/sdk/get_payment_options";
    public static final String CHANGE_PAYMENT_OPTION = "/airpay_payment_gateway/sdk/change_payment_option";
    public static final String GET_LINK_TOKEN = "/airpay_payment_gateway/get_link_token";

    /**
     * These version codes are accepted even when they are below the minimum. While the list is
     * empty, only the minimum-version test can pass.
     */
    public static final int[] AIRPAY_VERSION_WHITELIST = {
    };
}
