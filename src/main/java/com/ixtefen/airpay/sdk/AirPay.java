/*
 * A process-wide entry point built on AirPayBase: a lazily created singleton that carries the app
 * id and name, a static switch that picks the test or live host, and a payment start that fixes
 * the minimum version. Call init before anything calls getInstance. Whichever runs first creates
 * the instance, and the other then has no effect on it.
 */
package com.ixtefen.airpay.sdk;

import android.app.Activity;

import com.ixtefen.airpay.sdk.common.APCommonConst;
import com.ixtefen.airpay.sdk.common.APExtraData;
import com.ixtefen.airpay.sdk.common.AirPayRequest;

public final class AirPay extends AirPayBase {
    /**
     * The field is volatile so that the double-checked locking in getInstance and init cannot
     * publish a partly built instance to another thread.
     */
    private volatile static AirPay singleton = null;
    public static int envType;
    public static final int ENV_LIVE = 0;
    public static final int ENV_TEST = 1;
    private final static String VAL_DEFAULT_APP_NAME = "";
    private final static int VAL_DEFAULT_APP_ID = -1;

    public static AirPay getInstance() {
        if (singleton == null) {
            synchronized (AirPay.class) {
                if (singleton == null) {
                    singleton = new AirPay(VAL_DEFAULT_APP_ID, VAL_DEFAULT_APP_NAME);
                }
            }
        }
        return singleton;
    }

    public static void init(int appId, String appName) {
        if (singleton == null) {
            synchronized (AirPay.class) {
                if (singleton == null) {
                    singleton = new AirPay(appId, appName);
                }
            }
        }
    }

    public int startPayment(Activity activity, String url, String callbackActivity, AirPayRequest request) {
        // The base class serialises this APExtraData into the launch intent and also asks it for
        // the minimum version to check.
        return super.startPayment(activity, url, callbackActivity, request, new APExtraData(2, MIN_AIRPAY_VERSION));
    }

    @SuppressWarnings("SameParameterValue")
    private AirPay(int appId, String appName) {
        super(appId, appName);
    }

    public static void setEnv(int env) {
        envType = env;
    }

    public static void setSandboxMode(APCommonConst.APEnvironment environment) {
        APConst.setSandboxMode(environment);
    }

    public static String getHost() {
        // Only ENV_TEST (1) selects the test host. The default 0 and any other value fall back to
        // the live host.
        return (envType == ENV_TEST) ? APConst.TEST_HOST : APConst.LIVE_HOST;
    }
}
