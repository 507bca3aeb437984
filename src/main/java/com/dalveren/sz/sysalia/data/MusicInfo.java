/*
 * Describes one music track, from a list or from local storage. It carries identity, display data,
 * playback state, a local path, trim settings, bitrate and volume. Equality and hash code depend
 * only on musicId, so two objects with the same id match in sets and maps whatever their other
 * fields hold. The millisecond duration is read from the file at musicPath only when not yet
 * known, then cached in durationMs. The object travels as a Parcelable, and writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order.
 */
package com.dalveren.sz.sysalia.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.bgm.trim.TrimAudioParams;

import java.io.File;
import java.io.Serializable;

import app.media.util.MusicUtils;

import app.resource.StringResourceIds;

import com.google.gson.annotations.SerializedName;

public class MusicInfo implements Parcelable, Serializable, Cloneable {

    /**
     * Gson fills this from the JSON key music_id. authorId, authorName and isFollowed below are
     * mapped the same way from snake_case keys.
     */
    @SerializedName("music_id")
    public String musicId;

    public int type;

    public String source;

    public String signer;

    public String title;

    public String cover;

    public String url;

    public String protocolUrl;

    /**
     * A separate field from durationMs; getDurationMs and getTrimTime never read it.
     */
    public int duration;

    public boolean original;

    @SerializedName("author_id")
    public String authorId;

    @SerializedName("author_name")
    public String authorName;

    @SerializedName("is_followed")
    public boolean isFollowed;

    public boolean isProtocol;
    public int state;
    public boolean isPlaying;

    public int itemType;

    public String musicPath;

    public boolean isLocalMusic;
    //-------------for local music start------------
    public long songid;
    public long albumId;
    public boolean loadCoverSuccessful;
    //-------------for local music end-------------------------
    public int durationMs;
    //转码前的音乐来源类型，确认是loading状态 不是选中后状态
    public boolean loading;

    public boolean hasPlay;

    // bgm change start time
    public TrimAudioParams trimAudioParams;

    public int abitrate;
    // 音量
    public float volume = 1.0F;
    // 是否更改过音量,初始化时为false,只有用户调整过音量大小该值才会变成true
    public boolean volumeChanged;


