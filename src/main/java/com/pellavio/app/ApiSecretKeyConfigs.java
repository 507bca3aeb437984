/*
 * Exposes secret strings held in the native library "keys", where each secret has a live getter
 * and a demo getter, and picks between them using the global AppConfig environment flags. The
 * static block loads the library before any method of the class can run, and if loading fails the
 * class cannot be initialized. getAppKey supplies the HMAC key used by HmacSigner, while the other
 * two helpers choose their variant from isLive alone.
 */
package com.pellavio.app;

import appconfig2.AppConfig;

public class ApiSecretKeyConfigs {

    static {
        // On Android this resolves to the platform file libkeys.so; a missing library throws
        // UnsatisfiedLinkError while the class initializes.
        System.loadLibrary("keys");
    }

    /**
     * Every native getter is bound through JNI to a function in the loaded library, and nothing on
     * the Java side checks the strings they return.
     */
    public static native String getNativeKey1();

    public static native String getNativeKey1Demo();

    public static native String getNativeKey2();

    public static native String getNativeKey2Demo();

    public static native String getNativeKey3();

    public static native String getNativeKey3Demo();

    public static native String getNativeKey4();

    public static native String getNativeKey4Demo();

    public static native String getNativeKey5();

    public static native String getNativeKey5Demo();

    public static native String getNativeKey6();

    public static native String getNativeKey6Demo();

    public static native String getNativeKey7();

    public static native String getNativeKey7Demo();

    public static native String getNativeKey7Foody();

    public static native String getNativeKey7FoodyDemo();

    public static native String getNativeKeyFoodyPython();

    public static native String getNativeKeyFoodyPythonDemo();

    public static native String getNativeKey7Now();

    public static native String getNativeKey7NowDemo();

    public static native String getNativeKey7TableNow();

    public static native String getNativeKey7TableNowDemo();

    public static native String getNativeKeyNowPython();

    public static native String getNativeKeyNowPythonDemo();

    public static native String getNativeKeyShopeeFood();

    public static native String getNativeKeyShopeeFoodDemo();

    public static native String getNativeSaltShopeeFood();

    public static native String getNativeSaltShopeeFoodDemo();

    public static native String getKeyStore();

    /**
     * Returns the live key only when AppConfig exists, appId is 1004 and the build is neither test
     * nor QA; every other case returns the demo key, including a null AppConfig or another appId
     * such as 1003. When AppConfig exists, a null appId throws NullPointerException while unboxing
     * for the comparison.
     */
    public static String getAppKey(Integer appId) {
        if (AppConfig.getInstance() != null && appId == 1004) {
            if (!AppConfig.getInstance().isTest() && !AppConfig.getInstance().isQA()) {
                return ApiSecretKeyConfigs.getNativeKeyNowPython();
            }
            return ApiSecretKeyConfigs.getNativeKeyNowPythonDemo();
        }

        return ApiSecretKeyConfigs.getNativeKeyNowPythonDemo();
    }

    public static String getShopeeFoodKey() {
        String ret = "";
        // The choice rests on isLive only, not on the test or QA flags, and AppConfig must already
        // exist because there is no null check. The empty initial value is always overwritten.
        if (AppConfig.getInstance().isLive()) {
            ret = ApiSecretKeyConfigs.getNativeKeyShopeeFood();
        } else {
            ret = ApiSecretKeyConfigs.getNativeKeyShopeeFoodDemo();
        }
        return ret;
    }

    public static String getShopeeFoodSalt() {
        String ret = "";
        // Uses the same isLive rule as the key getter above, so the key and salt always come from
        // the same live or demo pair.
        if (AppConfig.getInstance().isLive()) {
            ret = ApiSecretKeyConfigs.getNativeSaltShopeeFood();
        } else {
            ret = ApiSecretKeyConfigs.getNativeSaltShopeeFoodDemo();
        }
        return ret;
    }

}
