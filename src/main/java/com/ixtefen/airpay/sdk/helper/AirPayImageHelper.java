/*
 * Lazily created singleton that exposes loadImage, which takes an ImageView and an image URL.
 */
package com.ixtefen.airpay.sdk.helper;

import android.widget.ImageView;

public class AirPayImageHelper {
    private static volatile AirPayImageHelper __instance;

    /**
     * Uses double-checked locking. The volatile field lets threads skip the lock once the instance
     * is set, and the second null check inside the lock stops two threads from each creating an
     * instance.
     */
    public static AirPayImageHelper getInstance() {
        if (__instance == null) {
            synchronized (AirPayImageHelper.class) {
                if (__instance == null) {
                    __instance = new AirPayImageHelper();
                }
            }
        }
        return __instance;
    }

    private AirPayImageHelper() {
    }

    public void loadImage(ImageView imageView, String url) {

    }
}
