/*
 * A process-wide holder for the SDK app id and merchant id. init or the setters overwrite them.
 */
package com.pellavio.payment.airpay;

import appconfig2.AppConfig;

public class AirPaySettings {

    private static int appId = 10001;

    private static int merchantId = -1;

    public static int getMerchantId() {
        int merchantId = AirPaySettings.merchantId;
        // -1 means unset. The getter then returns 210005 in test config or 310005 otherwise,
        // without storing it, so a later setter still takes effect.
        if (merchantId == -1) {
            if (AppConfig.getInstance().isTest()) {
                merchantId = 210005;
            } else {
                merchantId = 310005;
            }
        }
        return merchantId;
    }

    public static void init(int appId, int merchantId) {
        AirPaySettings.appId = appId;
        AirPaySettings.merchantId = merchantId;
    }

    public static int getAppId() {
        return appId;
    }

    public static void setAppId(int appId) {
        AirPaySettings.appId = appId;
    }

    public static void setMerchantId(int merchantId) {
        AirPaySettings.merchantId = merchantId;
    }
}
