/*
 * Process-wide holder of the endpoint configuration. A lazily created shared instance keeps the
 * latest ConfigModel, serves scheduling values from its endpoint_cron section, and passes each
 * update to a registered fetch callback. parseDefault turns a built-in JSON response into a
 * fallback model, which the caller then hands to updateMemoryData. Each getter returns a fixed
 * value when no model is stored or its cron section can't be read. A volatile flag lets callers
 * mark that an endpoint request is in progress.
 */
package com.dalveren.sz.endpoint.endpointservice.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import endpoint.fetch.EndpointFetcher;

import app.device.MmsLog;

import org.json.JSONObject;

@Keep
public class EndRetriverCache {
    private static final String TAG = "EndRetriverCache";
    /**
     * Volatile so that the double-checked locking in getInstance shows other threads a fully
     * constructed instance.
     */
    private static volatile EndRetriverCache sInstance;
    /**
     * Latest model set by updateMemoryData; it is null until the first update, and every getter
     * then returns its fixed default.
     */
    private ConfigModel cacheData;

    /**
     * Called from updateMemoryData with each new code and model; if it is null, updates are stored
     * without notification.
     */
    private EndpointFetcher.FetchCallback iGetEndPointCall;
    /**
     * Second monitor taken inside updateMemoryData, so storing the model and notifying the
     * callback happen together with respect to other updates.
     */
    private Object lock = new Object();
    private volatile  boolean isInRequestingEndPointData = false;

