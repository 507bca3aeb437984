/*
 * Play-SDK section of the configuration. It holds retry timing, lower and upper bounds for
 * automatic cache time, and a raw Android extension string, with the extend model attached through
 * setPlaySdkExtendModel.
 */
package com.dalveren.szconfigurationcenter.network.model;

public class SSZPlaySdkModel {
    private int retry_interval;
    private int retry_times;
    private boolean auto_adjust_cache_time;
    private int min_auto_adjust_cache_time;
    private int max_auto_adjust_cache_time;

    private String extend_android;

    /**
     * Null until setPlaySdkExtendModel runs.
     */
    private SSZPlaySdkExtendModel play_sdk_extend_model; //模型

    public String getExtendAndroid() {
        return extend_android;
    }

    public SSZPlaySdkExtendModel getPlaySdkExtendModel() {
        return play_sdk_extend_model;
    }

    public void setPlaySdkExtendModel(SSZPlaySdkExtendModel playSdkExtendModel) {
        play_sdk_extend_model = playSdkExtendModel;
    }
}
