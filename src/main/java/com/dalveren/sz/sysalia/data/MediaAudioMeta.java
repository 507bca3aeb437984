/*
 * Holder for three audio properties: channel, sample rate and bitrate. Each is an int that stays 0
 * until set, and nothing here validates the values or converts units.
 */
package com.dalveren.sz.sysalia.data;

public class MediaAudioMeta {

    private int audioChannel;
    private int audioSampleRate;
    private int audioBitrate;

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public int getAudioChannel() {
        return audioChannel;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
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
}