    /**
     * Response envelope with code, msg and data. parseDefault reads only the data object, and
     * ConfigModel maps just ver and endpoint_cron from it, so Gson ignores the other sections.
     */
    private static final String DEFAULT_STRATEGY_STRING = "{\n" +
            "\t\"code\": 0,\n" +
            "\t\"msg\": \"Success\",\n" +
            "\t\"data\": {\n" +
            "    \"ver\":1,\n" +
            "    \"endpoint_cron\":{\n" +
            "        \"pull_time\":0,\n" +
            "        \"interval\":3600000,\n" +
            "        \"ttl\":5400000,\n" +
            "        \"network_switch_delay\":5000,\n" +
            "        \"max_retry_count\":5,\n" +
            "        \"fail_retry_period\":60000\n" +
            "    },\n" +
            "    \"md5s\":{\n" +
            "        \"core_player\":\"b320601c364b4b5d7addeb2348991600\",\n" +
            "        \"mms_image\":\"60b1315bb7352d7e5665b86bf417b8e3\",\n" +
            "        \"mms_vod\":\"83906596171c59e082ac182309e9d1ad\",\n" +
            "        \"rtc\":\"5bfdccefa64ad48fe7ec78944e71f7dd\",\n" +
            "  \"livelog\":\"ba8b9f77aa4e32f23ef7e7e639c9100df91\",\n" +
            "  \"upload\":\"fddc13b22e37a30c9147e0ab1dbe128b\"\n" +
            "    },\n" +
            "    \"mms_image\":{\n" +
            "        \"status\":0,\n" +
            "        \"data\":{\n" +
            "            \"api_timeout\":4000,\n" +
            "            \"configs\":{\n" +
            "                \"100\":{\n" +
            "                    \"compress\":{\n" +
            "                        \"quality\":100,\n" +
            "                        \"scale\":1,\n" +
            "                        \"type\":0\n" +
            "                    },\n" +
            "                    \"endpoint\":{\n" +
            "                        \"default_suffix\":\"\",\n" +
            "                        \"domains\":[\n" +
            "        \"mms.img.media.example\"\n" +
            "  ],\n" +
            "                        \"extend_suffix\":\"\"\n" +
            "                    },\n" +
            "                    \"upload\":{\n" +
            "                        \"backoff_time\":50,\n" +
            "                        \"concurrency\":3,\n" +
            "                        \"default_img_count\":3,\n" +
            "                        \"retry_count\":2,\n" +
            "                        \"slice\":5242880\n" +
            "                    }\n" +
            "                }\n" +
            "            },\n" +
            "            \"ver\":1\n" +
            "        }\n" +
            "    },\n" +
            "     \"mms_vod\":{\n" +
            "        \"status\":0,\n" +
            "        \"data\":{\n" +
            "            \"bandwidth_threshold\":[\n" +
            "                {\n" +
            "                    \"max\":2999,\n" +
            "                    \"max_bitrate\":550000,\n" +
            "                    \"min\":0\n" +
            "                },\n" +
            "                {\n" +
            "                    \"max\":4999,\n" +
            "                    \"max_bitrate\":650000,\n" +
            "                    \"min\":3000\n" +
            "                },\n" +
            "                {\n" +
            "                    \"max\":9999999,\n" +
            "                    \"max_bitrate\":1000000,\n" +
            "                    \"min\":5000\n" +
            "                }\n" +
            "            ],\n" +
            "            \"decode_method\":0,\n" +
            "            \"endpoint\":\"https://play.vod.media.example\",\n" +
            "            \"ver\":1,\n" +
            "            \"video_codec\":\"H264\",\n" +
            "            \"video_codec_max_defn\":\"V720P\"\n" +
            "        }\n" +
            "    },\n" +
            "     \"core_player\":{\n" +
            "        \"status\":0,\n" +
            "        \"data\":{\n" +
            "    \"H264_sdk_type\":{\n" +
            "        \"0\":0\n" +
            "    },\n" +
            "    \"H265_sdk_type\":{\n" +
            "        \"0\":0\n" +
            "    },\n" +
            "    \"bitrate_stats\":{\n" +
            "        \"dot_interval\":2,\n" +
            "        \"report_interval\":30\n" +
            "    },\n" +
            "    \"default_sdk_type\":{\n" +
            "        \"0\":0\n" +
            "    },\n" +
            "    \"enable_rtl\":false,\n" +
            "    \"enable_view_hw\":false,\n" +
            "    \"hd_enable\":{\n" +
            "        \"H264\":1,\n" +
            "        \"H265\":1,\n" +
            "        \"default\":1\n" +
            "    },\n" +
            "    \"report_level\":3\n" +
            "}\n" +
            "    },\n" +
            "    \"rtc\":{\n" +
            "        \"status\":0,\n" +
            "        \"data\":{\n" +
            "            \"enable_rtl\":false\n" +
            "        }\n" +
            "    },\n" +
            "    \"livelog\":{\n" +
            "        \"status\":0,\n" +
            "        \"data\":{\n" +
            "            \"log_enabled\":false\n" +
            "        }\n" +
            "    },\n" +
            "    \"upload\":{\n" +
            "        \"status\":0,\n" +
            "        \"data\":{\n" +
            "             \"protocol\":{\n" +
            "                 \"shopeeuss\":\"http\",\n" +
            "                  \"wscloud\":\"http\",\n" +
            "                  \"awscloud\":\"http\"\n" +
            "                          }\n" +
            "        }\n" +
            "    }\n" +
            "}\n" +
            "}";

