/*
 * Reads the system display metrics once, at class load, into static fields and exposes them
 * through one eagerly built instance. The getters and the dp, px and sp converters read only these
 * cached values, so later display or font-scale changes are not seen.
 */
package com.ixtefen.android.appkit.tools;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.ixtefen.android.appkit.logging.BBAppLogger;

public class BBDipPixelConvert {

    /**
     * Built during static initialization, before the fields below; the constructor is their only
     * writer, so giving any of them an initializer would overwrite its values, since static
     * initializers run in textual order.
     */
    private static BBDipPixelConvert __instance = new BBDipPixelConvert();

    private static float SCREEN_DENSITY;
    private static int SCREEN_PIXEL_DENSITY;
    private static int DENSITY_DPI;
    private static String DENSITY_NAME;
    private static float FONT_SCALE_RATE;

    private BBDipPixelConvert() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        SCREEN_DENSITY = metrics.density;
        // For example, densityDpi 480 and density 3.0 give 160 + 0.5, cast down to 160.
        SCREEN_PIXEL_DENSITY = (int) (metrics.densityDpi/SCREEN_DENSITY + 0.5f );
        FONT_SCALE_RATE = metrics.scaledDensity;

        DENSITY_DPI = metrics.densityDpi;

        switch(DENSITY_DPI) {
            case DisplayMetrics.DENSITY_LOW:
                DENSITY_NAME = "ldpi";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                DENSITY_NAME = "mdpi";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                DENSITY_NAME = "hdpi";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                DENSITY_NAME = "xhdpi";
                break;
            default:
                // Any unlisted value above 320 is named xxhdpi; unlisted values at or below it
                // fall to hdpi.
                if(DENSITY_DPI > DisplayMetrics.DENSITY_XHIGH) {
                    DENSITY_NAME = "xxhdpi";
                } else {
                    DENSITY_NAME = "hdpi";
                }
                break;
        }

        BBAppLogger.i("Display info:%s :%d ", metrics.toString(), metrics.densityDpi);
    }

    public static BBDipPixelConvert getInstance() {
        return __instance;
    }

    public float getScreenDensity() {
        return SCREEN_DENSITY;
    }

    public int getScaleDipDensity() {
        return SCREEN_PIXEL_DENSITY;
    }

    /**
     * 根据手机的分辨率从 dp(dip) 的单位 转成为 px(像素)
     */
    public int convertDip2Px(int dipValue){
        // Adding 0.5 before the int cast rounds a positive result to nearest, e.g. 10 dp at
        // density 2.75 is 27.5, giving 28.
        return (int)(dipValue*SCREEN_DENSITY + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp(dip)
     */
    public int convertPx2Dip(float pxValue){
        return (int)( pxValue / SCREEN_DENSITY + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public int convertPx2SP(float pxValue) {
        // Unlike the dip conversions this truncates without rounding, e.g. 31 px at scaled density
        // 2.0 gives 15.
        return (int)(pxValue / FONT_SCALE_RATE);
    }

    public float convertSP2Px(float spValue) {
        return (spValue * FONT_SCALE_RATE);
    }

    public int getDensityDpi() {
        return DENSITY_DPI;
    }

    public String getDensityName() {
        return DENSITY_NAME;
    }
}
