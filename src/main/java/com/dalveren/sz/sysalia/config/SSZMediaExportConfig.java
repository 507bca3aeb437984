/*
 * Holds export parameters for pictures and for video and audio encoding. Instances travel either
 * as an Android Parcel or through Java serialization. Setters store values as given, except
 * setBitrateFactor(), which clamps to [0.5, 2.5]. The two transports differ: processType is
 * transient, so Java serialization drops it, yet the Parcel path writes and reads it.
 * writeToParcel() and the Parcel constructor must keep the same field order.
 */
package com.dalveren.sz.sysalia.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SSZMediaExportConfig implements Parcelable, Serializable {
    /**
     * Being transient, this field comes back as 0 after Java deserialization, since field
     * initializers do not run there.
     */
    private transient int processType = 0;
    private int pictureMaxWidth;
    private int pictureQuality = 0;
    private int videoMaxWidth;
    private int videoFPS;
    private int videoBitrate;
    private int videoMaxKeyFrameInterval = 0;

    private int audioBitrate = 0;
    private int audioSampleBitrate = 0;
    private int videoBiz = 0;
    /**
     * Default 1.5 lies inside the clamp range of setBitrateFactor().
     */
    private float bitrateFactor = 1.5f;

    public SSZMediaExportConfig() {
    }


    public void setProcessType(int processType) {
        this.processType = processType;
    }

    public void setPictureMaxWidth(int pictureMaxWidth) {
        this.pictureMaxWidth = pictureMaxWidth;
    }

    public void setPictureQuality(int quality) {
        this.pictureQuality = quality;
    }

    public void setVideoMaxWidth(int videoMaxWidth) {
        this.videoMaxWidth = videoMaxWidth;
    }

    public void setVideoFPS(int videoFPS) {
        this.videoFPS = videoFPS;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public void setVideoBiz(int videoBiz) {
        this.videoBiz = videoBiz;
    }

    public void setVideoMaxKeyFrameInterval(int videoMaxKeyFrameInterval) {
        this.videoMaxKeyFrameInterval = videoMaxKeyFrameInterval;
    }

    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public void setAudioSampleBitrate(int audioSampleBitrate) {
        this.audioSampleBitrate = audioSampleBitrate;
    }

    public void setBitrateFactor(float bitrateFactor) {
        // For example, 0.2 becomes 0.5, 3.0 becomes 2.5 and 1.0 is kept; NaN fails both
        // comparisons and is stored unchanged.
        if (bitrateFactor < 0.5f) {
            bitrateFactor = 0.5f;
        } else if (bitrateFactor > 2.5f) {
            bitrateFactor = 2.5f;
        }
        this.bitrateFactor = bitrateFactor;
    }

    public int getProcessType() {
        return processType;
    }

    public int getPictureMaxWidth() {
        return pictureMaxWidth;
    }

    public int getPictureQuality() {
        return pictureQuality;
    }

    public int getVideoMaxWidth() {
        return videoMaxWidth;
    }

    public int getVideoFPS() {
        return videoFPS;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public int getVideoBiz() {
        return videoBiz;
    }

    public int getVideoMaxKeyFrameInterval() {
        return videoMaxKeyFrameInterval;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public int getAudioSampleBitrate() {
        return audioSampleBitrate;
    }

    public float getBitrateFactor() {
        return bitrateFactor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // processType is parceled even though it is excluded from Java serialization.
        dest.writeInt(this.processType);
        dest.writeInt(this.pictureMaxWidth);
        dest.writeInt(this.pictureQuality);
        dest.writeInt(this.videoMaxWidth);
        dest.writeInt(this.videoFPS);
        dest.writeInt(this.videoBitrate);
        dest.writeInt(this.videoBiz);
        dest.writeInt(this.videoMaxKeyFrameInterval);
        dest.writeInt(this.audioBitrate);
        dest.writeInt(this.audioSampleBitrate);
        // The float is written last and must also be read last.
        dest.writeFloat(this.bitrateFactor);
    }

    /**
     * Values are restored as written; bitrateFactor is assigned directly, not through the clamp in
     * setBitrateFactor().
     */
    public SSZMediaExportConfig(Parcel in) {
        this.processType = in.readInt();
        this.pictureMaxWidth = in.readInt();
        this.pictureQuality = in.readInt();
        this.videoMaxWidth = in.readInt();
        this.videoFPS = in.readInt();
        this.videoBitrate = in.readInt();
        this.videoBiz = in.readInt();
        this.videoMaxKeyFrameInterval = in.readInt();
        this.audioBitrate = in.readInt();
        this.audioSampleBitrate = in.readInt();
        this.bitrateFactor = in.readFloat();
    }

    /**
     * Android finds this factory by the CREATOR name to rebuild instances through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<SSZMediaExportConfig> CREATOR = new Parcelable.Creator<SSZMediaExportConfig>() {
        @Override
        public SSZMediaExportConfig createFromParcel(Parcel source) {
            return new SSZMediaExportConfig(source);
        }

        @Override
        public SSZMediaExportConfig[] newArray(int size) {
            return new SSZMediaExportConfig[size];
        }
    };
}
