package com.dalveren.sz.library.livechat.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Parcelable media item; an instance made by ofPath is incomplete, one made by ofDetails is
 * complete and local.
 */
public class MediaData implements Parcelable {

    public String path;

    public boolean complete;

    public String id;

    public int type;

    public double duration;

    public boolean remote;

    public int index;

    public String description;

    /**
     * Only path is set, so id stays null.
     */
    public static MediaData ofPath(String path) {
        MediaData mediaData = new MediaData();
        mediaData.path = path;
        mediaData.complete = false;
        return mediaData;
    }

    public MediaData() {}

    /**
     * The url argument is stored in description, not in path.
     */
    public static MediaData ofDetails(String id, String path, int type, double duration, String url) {
        MediaData mediaData = new MediaData();
        mediaData.id = id;
        mediaData.path = path;
        mediaData.type = type;
        mediaData.complete = true;
        mediaData.duration = duration;
        mediaData.remote = false;
        mediaData.description = url;
        return mediaData;
    }

    /**
     * A still image: only the path is set, so the browser shows it as an image page.
     */
    public static MediaData newImageData(String path) {
        return ofPath(path);
    }

    /**
     * A remote video: complete, so the browser shows it as a video page. The browser starts
     * playback at duration seconds, so curTime is kept there; the thumbnail is kept in id and the
     * tracking data in description.
     */
    public static MediaData newVideoData(String thumb, String path, int duration, double curTime, String trackingData) {
        MediaData mediaData = ofDetails(thumb, path, 0, curTime, trackingData);
        mediaData.remote = true;
        return mediaData;
    }

    /**
     * Compares path, id, complete and type only; duration, remote, index and description are
     * ignored. Path must be non-null on this instance.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof MediaData) {
            return this.path.equals(((MediaData) o).path) && TextUtils.equals(this.id, ((MediaData) o).id) && this.complete == ((MediaData) o).complete && this.type == ((MediaData) o).type;
        }
        return false;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later field.
     */
    public MediaData(Parcel in) {
        path = in.readString();
        id = in.readString();
        // Booleans travel as one byte, nonzero meaning true.
        complete = in.readByte() != 0;
        type = in.readInt();
        duration = in.readDouble();
        remote = in.readByte() != 0;
        index = in.readInt();
        description = in.readString();
    }

    public static final Creator<MediaData> CREATOR = new Creator<MediaData>() {
        @Override
        public MediaData createFromParcel(Parcel in) {
            return new MediaData(in);
        }

        @Override
        public MediaData[] newArray(int size) {
            return new MediaData[size];
        }
    };

    public double getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    public boolean isComplete() {
        return complete;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(id);
        dest.writeByte((byte) (complete ? 1 : 0));
        dest.writeInt(type);
        dest.writeDouble(duration);
        dest.writeByte((byte) (remote ? 1 : 0));
        dest.writeInt(index);
        dest.writeString(description);
    }
}
