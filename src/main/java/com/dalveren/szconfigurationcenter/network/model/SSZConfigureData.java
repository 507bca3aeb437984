/*
 * Top-level configuration holder with an expire time, a common section, and one section each for
 * the play, push and convert SDKs. The three SDK sections have setters, while expire_time and
 * common are only read here.
 */
package com.dalveren.szconfigurationcenter.network.model;

public class SSZConfigureData {
    private long expire_time;
    private  SSZCommonModel common;

    private SSZPlaySdkModel play_sdk;
    private SSZPushSdkModel push_sdk;
    private SSZConvertSdkModel convert_sdk;

    public SSZCommonModel getCommon() {
        return common;
    }

    public long getExpireTime() {return expire_time;}

    public SSZPlaySdkModel getPlaySdk() {
        return play_sdk;
    }

    public SSZPushSdkModel getPushSdk() {
        return push_sdk;
    }

    public SSZConvertSdkModel getConvertSdk() {
        return convert_sdk;
    }

    public void setConvertSdk(SSZConvertSdkModel convert_sdk) {
        this.convert_sdk = convert_sdk;
    }

    public void setPlaySdk(SSZPlaySdkModel playSdk) {
        play_sdk = playSdk;
    }

    public void setPushSdk(SSZPushSdkModel pushSdk) {
        push_sdk = pushSdk;
    }
}
