package com.dalveren.sz.sysalia.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo or video from the device's media store, as the picker lists and hands it on.
 */
public class SSZLocalMedia implements Parcelable {

    private Long id;
    private String path;
    private long duration;
    private int mediaType;
    private String pictureType;
    private int width;
    private int height;
    private int realWidth;
    private int realHeight;
    private int rotation;
    private String singer;
    private long albumId;

    public SSZLocalMedia() {
    }

    public SSZLocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public SSZLocalMedia(String path, long duration, int mediaType, String pictureType, int width, int height) {
        this.path = path;
        this.duration = duration;
        this.mediaType = mediaType;
        this.pictureType = pictureType;
        this.width = width;
        this.height = height;
    }

    protected SSZLocalMedia(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        path = in.readString();
        duration = in.readLong();
        mediaType = in.readInt();
        pictureType = in.readString();
        width = in.readInt();
        height = in.readInt();
        realWidth = in.readInt();
        realHeight = in.readInt();
        rotation = in.readInt();
        singer = in.readString();
        albumId = in.readLong();
    }

    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRealWidth() {
        return realWidth;
    }

    public void setRealWidth(int realWidth) {
        this.realWidth = realWidth;
    }

    public int getRealHeight() {
        return realHeight;
    }

    public void setRealHeight(int realHeight) {
        this.realHeight = realHeight;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /** The artist of an audio item, as the media store gives it. */
    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    /** The media store album id of an audio item. */
    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public boolean isVideo() {
        return pictureType != null && pictureType.startsWith("video");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(path);
        dest.writeLong(duration);
        dest.writeInt(mediaType);
        dest.writeString(pictureType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(realWidth);
        dest.writeInt(realHeight);
        dest.writeInt(rotation);
        dest.writeString(singer);
        dest.writeLong(albumId);
    }

    public static final Creator<SSZLocalMedia> CREATOR = new Creator<SSZLocalMedia>() {
        @Override
        public SSZLocalMedia createFromParcel(Parcel source) {
            return new SSZLocalMedia(source);
        }

        @Override
        public SSZLocalMedia[] newArray(int size) {
            return new SSZLocalMedia[size];
        }
    };
}