    /**
     * Checks sInstance once without locking for the common case, then again under the class lock,
     * so two threads racing on first use still create a single instance.
     */
    public static EndRetriverCache getInstance( ) {
        if (sInstance == null) {
            synchronized (EndRetriverCache.class) {
                if (sInstance == null) {
                    sInstance = new EndRetriverCache();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns a model built from the built-in string, or null if parsing throws or data is empty;
     * the result is not stored in cacheData.
     */
    public static ConfigModel parseDefault() {
        MmsLog.logInformation(TAG, "parseDefault：" + DEFAULT_STRATEGY_STRING );
        Gson gson = new Gson();
        ConfigModel defaultConfigModel = null;
        try {
            JSONObject jsonObject = new JSONObject(DEFAULT_STRATEGY_STRING);
            // optString returns an empty string for a missing key, so an absent data section skips
            // parsing and leaves the result null.
            if (!TextUtils.isEmpty(jsonObject.optString("data"))) {
                ConfigModel parsedModel = gson.fromJson(jsonObject.optString("data"), ConfigModel.class);
                // Reading endpointCron here throws if the section is missing; the catch below then
                // makes the method return null rather than a model without cron settings.
                MmsLog.logInformation(TAG, parsedModel.endpointCron.network_switch_delay + " ");
                defaultConfigModel = parsedModel;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return defaultConfigModel;
    }

    /**
     * 获取timeinterval.默认为3分钟
     *
     * @return time interval in millisecond
     */
    public long getIntervalTime() {
        if (cacheData != null) {
            // The try covers a stored model whose endpointCron is null: the NullPointerException
            // is logged and the fixed default below is returned instead.
            try {
                return cacheData.endpointCron.interval ;
            } catch (Throwable throwable) {
                MmsLog.logError(TAG, "getIntervalTime exception");
            }
        }
        // 3 * 60 * 1000 = 180000 ms, which differs from the 3600000 interval in the built-in
        // default, so the result depends on whether a model with a cron section has been stored.
        return 3 * 60 * 1000;
    }


    /**
     * 获取网络切换后的延迟时间，使用config中的network_switch_delay
     *
     * @return delay time
     */
    public long getNetworkSwitchDelayTime() {
        if (cacheData != null) {
            // Same guard as in getIntervalTime: a null endpointCron is logged and falls through to
            // the default.
            try {
                return cacheData.endpointCron.network_switch_delay ;
            } catch (Throwable throwable) {
                MmsLog.logError(TAG, "getNetworkSwitchDelayTime exception");
            }
        }
        // Equals network_switch_delay in the built-in default, so the result is 5000 whether or
        // not that model has been stored.
        return 5000;
    }

    /**
     * 获取网络请求失败状态下的重试次数
     *
     * @return retry count
     */
    public int getNetworkFailRetryCount() {
        if (cacheData != null) {
            try {
                return cacheData.endpointCron.max_retry_count ;
            } catch (Throwable throwable) {
                MmsLog.logError(TAG, "getNetworkFailRetryCount exception");
            }
        }
        // Equals max_retry_count in the built-in default, so parsing and storing that model
        // doesn't change this value.
        return 5;
    }

    /**
     * 获取网络请求失败状态下的重试间隔时间
     *
     * @return time interval in millisecond
     */
    public int getNetworkFailRetryPeriod() {
        if (cacheData != null) {
            try {
                return cacheData.endpointCron.fail_retry_period ;
            } catch (Throwable throwable) {
                MmsLog.logError(TAG, "getNetworkFailRetryPeriod exception");
            }
        }
        // 1 * 60 * 1000 = 60000 ms, which equals fail_retry_period in the built-in default.
        return (int) (1 * 60 * 1000);
    }


    /**
     * Locks both this instance and lock, and the callback runs while both are held. A second
     * update therefore waits until the callback returns, and the callback must not block on
     * another thread that needs either monitor.
     */
    public synchronized void updateMemoryData(int code, ConfigModel configModel) {
        synchronized (lock) {
            MmsLog.logInformation(TAG, "updateMemoryData " + code);
            // Replaces any earlier model, even with null, which sends every getter back to its
            // fixed default.
            cacheData = configModel;
            if (iGetEndPointCall != null) {
                iGetEndPointCall.onSuccess(code, configModel);
            }
        }
    }


    /**
     * Read without locking; returns null before the first update.
     */
    public ConfigModel getCacheData() {
        return cacheData;
    }

    public EndpointFetcher.FetchCallback getiGetEndPointCall() {
        return iGetEndPointCall;
    }

    public boolean isInRequestingEndPointData() {
        return isInRequestingEndPointData;
    }

    /**
     * Only stores the flag; nothing in this class reads it apart from the getter, so clearing it
     * after a request is up to the caller.
     */
    public void setInRequestingEndPointData(boolean inRequestingEndPointData) {
        isInRequestingEndPointData = inRequestingEndPointData;
    }

    /**
     * Replaces any earlier callback; passing null stops notifications from later updates.
     */
    public void setiGetEndPointCall(EndpointFetcher.FetchCallback iGetEndPointCall) {
        this.iGetEndPointCall = iGetEndPointCall;
    }

}
