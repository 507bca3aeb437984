/*
 * Value object for one item in the fullscreen media view: either an image given only by a path, or
 * a video with thumbnail, duration, playback position and tracking string. Gson maps the fields by
 * their serialized names. Android's Parcelable support writes the fields through writeToParcel and
 * rebuilds them through the Parcel constructor, and both must visit the fields in the same order.
 * The factory methods fill the fields for each kind; none of them sets startTime or status, which
 * stay 0.
 */
package com.dalveren.sz.library.livechat.view.fullscreen.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class MediaData implements Parcelable {
    @SerializedName("path") private String path;
    @SerializedName("thumb") private String thumb;
    @SerializedName("isVideo") private boolean isVideo;
    @SerializedName("duration") private int duration;
    @SerializedName("startTime") private int startTime;
    @SerializedName("curTime") private double curTime;
    @SerializedName("status") private int status;
    @SerializedName("isDummy") private boolean isDummy;
    @SerializedName("trackingData") private String trackingData;

    public MediaData() {}

    public static MediaData createFromPath(String path){
        MediaData mediaData = new MediaData();
        mediaData.path = path;
        mediaData.isVideo = false;
        return mediaData;
    }

    /**
     * The int curTime widens to a double, and trackingData is set to the empty string.
     */
    public static MediaData createVideoWithoutTracking(String thumb, String path, int duration, int curTime){
        return createVideo(thumb,path,duration,curTime,"");
    }

    public static MediaData createVideo(String thumb, String path, int duration, double curTime, String trackingData){
        MediaData mediaData = new MediaData();
        mediaData.thumb = thumb;
        mediaData.path = path;
        mediaData.duration = duration;
        mediaData.isVideo = true;
        mediaData.curTime = curTime;
        mediaData.isDummy = false;
        mediaData.trackingData = trackingData;
        return mediaData;
    }

    public double getCurTime(){
        return this.curTime;
    }
    public String getPath(){
        return this.path;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality uses only path, thumb, isVideo and duration; curTime, startTime, status,
        // isDummy and trackingData are ignored. path is compared with String.equals on this
        // object, so this object's path must be non-null. thumb goes through TextUtils.equals,
        // which accepts null on either side.
        if (obj instanceof MediaData){
            return this.path.equals(((MediaData) obj).path)
                    && TextUtils.equals(this.thumb, ((MediaData) obj).thumb)
                    && this.isVideo == ((MediaData) obj).isVideo
                    && this.duration == ((MediaData) obj).duration;
        }
        return false;
    }

    public boolean isVideo() {
        return this.isVideo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is path, thumb, isVideo, duration, curTime, isDummy, startTime,
        // trackingData, and the Parcel constructor reads in exactly that order. status is not
        // written, so it comes back as 0.
        dest.writeString(this.path);
        dest.writeString(this.thumb);
        // Booleans travel as one byte, 1 for true and 0 for false; reading treats any nonzero byte
        // as true.
        dest.writeByte((byte) (this.isVideo ? 1 : 0));
        dest.writeInt(this.duration);
        dest.writeDouble(this.curTime);
        dest.writeByte((byte) (this.isDummy ? 1 : 0));
        dest.writeInt(this.startTime);
        dest.writeString(this.trackingData);
    }

    public MediaData(Parcel in) {
        this.path = in.readString();
        this.thumb = in.readString();
        this.isVideo = in.readByte() != 0;
        this.duration = in.readInt();
        this.curTime = in.readDouble();
        this.isDummy = in.readByte() != 0;
        this.startTime = in.readInt();
        this.trackingData = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays of
     * MediaData.
     */
    public static final Parcelable.Creator<MediaData> CREATOR =
            new Parcelable.Creator<MediaData>() {
                @Override
                public MediaData createFromParcel(Parcel source) {
                    return new MediaData(source);
                }

                @Override
                public MediaData[] newArray(int size) {
                    return new MediaData[size];
                }
            };
}
