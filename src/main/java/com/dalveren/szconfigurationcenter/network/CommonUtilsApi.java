/*
 * Static helpers for the configuration module. Most read app, user and device details through
 * DialogManager2's SDK registry and fall back to "", 0 or ENV_LIVE when the registry, module or
 * data is absent. getConfigUrl combines these values into the configuration host. writeFileText
 * and readFileText are small text-file helpers that print exceptions instead of throwing them.
 */
package com.dalveren.szconfigurationcenter.network;

import android.text.TextUtils;

import com.dalveren.sdk.modules.SDKRegistry;
import com.dalveren.sdk.modules.app.application.ApplicationData;
import com.dalveren.sdk.modules.app.application.ApplicationModule;
import com.dalveren.sdk.modules.app.userinfo.UserInfoModule;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;

import urlconfig.ConfigUrlHelper;

import sdkholder.DialogManager2;

public class CommonUtilsApi {
    private final static String TAG = "CommonUtilsApi";

    //config url
    public final static String BASE_CONFIG_URL_PREFIX = "talrizo";
    public final static String BASE_CONFIG_URL_SUFFIX = "vendor";
    public final static String BASE_LIVE_CONFIG_URL = "https://" + BASE_CONFIG_URL_PREFIX + ".vendor.example";
    public final static String BASE_UAT_CONFIG_URL = "https://" + BASE_CONFIG_URL_PREFIX + ".uat.vendor.example";
    public final static String BASE_TEST_CONFIG_URL = "https://" + BASE_CONFIG_URL_PREFIX + ".test.vendor.example";
    public final static String BASE_STAGING_CONFIG_URL = "https://" + BASE_CONFIG_URL_PREFIX + ".staging.vendor.example";

    //Country
    public final static String COUNTRY_ID = "ID";
    public final static String COUNTRY_MY = "MY";
    public final static String COUNTRY_SG = "SG";
    public final static String COUNTRY_PH = "PH";
    public final static String COUNTRY_TH = "TH";
    public final static String COUNTRY_VN = "VN";
    public final static String COUNTRY_BR = "BR";
    public final static String COUNTRY_TW = "TW";
    public final static String COUNTRY_HK = "HK";
    public final static String COUNTRY_MM = "MM";
    public final static String COUNTRY_IR = "IR";

    //env
    public final static String ENV_LIVE = "live";
    public final static String ENV_UAT = "uat";
    public final static String ENV_TEST = "test";
    public final static String ENV_STAGING = "staging";

    /**
     * A fixed value, sent as support_sdk in the configuration request.
     */
    public static String getSupportSdk() {
        return "0,1";
    }

    /**
     * Returns null when the registry, its application module or the module's data is missing, so
     * every caller below checks for null.
     */
    public static ApplicationData getApplicationData() {
        SDKRegistry registry = DialogManager2.getRegistry();
        if (registry != null) {
            ApplicationModule module = registry.getApplication();
            if (module != null) {
                return module.getApplicationData();
            }
        }
        return null;
    }


    public static String getAppVersion() {
        ApplicationData data = getApplicationData();
        if (data != null) {
            return data.getVersion();
        } else {
            return "";
        }
    }

    /**
     * The country value is read but not used in the result.
     */
    public static String getConfigUrl() {
        // getCurrentEnvironment never returns an empty string, because getEnvironment substitutes
        // ENV_LIVE, so env is always set here.
        String env = getCurrentEnvironment();
        if (TextUtils.isEmpty(env)) {

        }
        String country = getCountry();
        String baseUrl;
        ApplicationData applicationData = getApplicationData();
        // With a custom host, only the prefix is passed to buildUrl. Otherwise the environment is
        // added: env "uat" gives buildUrl("talrizo.uat").
        if (applicationData != null && !TextUtils.isEmpty(applicationData.getCustomHost())) {
            baseUrl = ConfigUrlHelper.buildUrl(BASE_CONFIG_URL_PREFIX);
        } else {
            baseUrl = ConfigUrlHelper.buildUrl(BASE_CONFIG_URL_PREFIX + "." + env);
        }
        return baseUrl;
    }

