/*
 * Convert-SDK section of the configuration. It holds a retry count, a raw Android extension
 * string, and an extend model that is attached separately through setConvertSdkExtendModel.
 */
package com.dalveren.szconfigurationcenter.network.model;

public class SSZConvertSdkModel {
    private int retry_times;
    private String extend_android;

    private SSZConvertSdkExtendModel convert_sdk_extend_model;

    public SSZConvertSdkExtendModel getConvertSdkExtendModel() {
        return convert_sdk_extend_model;
    }

    public int getRetryTimes() {
        return retry_times;
    }

    public String getExtendAndroid() {
        return extend_android;
    }

    public void setConvertSdkExtendModel(SSZConvertSdkExtendModel convertSdkExtendModel) {
        convert_sdk_extend_model = convertSdkExtendModel;
    }
}
