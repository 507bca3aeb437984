/*
 * Push-SDK section of the configuration. It holds retry settings for the push and RTC paths,
 * speed-test options, a list of quality levels, a raw Android extension string and an extend
 * model. Only the retry count, the extension string and the extend model are exposed here.
 */
package com.dalveren.szconfigurationcenter.network.model;

import java.util.List;

public class SSZPushSdkModel {
    /*PushSDK 超时重试间隔*/
    private int retry_interval;
    /*PushSDK超时重试次数*/
    private int retry_times;

    /*RTC 超时重试间隔*/
    private int rtc_retry_interval;
    /*RTC超时重试次数*/
    private int rtc_retry_times;
    /*是否开启测速*/
    private boolean enable_speed_test;
    /*测速连续访问次数*/
    private int speedtest_times;
    /*测速 URL*/
    private String speedtest_url;

    /**
     * Each entry is one SSZQualityConfig level.
     */
    private List<SSZQualityConfig> quality_config;

    private String extend_android; // 开关
    private SSZPushSdkExtendModel push_sdk_extend_model; // 参数模型

    public int getRetryTimes() {
        return retry_times;
    }

    public String getExtendAndroid() {
        return extend_android;
    }

    public SSZPushSdkExtendModel getPushSdkExtendModel() {
        return push_sdk_extend_model;
    }

    public void setPushSdkExtendModel(SSZPushSdkExtendModel pushSdkExtendModel) {
        push_sdk_extend_model = pushSdkExtendModel;
    }

}