    public static String getDeviceId() {
        ApplicationData data = getApplicationData();
        if (data != null) {
            return data.deviceId;
        } else {
            return "";
        }
    }

    public static String getOsVersion() {
        ApplicationData data = getApplicationData();
        if (data != null) {
            return data.osVersion;
        } else {
            return "";
        }
    }

    public static String getDeviceModel() {
        ApplicationData data = getApplicationData();
        if (data != null) {
            return data.getDeviceModel();
        } else {
            return "";
        }
    }

    /**
     * Returns 0 when the registry, user module or user info is missing; callers use 0 as if it
     * were a real id.
     */
    public static long getUserId() {
        SDKRegistry registry = DialogManager2.getRegistry();
        if (registry != null && registry.getUserInfo() != null) {
            UserInfoModule module = registry.getUserInfo();
            if(module.getUserInfo() != null) {
                return module.getUserInfo().getUserId();
            }
        }
        return 0;
    }

    public static String getCurrentEnvironment() {
        return getEnvironment();
    }

    /**
     * Unlike getEnvironment, this returns data.getEnvironment() unchanged, even when it is null or
     * empty. ENV_LIVE is returned only when the registry or its data is missing.
     */
    public static String getEnvironmentSuffix() {
        SDKRegistry registry = DialogManager2.getRegistry();
        if (registry != null && registry.getApplication() != null) {
            ApplicationModule module = registry.getApplication();
            if (module != null) {
                ApplicationData data = module.getApplicationData();
                if (data != null) {
                    return data.getEnvironment();
                }
            }
        }
        return ENV_LIVE;
    }

    /**
     * Returns "" when any registry level is missing; otherwise the region value is returned as
     * stored.
     */
    public static String getCountry() {

        SDKRegistry registry = DialogManager2.getRegistry();
        if (registry == null || registry.getApplication() == null) {
            return "";
        }

        ApplicationModule module = registry.getApplication();
        if (module != null) {
            ApplicationData data = module.getApplicationData();
            if (data != null) {
                return data.getRegion();
            }
        }
        return "";
    }

    public static String getEnvironment() {
        ApplicationData data = getApplicationData();
        String env = ENV_LIVE;
        if (data != null) {
            env = data.getEnvironment();
        }
        // Null or empty values from the data also become ENV_LIVE. Example: stored "" gives
        // "live", while stored "test" gives "test".
        if (!TextUtils.isEmpty(env)) {
            return env;
        } else {
            return ENV_LIVE;
        }
    }

    /**
     * Replaces any existing file, creating missing parent directories first. FileWriter encodes
     * with the platform default charset.
     */
    public static void writeFileText(String path, String text) {
        FileWriter writer = null;
        try {
            File fRateInfo = new File(path);
            File tmpFile = fRateInfo.getParentFile();
            // A path with no parent directory makes getParentFile() return null. The resulting
            // exception is caught below and nothing is written.
            if (!tmpFile.exists()) {
                tmpFile.mkdirs();
            }

            writer = new FileWriter(new File(path));
            writer.write(text);
            writer.flush();
        } catch (Throwable t) {
            // Failures are printed only, so the caller cannot tell whether the write succeeded.
            t.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Throwable t) {
                }
                writer = null;
            }
        }
    }

    /**
     * Returns null when the file is missing, is empty or cannot be read; otherwise it returns the
     * bytes decoded with the platform default charset.
     */
    public static String readFileText(String path) {
        File fOut = new File(path);
        if (!fOut.exists()) {
            return null;
        }
        FileInputStream inStream = null;
        String result = null;

        try {
            inStream = new FileInputStream(fOut);
            // The buffer is sized from available() and filled by a single read call, so the result
            // holds at most that many bytes.
            byte[] buffer = new byte[inStream.available()];
            int count = inStream.read(buffer);
            if (count > 0) {
                result = new String(buffer);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            // Errors on close are ignored, and the result already read is still returned.
            if (inStream != null)
                try {
                    inStream.close();
                } catch (Throwable t) {
                }
            inStream = null;
        }
        return result;
    }

}
