/*
 * Static helpers used by the networking layer: a calendar in the current country's time zone,
 * string resources looked up by name, a User-Agent string built from app and device data, and a
 * connectivity check. Each one reads global state from AppConfig or CityManager rather than taking
 * parameters, so those singletons must be set up first.
 */
package com.pellavio.cloudservicev2.common;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.pellavio.common.model.Country;
import com.ice.restring.Restring;
import com.dalveren.android.log.impl.LogManager;

import java.util.Calendar;
import java.util.TimeZone;

import emulator.EmulatorDetector;
import http.CityManager;
import appconfig2.AppConfig;

public class CommonUtils {

    public static Calendar getCountryCalendar() {
        Country country = CityManager.getInstance().getCurrentCountry();

        // With no current country, the calendar falls back to a fixed GMT+07:00 zone.
        TimeZone timezone = country != null ? country.getTimeZone() : TimeZone.getTimeZone("GMT+07:00");
        return Calendar.getInstance(timezone);
    }

    public static String getStringResourceByName(Context context, String aString) {
        try {
            String packageName = context.getPackageName();
            // getIdentifier returns 0 for an unknown name, so the lookup is skipped and the method
            // returns an empty string; any exception also gives an empty string.
            int resId = context.getResources().getIdentifier(aString, "string", packageName);
            if (resId > 0) {
                return Restring.a().b(resId);
            }
        }catch (Exception ignore){}
        return "";
    }

    public static String getUserAgent() {
        String appname = AppConfig.getInstance().getAppName();
        String baseversionname = AppConfig.getInstance().getBaseVersionName();

        String manufacturer = DeviceInfo2.getManufacturer();
        String model = DeviceInfo2.getModel();
        String osVersion = Build.VERSION.RELEASE;
        String OS = "Android";

        // If emulator detection throws, the error is logged and OS stays "Android".
        try {
            boolean isEmulator = EmulatorDetector.isEmulator();
            if (isEmulator) {
                OS = "Android_Emulator";
            }
        } catch (Exception e) {
            LogManager.info("CommonUtils", () -> CommonUtils.getStackTrace(e));
        }

        // Produces text such as "Name/1.2 (Maker Model; Android 13; density xxhdpi)".
        return String.format("%s/%s (%s %s; %s %s; density %s)",
                appname, baseversionname,
                manufacturer, model,
                OS, osVersion,
                DeviceInfo2.getDensityBucket());
    }

    public static boolean isNetworkConnected() {
        Application application = AppConfig.getInstance().getApplication();
        // A missing application gives false rather than throwing.
        if (application == null) return false;

        ConnectivityManager conectivtyManager = (ConnectivityManager) AppConfig.getInstance().getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conectivtyManager == null) return false;

        NetworkInfo info = conectivtyManager.getActiveNetworkInfo();
        // Counts as connected only when there is an active network and it reports itself
        // connected.
        return (conectivtyManager.getActiveNetworkInfo() != null
                && info != null
                && info.isConnected());
    }

    public static String getStackTrace(Exception e) {
        return Log.getStackTraceString(e);
    }
}
