/*
 * Supplies device attributes used in request headers and signing: a screen density bucket,
 * manufacturer, model and a device id. getDeviceId prefers the advertising id from
 * AdvertisingIdManager. Otherwise it uses a unique id kept in TokenCache, generating and storing
 * one from build fields and the serial number on first use, so later calls return the same value.
 */
package com.pellavio.cloudservicev2.common;

import android.os.Build;
import android.text.TextUtils;

import app.cache.TokenCache;
import app.error2.ExceptionReporterHub;
import appconfig2.AppConfig;
import com.pellavio.utils.DeviceSerialUtils;

import java.util.UUID;

public final class DeviceInfo2 {
    /**
     * Cached after the first read from display metrics; a value of 0 or less means it has not been
     * read yet.
     */
    public static float density;
    public static String getDensityBucket() {
        if(density <= 0.0){
            density = AppConfig.getInstance().getApplication().getResources().getDisplayMetrics().density;
        }

        // For example, 2.625 maps to xhdpi and 3.5 maps to xxhdpi, while 0.75 falls through every
        // branch and returns an empty string.
        if(density >= 4.0){
            return "xxxhdpi";
        }else if(density>=3.0&&density<4.0){
            return "xxhdpi";
        }else if(density>=2.0){
            return "xhdpi";
        }else if(density>=1.5&&density<2.0){
            return "hdpi";
        }else if(density>=1.0&&density<1.5){
            return "mdpi";
        }
        return "";
    }

    public static String getDeviceId() {
        String advId = "";
        if(AdvertisingIdManager.getInstance() != null) {
            // getAdId can return null while a fetch is running; TextUtils.isEmpty below treats
            // null the same as empty.
            advId = AdvertisingIdManager.getInstance().getAdId();
        } else {
            // A missing manager is reported, and the method still goes on to the stored or
            // generated id.
            ExceptionReporterHub.INSTANCE.reportNonFatal(new Exception("AdvertisingUtils getInstance is null"),"");
        }
        if(TextUtils.isEmpty(advId)) {
            String uniqueID = TokenCache.getCurrentInstance().getUniqueId();
            if (TextUtils.isEmpty(uniqueID)) {
                uniqueID =  generateDeviceId();
                TokenCache.getCurrentInstance().setUniqueId(uniqueID);
            }
            return uniqueID;
        } else {
            return advId;
        }
    }

    public static String getUDID() {
        return getDeviceId();
    }

    /**
     * The UUID takes its high 64 bits from the hashCode of the joined build fields and its low 64
     * bits from the serial's hashCode, each int sign-extended to a long, so the same fields and
     * serial always give the same id.
     */
    public static String generateDeviceId(){
        String uniqueID = Build.BOARD +
                Build.BRAND +
                Build.CPU_ABI +
                Build.DEVICE +
                Build.DISPLAY +
                Build.HOST +
                Build.ID +
                Build.MANUFACTURER +
                Build.MODEL +
                Build.PRODUCT +
                Build.TAGS +
                Build.TYPE +
                Build.USER;
        String serial;
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Build.getSerial can throw SecurityException when the permission is missing; the
                // catch below then uses DeviceSerialUtils.
                serial = Build.getSerial();
            }
            else {
                // Before API 26 the SERIAL field is read through reflection.
                serial = android.os.Build.class.getField("SERIAL").get(null).toString();
            }
            // An empty serial or one equal to "unknown" in any case also falls back to
            // DeviceSerialUtils.
            if(TextUtils.isEmpty(serial) || serial.equalsIgnoreCase("unknown")) {
                serial = DeviceSerialUtils.getSerialNumber();
            }
        } catch (Exception e) {
            serial = DeviceSerialUtils.getSerialNumber();

        }
        UUID deviceUuid = new UUID(uniqueID.hashCode(), serial.hashCode());
        return deviceUuid.toString();
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
