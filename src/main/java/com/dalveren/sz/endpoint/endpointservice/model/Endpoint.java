/*
 * Chooses image download domains from the app region, keeping the last known region in a static
 * cache that is stored and restored through CountryStore on the SDK executor. Each construction
 * runs the region lookup. With no region, the cache decides the domain, so loadAppCountry must
 * have finished, or an earlier construction must have found a region, for that fallback to apply.
 */
package com.dalveren.sz.endpoint.endpointservice.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Arrays;

import countrystore.CountryStore;

import com.google.gson.annotations.SerializedName;

import app.device.MmsSdkUtils;

import app.device.MmsLog;

@Deprecated
@Keep
public class Endpoint implements Serializable {
    private static final String TAG = "Endpoint";

    public static final String DEFAULT_DOMAIN = "mms.img.susercontent.com";
    public static final String DEFAULT_FORMAT_DOMAIN = "down-%s.img.susercontent.com";

    public String default_suffix = "";
    public String extend_suffix = "";
    public boolean disable = false;
    /**
     * Volatile so that a value written by the executor task in loadAppCountry becomes visible to
     * constructors on other threads.
     */
    private static volatile String sAppCountry;

    @SerializedName("domains")
    public String[] domains = new String[]{DEFAULT_DOMAIN};

    public Endpoint() {
        String appCountry = MmsSdkUtils.getRegion();
        if (!TextUtils.isEmpty(appCountry)) {
            // For region SG the pattern's %s becomes sg, giving a single-entry array.
            domains = new String[]{String.format(DEFAULT_FORMAT_DOMAIN, appCountry.toLowerCase())};
            // Only the first region found is saved and cached; a later, different region still
            // changes this instance's domains but leaves the cache alone.
            if (TextUtils.isEmpty(sAppCountry)) {
                saveAppCountry(appCountry);
                sAppCountry = appCountry;
            }
        } else {
            MmsLog.logErrorWithThrowable(TAG, "Endpoint init", new Exception("Endpoint getAppCountry error"));
            if (!TextUtils.isEmpty(sAppCountry)) {
                domains = new String[]{String.format(DEFAULT_FORMAT_DOMAIN, sAppCountry.toLowerCase())};
            }
        }
    }

    @Override
    public String toString() {
        return "Endpoint{" +
                "default_suffix='" + default_suffix + '\'' +
                ", extend_suffix='" + extend_suffix + '\'' +
                ", disable=" + disable +
                ", domains=" + Arrays.toString(domains) +
                '}';
    }

    private static void saveAppCountry(String country) {
        MmsSdkUtils.getExecutorService().submit(() -> CountryStore.save(country));
    }

    /**
     * Runs asynchronously, so constructors called before the task completes still see the previous
     * cache value.
     */
    public static void loadAppCountry() {
        MmsSdkUtils.getExecutorService().submit(() -> {
            sAppCountry = CountryStore.load();
            MmsLog.logInfo(TAG, "loadAppCountry, country = " + sAppCountry);
        });
    }

}
