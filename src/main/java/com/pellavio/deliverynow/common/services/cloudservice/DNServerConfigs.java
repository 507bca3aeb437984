/*
 * Picks the backend base URLs for the current region and build environment. The API and SSO
 * lookups first check FoodySettings for Thailand and then AppConfig's test, staging and QA flags
 * in that order, falling back to live; the MQTT lookup skips the region check. init passes the
 * chosen API and SSO hosts to ServerUrls, so it reads whatever region and environment flags are
 * set at the moment it runs.
 */
package com.pellavio.deliverynow.common.services.cloudservice;

import com.pellavio.cloudservicev2.common.ServerUrls;
import com.pellavio.utils.FoodySettings;

import appconfig2.AppConfig;

public class DNServerConfigs {

    private static final String SERVER_DELIVERY_NOW_TH_LIVE = "https://api.th.example";
    private static final String SERVER_DELIVERY_NOW_TH_STAGING  = "https://api-staging.th.example";
    private static final String SERVER_DELIVERY_NOW_TH_QA =  "http://api-qa.th.example";
    private static final String SERVER_DELIVERY_NOW_TH_DEMO = "http://api-test.th.example";

    private static final String AUTH_SERVER_DELIVERY_NOW_THAI_LIVE = "https://sso.th.example";
    private static final String AUTH_SERVER_DELIVERY_NOW_THAI_STAGING = "https://sso-staging.th.example";
    private static final String AUTH_SERVER_DELIVERY_NOW_THAI_QA = "http://sso-qa.th.example";
    private static final String AUTH_SERVER_DELIVERY_NOW_THAI_DEMO = "http://sso-test.th.example";
 private static final String SERVER_DELIVERY_NOW_VN_LIVE = "https://api.vn.example";
    private static final String SERVER_DELIVERY_NOW_VN_STAGING = "https://api-staging.vn.example";
    private static final String SERVER_DELIVERY_NOW_VN_QA = "https://api-qa.vn.example";

    private static final String SERVER_DELIVERY_NOW_VN_DEMO = "https://api-test.vn.example";

    private static final String AUTH_SERVER_DELIVERY_NOW_VN_LIVE = "https://sso.vn.example";
    private static final String AUTH_SERVER_DELIVERY_NOW_VN_STAGING = "https://sso-staging.vn.example";
    private static final String AUTH_SERVER_DELIVERY_NOW_VN_QA = "https://sso-qa.vn.example";

    private static final String AUTH_SERVER_DELIVERY_NOW_VN_DEMO = "http://sso-test.vn.example";

    public static final int NOW_APPTYPE = 1004;

    private static final String TEST_NOWSHIP_MQTT_URL = "ssl://mqtt-test.vn.example:1884";
    private static final String QA_NOWSHIP_MQTT_URL = "ssl://mqtt-qa.vn.example:1874";
    private static final String STAGING_NOWSHIP_MQTT_URL = "ssl://mqtt.vn.example:1884";
    private static final String LIVE_NOWSHIP_MQTT_URL = "ssl://mqtt.vn.example:1884";


    /**
     * The order of the checks sets precedence: if several environment flags are true, test wins
     * over staging and staging wins over QA. Only when all three are false is the live SSO host
     * returned.
     */
    public static String getAuthNowApiServer() {
        String serverDomain;
        // Any region that is not Thailand, with no further check, falls through to the VN hosts.
        if (FoodySettings.getDefaultInstance().isThailand()) {
            serverDomain =  AppConfig.getInstance().isTest()
                    ? AUTH_SERVER_DELIVERY_NOW_THAI_DEMO
                    : AppConfig.getInstance().isStaging()
                    ? AUTH_SERVER_DELIVERY_NOW_THAI_STAGING
                    : AppConfig.getInstance().isQA()
                    ? AUTH_SERVER_DELIVERY_NOW_THAI_QA
                    : AUTH_SERVER_DELIVERY_NOW_THAI_LIVE;
        } else {
            serverDomain = AppConfig.getInstance().isTest()
                    ? AUTH_SERVER_DELIVERY_NOW_VN_DEMO
                    : AppConfig.getInstance().isStaging()
                    ? AUTH_SERVER_DELIVERY_NOW_VN_STAGING
                    : AppConfig.getInstance().isQA()
                    ? AUTH_SERVER_DELIVERY_NOW_VN_QA
                    : AUTH_SERVER_DELIVERY_NOW_VN_LIVE;
        }
        return  serverDomain;
    }

    /**
     * Uses the same precedence as getAuthNowApiServer, written as nested ifs, so for a given set
     * of flags the API host and the SSO host come from the same environment.
     */
    public static String getNowApiServer() {
        String serverDomain;
        if (FoodySettings.getDefaultInstance().isThailand()) {
            if (AppConfig.getInstance().isTest()) {
                serverDomain = SERVER_DELIVERY_NOW_TH_DEMO;
            } else {
                if (AppConfig.getInstance().isStaging()) {
                    serverDomain = SERVER_DELIVERY_NOW_TH_STAGING;
                } else {
                    if (AppConfig.getInstance().isQA()) {
                        serverDomain = SERVER_DELIVERY_NOW_TH_QA;
                    } else
                        serverDomain = SERVER_DELIVERY_NOW_TH_LIVE;
                }
            }

        } else {
            if (AppConfig.getInstance().isTest()) {
                serverDomain = SERVER_DELIVERY_NOW_VN_DEMO;
            } else {
                if (AppConfig.getInstance().isStaging()) {
                    serverDomain = SERVER_DELIVERY_NOW_VN_STAGING;
                } else {
                    if (AppConfig.getInstance().isQA()) {
                        serverDomain = SERVER_DELIVERY_NOW_VN_QA;
                    } else
                        serverDomain = SERVER_DELIVERY_NOW_VN_LIVE;
                }
            }
        }

        return serverDomain;
    }

    /**
     * Unlike the API and SSO lookups, this ignores the Thailand flag, so both regions get the same
     * broker. The staging and live constants hold the same address.
     */
    public static String getNowShipMqttUrl() {
        String MqttUrl;
        if (AppConfig.getInstance().isTest()) {
            MqttUrl = TEST_NOWSHIP_MQTT_URL;
        } else if (AppConfig.getInstance().isStaging()) {
            MqttUrl = STAGING_NOWSHIP_MQTT_URL;
        } else if (AppConfig.getInstance().isQA()) {
            MqttUrl = QA_NOWSHIP_MQTT_URL;
        } else {
            MqttUrl = LIVE_NOWSHIP_MQTT_URL;
        }
        return MqttUrl;
    }

    /**
     * Both getters query FoodySettings and AppConfig again on each call, so running init after a
     * region or environment change recomputes both hosts from the current flags.
     */
    public static void init() {
        ServerUrls.setApiBaseUrl(getNowApiServer());
        ServerUrls.setSsoBaseUrl(DNServerConfigs.getAuthNowApiServer());
    }

}
