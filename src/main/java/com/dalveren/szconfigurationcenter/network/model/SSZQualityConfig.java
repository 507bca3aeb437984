/*
 * Plain bean for one quality level: audio sample rate, bitrate bounds and pin, GOP, resolution, a
 * title and two flags. Each field has a get or is accessor and a setter named after the field
 * itself, underscores included.
 */
package com.dalveren.szconfigurationcenter.network.model;

import base.BaseEntity;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Keep stops code shrinking from removing or renaming this class and its members. No
 * serialVersionUID is declared, so Java computes one from the class shape, and adding, removing or
 * retyping a field stops older serialized copies from reading back. If BaseEntity is not itself
 * Serializable, deserialization needs its no-argument constructor to be accessible.
 */
@Keep
public class SSZQualityConfig extends BaseEntity implements Serializable {
    private boolean enable_auto_bitrate;//是否支持自动码率调节
    private boolean is_recommended;
    private int audio_sample_rate;
    private int auto_adjust_strategy;// 自动分辨率调节策略
    private int quality_level_id;// 清晰度级别id
    private String title; //清晰度标题
    /**
     * The setters store values as given with no range checks, so keeping min, max and pin in a
     * sensible order is up to the caller.
     */
    private int video_bitrate_max;
    private int video_bitrate_min;
    private int video_bitrate_pin;
    private int video_encode_gop;
    private int video_resolution;

    public int getAudio_sample_rate() {
        return audio_sample_rate;
    }

    public int getAuto_adjust_strategy() {
        return auto_adjust_strategy;
    }

    public int getQuality_level_id() {
        return quality_level_id;
    }

    public String getTitle() {
        return title;
    }

    public int getVideo_bitrate_max() {
        return video_bitrate_max;
    }

    public int getVideo_bitrate_min() {
        return video_bitrate_min;
    }

    public int getVideo_bitrate_pin() {
        return video_bitrate_pin;
    }

    public int getVideo_encode_gop() {
        return video_encode_gop;
    }

    public int getVideo_resolution() {
        return video_resolution;
    }

    public boolean isEnable_auto_bitrate() {
        return enable_auto_bitrate;
    }

    public boolean isIs_recommended() {
        return is_recommended;
    }

    public void setAudio_sample_rate(int audio_sample_rate) {
        this.audio_sample_rate = audio_sample_rate;
    }

    public void setAuto_adjust_strategy(int auto_adjust_strategy) {
        this.auto_adjust_strategy = auto_adjust_strategy;
    }

    public void setEnable_auto_bitrate(boolean enable_auto_bitrate) {
        this.enable_auto_bitrate = enable_auto_bitrate;
    }

    public void setIs_recommended(boolean is_recommended) {
        this.is_recommended = is_recommended;
    }

    public void setQuality_level_id(int quality_level_id) {
        this.quality_level_id = quality_level_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo_bitrate_max(int video_bitrate_max) {
        this.video_bitrate_max = video_bitrate_max;
    }

    public void setVideo_bitrate_min(int video_bitrate_min) {
        this.video_bitrate_min = video_bitrate_min;
    }

    public void setVideo_bitrate_pin(int video_bitrate_pin) {
        this.video_bitrate_pin = video_bitrate_pin;
    }

    public void setVideo_encode_gop(int video_encode_gop) {
        this.video_encode_gop = video_encode_gop;
    }

    public void setVideo_resolution(int video_resolution) {
        this.video_resolution = video_resolution;
    }
}