    public String getMusicTitle() {
        if (TextUtils.isEmpty(title)) {
            // A null or empty title falls back to the localized original-sound label, " - ", and
            // the author name. A null authorName is appended as the text null.
            return BBAppResource.string(StringResourceIds.media_sdk_sound_original_sound)+" - "+authorName;
        }
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof MusicInfo))
            return false;
        MusicInfo info = (MusicInfo) o;
        // An object with a null musicId equals only itself, through the identity check above. A
        // non-null id compared with a null one gives false.
        if (musicId == null) {
            return false;
        }
        return musicId.equals(info.musicId);
    }

    public int getDurationMs() {
        // A cached value of 0 or less triggers a read of the file's duration, cast to int and
        // stored. If the read gives 0 or less again, the next call reads the file again.
        if (durationMs <= 0) {
            durationMs = (int) MusicUtils.getDuration(musicPath);
        }
        return durationMs;
    }

    public long getTrimStartTime() {
        // Without trim settings the track plays from 0.
        if (null != trimAudioParams) {
            return trimAudioParams.getSelectionStart();
        }
        return 0;
    }

    public long getTrimTime() {
        // With trim settings the trimmed length wins. Without them the full length is returned,
        // filled lazily as in getDurationMs. For example, no trim, durationMs 0 and a file
        // reporting 180000 return 180000 and cache it.
        if (trimAudioParams != null) {
            return trimAudioParams.getTrimDuration();
        }
        if (durationMs <= 0) {
            durationMs = (int) MusicUtils.getDuration(musicPath);
        }
        return durationMs;
    }

    public boolean isMusicFileExists() {
        // The empty check runs first, so no File is built from a null path.
        return !TextUtils.isEmpty(musicPath) && new File(musicPath).exists();
    }

    @Override
    public int hashCode() {
        // Uses only musicId, matching equals; every null-id object hashes to 0.
        return musicId == null ? 0 : musicId.hashCode();
    }

    public MusicInfo() {

    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies every field as it is, so strings are shared. trimAudioParams is
        // cloned on its own so that editing the copy's trim leaves the original unchanged.
        MusicInfo cloneMi = (MusicInfo) super.clone();
        if (null != trimAudioParams) {
            cloneMi.trimAudioParams = (TrimAudioParams) trimAudioParams.clone();
        }
        return cloneMi;

    }

    @Override
    public String toString() {
        // Leaves out protocolUrl, isProtocol, loading, hasPlay, durationMs and volumeChanged.
        return "MusicInfo{" +
                "musicId='" + musicId + '\'' +
                ", type=" + type +
                ", source='" + source + '\'' +
                ", signer='" + signer + '\'' +
                ", title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", url='" + url + '\'' +
                ", duration=" + duration +
                ", original=" + original +
                ", authorId='" + authorId + '\'' +
                ", authorName='" + authorName + '\'' +
                ", isFollowed=" + isFollowed +
                ", state=" + state +
                ", isPlaying=" + isPlaying +
                ", itemType=" + itemType +
                ", musicPath='" + musicPath + '\'' +
                ", isLocalMusic=" + isLocalMusic +
                //-------------for local music start------------
                ", songid=" + songid +
                ", albumId=" + albumId +
                ", loadCoverSuccessful=" + loadCoverSuccessful +
                //-------------for local music end-------------------------
                ", trimAudioParams=" +trimAudioParams+
                ", abitrate=" + abitrate +
                ", volume=" + volume +
                '}';
    }

    /**
     * Android uses this to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<MusicInfo> CREATOR = new Creator<MusicInfo>() {
        @Override
        public MusicInfo createFromParcel(Parcel source) {
            return new MusicInfo(source);
        }

        @Override
        public MusicInfo[] newArray(int size) {
            return new MusicInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor field for field. Booleans
        // go out as byte 1 or 0. protocolUrl, isProtocol, loading and hasPlay are not written, so
        // they come back as null or false.
        dest.writeString(this.musicId);
        dest.writeInt(this.type);
        dest.writeString(this.source);
        dest.writeString(this.signer);
        dest.writeString(this.title);
        dest.writeString(this.cover);
        dest.writeString(this.url);
        dest.writeInt(this.duration);
        dest.writeByte(this.original ? (byte) 1 : (byte) 0);
        dest.writeString(this.authorId);
        dest.writeString(this.authorName);
        dest.writeByte(this.isFollowed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.state);
        dest.writeByte(this.isPlaying ? (byte) 1 : (byte) 0);
        dest.writeInt(this.itemType);
        dest.writeString(this.musicPath);
        dest.writeByte(this.isLocalMusic ? (byte) 1 : (byte) 0);
        //-------------for local music start------------
        dest.writeLong(this.songid);
        dest.writeLong(this.albumId);
        dest.writeByte(this.loadCoverSuccessful ? (byte) 1 : (byte) 0);
        // writeParcelable also handles a null trimAudioParams, and its contents are read back by
        // readParcelable below.
        dest.writeParcelable(trimAudioParams, flags);
        dest.writeInt(abitrate);
        dest.writeFloat(volume);
        dest.writeByte(volumeChanged ? (byte) 1 : (byte) 0);
        dest.writeInt(durationMs);
        //-------------for local music end-------------------------
    }

    public MusicInfo(Parcel in) {
        // Any new field has to be read here at the same position where writeToParcel writes it, or
        // every later value is misread.
        this.musicId = in.readString();
        this.type = in.readInt();
        this.source = in.readString();
        this.signer = in.readString();
        this.title = in.readString();
        this.cover = in.readString();
        this.url = in.readString();
        this.duration = in.readInt();
        // A written byte of 1 comes back as true and 0 as false.
        this.original = in.readByte() != 0;
        this.authorId = in.readString();
        this.authorName = in.readString();
        this.isFollowed = in.readByte() != 0;
        this.state = in.readInt();
        this.isPlaying = in.readByte() != 0;
        this.itemType = in.readInt();
        this.musicPath = in.readString();
        this.isLocalMusic = in.readByte() != 0;
        //-------------for local music start------------
        this.songid = in.readLong();
        this.albumId = in.readLong();
        this.loadCoverSuccessful = in.readByte() != 0;
        // The class loader of TrimAudioParams lets the Parcel find that class when rebuilding it.
        this.trimAudioParams = in.readParcelable(TrimAudioParams.class.getClassLoader());
        this.abitrate = in.readInt();
        this.volume = in.readFloat();
        this.volumeChanged = in.readByte() != 0;
        this.durationMs = in.readInt();
        //-------------for local music end-------------------------
    }
}
