/*
 * Picks the SSO and API base URLs from the environment flags (test, then staging, otherwise
 * production) and from the country setting. A value set through a setter, or computed once in the
 * non-Thailand branch, is returned without checking the flags again. Test hosts use plain http,
 * while staging and production use https.
 */
package com.pellavio.cloudservicev2.common;

import android.text.TextUtils;

import com.pellavio.utils.FoodySettings;

import appconfig2.AppConfig;

public class ServerUrls {
    public static String ssoBaseUrl = "";
    public static String apiBaseUrl = "";

    @Deprecated
    public static String getSsoBaseUrl() {
        // The emptiness check means that setting an empty string through the setter makes the URL
        // be computed again.
        if(TextUtils.isEmpty(ssoBaseUrl)) {
            if (FoodySettings.getDefaultInstance().isThailand()) {
                // Not cached for this country
                return AppConfig.getInstance().isTest() ? "http://sso.test.region-two.example" : (AppConfig.getInstance().isStaging() ? "https://sso.stage.region-two.example" : "https://sso.region-two.example");
            } else {
                // Once stored, this value stays in place even if the environment flags later
                // change.
                ssoBaseUrl = AppConfig.getInstance().isTest() ? "http://sso.test.region-one.example" : (AppConfig.getInstance().isStaging() ? "https://sso.stage.region-one.example" : "https://sso.region-one.example");
            }
        }
        return ssoBaseUrl;
    }
    @Deprecated
    public static String getApiBaseUrl() {
        // Follows the same rules as getSsoBaseUrl, with API hosts in place of SSO hosts.
        if(TextUtils.isEmpty(apiBaseUrl)) {
            if (FoodySettings.getDefaultInstance().isThailand()) {
                // Not cached for this country
                return AppConfig.getInstance().isTest() ? "http://api.test.region-two.example" : (AppConfig.getInstance().isStaging() ? "https://api.stage.region-two.example" : "https://api.region-two.example");
            } else {
                apiBaseUrl = AppConfig.getInstance().isTest() ? "http://api.test.region-one.example" : (AppConfig.getInstance().isStaging() ? "https://api.stage.region-one.example" : "https://api.region-one.example");
            }
        }
        return apiBaseUrl;
    }
    /**
     * A non-empty value overrides both country branches, including the one that is otherwise
     * recomputed on every call.
     */
    public static void setSsoBaseUrl(String ssoBaseUrl) {
        ServerUrls.ssoBaseUrl = ssoBaseUrl;
    }

    public static void setApiBaseUrl(String apiBaseUrl) {
        ServerUrls.apiBaseUrl = apiBaseUrl;
    }
}
