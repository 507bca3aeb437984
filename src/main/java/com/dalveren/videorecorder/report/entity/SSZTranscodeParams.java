/*
 * Mutable holder for one transcode job's codec choices, audio and video stream properties,
 * duration, result codes and whether the encoder was switched. Fields start at Java defaults, so
 * strings read null and numbers read 0 or false until they are set. Only decodeType has a write
 * rule; every other setter overwrites.
 */
package com.dalveren.videorecorder.report.entity;

import android.text.TextUtils;

public class SSZTranscodeParams {

    /**
     * No field is validated; setters store zero, negative or null values unchanged.
     */
    private String encodeType;
    private String encodeDatatype;
    private String decodeType;
    private int audioChannel;
    private int audioSampleRate;
    private int audioBitrate;
    private int videoWidth;
    private int videoHeight;
    private int videoBitrate;
    private int videoFps;
    /**
     * Held as a long, while the other numeric properties are ints.
     */
    private long videoDuration;
    /**
     * The result code and sub-code are stored as given; no range is checked.
     */
    private int resultCode;
    private int resultSubCode;
    private boolean isSwitchEncode;

    public void setDecodeType(String decodeType) {
        // Accepts a value only while the current one is null or empty, so the first non-empty type
        // wins: setting a then b leaves a, while setting null or empty first still lets a later
        // value in.
        if (TextUtils.isEmpty(this.decodeType)) {
            this.decodeType = decodeType;
        }
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public int getAudioChannel() {
        return audioChannel;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public String getDecodeType() {
        return decodeType;
    }

    public String getEncodeDatatype() {
        return encodeDatatype;
    }

    public String getEncodeType() {
        return encodeType;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getResultSubCode() {
        return resultSubCode;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public int getVideoFps() {
        return videoFps;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public boolean isSwitchEncode() {
        return isSwitchEncode;
    }

    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public void setAudioChannel(int audioChannel) {
        this.audioChannel = audioChannel;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public void setEncodeDatatype(String encodeDatatype) {
        this.encodeDatatype = encodeDatatype;
    }

    public void setEncodeType(String encodeType) {
        this.encodeType = encodeType;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultSubCode(int resultSubCode) {
        this.resultSubCode = resultSubCode;
    }

    public void setSwitchEncode(boolean switchEncode) {
        isSwitchEncode = switchEncode;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoFps(int videoFps) {
        this.videoFps = videoFps;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }
}
