/*
 * Holds album picker settings and carries them between Android components as a Parcel. The
 * settings cover item count, media type flags, video duration and size limits, aspect ratios and
 * empty-album texts. checkParams() normalizes values in place: durations go from seconds to
 * milliseconds, and any value out of range falls back to a default with an error log. Because the
 * duration step multiplies by 1000 on every run, checkParams() should run once per config; a
 * second run turns 60000 into 60000000, which fails the range check and resets custom durations.
 * writeToParcel() and the Parcel constructor must list fields in the same order.
 */
package com.dalveren.sz.sysalia.config;

import android.os.Parcel;
import android.os.Parcelable;

import app.media.util.MediaFlags;
import app.media.util.MediaLog;

public class SSZMediaAlbumConfig implements Parcelable {

    /**
     * Default of 6 matches the value checkAndAdjustMaxCount() falls back to.
     */
    private int maxCount = 6;
    private int mediaType = MediaFlags.getDefaultFlags();
    /**
     * Held in seconds until checkParams() runs, then in milliseconds.
     */
    private int minDuration = 3;
    private int maxDuration = 60;
    private String albumFolderName = "";
    // 单独设置的视频最大大小，为0时不控制视频大小
    private int videoMaxSize = 0;
    // 视频支持裁剪
    private boolean supportTrim;
    /**
     * Neither aspect ratio bound is checked by checkParams(); both stay 0 unless set.
     */
    private int videoMinAspectRatio;
    private int videoMaxAspectRatio;
    private String albumEmptyMediaContent;
    private String albumEmptyVideoContent;
    private String albumEmptyPhotoContent;

    /**
     * Each check touches its own fields, so their order does not change results.
     */
    public void checkParams() {
        checkAndAdjustDuration();
        checkAndAdjustMaxCount();
        checkVideoSize();
        checkMediaType();
    }

    private void checkAndAdjustDuration() {
        // Seconds become milliseconds here, e.g. 3 becomes 3000 and 60 becomes 60000.
        setMinDuration(getMinDuration() * 1000);
        setMaxDuration(getMaxDuration() * 1000);

        // The valid window is min in [1000, 600000) and max in (min, 600000]; e.g. min 5 s and max
        // 5 s give 5000 and 5000, fail max <= min, and both reset.
        if (minDuration < 1000 || minDuration >= 600000 || maxDuration > 600000 || maxDuration <= minDuration) {
            setMinDuration(3000);
            setMaxDuration(60000);
            // The message is built after the setters, so it reports the adjusted pair
            // [3000,60000].
            MediaLog.logError("media_sdk", "相册视频最小时长、最大时长参数有误，已调整为[" + minDuration + "," + maxDuration + "]");
        }
    }

    private void checkAndAdjustMaxCount() {
        // Accepted range is 1 to 15 inclusive; 0 or 16 resets to 6.
        if (maxCount < 1 || maxCount > 15) {
            setMaxCount(6);
            MediaLog.logError("media_sdk", "相册最大个数参数有误，已调整为" + maxCount);
        }
    }

    private void checkVideoSize() {
        // Accepted range is 0 to 60, where 0 means no size limit; a negative value or 61 resets to
        // 0.
        if (videoMaxSize > 60 || videoMaxSize < 0) {
            setVideoMaxSize(0);
            MediaLog.logError("media_sdk", "相册设置视频最大大小参数有误，当前调整为没控制视频大小");
        }
    }

    private void checkMediaType() {
        // Only the two lowest bits are tested: 3 or 2 is kept, while 0 or 4 falls back to the
        // default flags.
        if ((mediaType & 1) == 0 && (mediaType & 2) == 0) {
            mediaType = MediaFlags.getDefaultFlags();
        }
    }

    public SSZMediaAlbumConfig() {
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public String getAlbumFolderName() {
        return albumFolderName;
    }

    public int getVideoMaxSize() {
        return videoMaxSize;
    }

    public int getVideoMinAspectRatio() {
        return videoMinAspectRatio;
    }

    public int getVideoMaxAspectRatio() {
        return videoMaxAspectRatio;
    }

    public boolean isSupportTrim() {
        return supportTrim;
    }

    public String getAlbumEmptyMediaContent() {
        return albumEmptyMediaContent;
    }

    public String getAlbumEmptyVideoContent() {
        return albumEmptyVideoContent;
    }

    public String getAlbumEmptyPhotoContent() {
        return albumEmptyPhotoContent;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setAlbumFolderName(String albumFolderName) {
        this.albumFolderName = albumFolderName;
    }

    public void setVideoMaxSize(int videoMaxSize) {
        this.videoMaxSize = videoMaxSize;
    }

    public void setVideoMinAspectRatio(int videoMinAspectRatio) {
        this.videoMinAspectRatio = videoMinAspectRatio;
    }

    public void setVideoMaxAspectRatio(int videoMaxAspectRatio) {
        this.videoMaxAspectRatio = videoMaxAspectRatio;
    }

    public void setSupportTrim(boolean supportTrim) {
        this.supportTrim = supportTrim;
    }

    public void setAlbumEmptyMediaContent(String albumEmptyMediaContent) {
        this.albumEmptyMediaContent = albumEmptyMediaContent;
    }

    public void setAlbumEmptyVideoContent(String albumEmptyVideoContent) {
        this.albumEmptyVideoContent = albumEmptyVideoContent;
    }

    public void setAlbumEmptyPhotoContent(String albumEmptyPhotoContent) {
        this.albumEmptyPhotoContent = albumEmptyPhotoContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the reads in the Parcel constructor, or every later field is
        // read misaligned.
        dest.writeInt(this.maxCount);
        dest.writeInt(this.mediaType);
        dest.writeInt(this.minDuration);
        dest.writeInt(this.maxDuration);
        dest.writeString(this.albumFolderName);
        dest.writeInt(this.videoMaxSize);
        // The boolean is stored as one byte, 1 or 0.
        dest.writeByte(this.supportTrim ? (byte) 1 : (byte) 0);
        dest.writeInt(this.videoMinAspectRatio);
        dest.writeInt(this.videoMaxAspectRatio);
        dest.writeString(this.albumEmptyMediaContent);
        dest.writeString(this.albumEmptyVideoContent);
        dest.writeString(this.albumEmptyPhotoContent);
    }

    /**
     * Restores fields exactly as written, with no call to checkParams(), so durations arrive in
     * whatever unit they had when parceled.
     */
    public SSZMediaAlbumConfig(Parcel in) {
        this.maxCount = in.readInt();
        this.mediaType = in.readInt();
        this.minDuration = in.readInt();
        this.maxDuration = in.readInt();
        this.albumFolderName = in.readString();
        this.videoMaxSize = in.readInt();
        // Any nonzero byte reads back as true.
        this.supportTrim = in.readByte() != 0;
        this.videoMinAspectRatio = in.readInt();
        this.videoMaxAspectRatio = in.readInt();
        this.albumEmptyMediaContent = in.readString();
        this.albumEmptyVideoContent = in.readString();
        this.albumEmptyPhotoContent = in.readString();
    }

    /**
     * Android finds this factory by the CREATOR name to rebuild instances through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<SSZMediaAlbumConfig> CREATOR = new Parcelable.Creator<SSZMediaAlbumConfig>() {
        @Override
        public SSZMediaAlbumConfig createFromParcel(Parcel source) {
            return new SSZMediaAlbumConfig(source);
        }

        @Override
        public SSZMediaAlbumConfig[] newArray(int size) {
            return new SSZMediaAlbumConfig[size];
        }
    };
}
