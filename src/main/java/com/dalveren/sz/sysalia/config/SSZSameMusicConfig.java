/*
 * Describes one music track given as a preset: id, file path, cover, name, artist, duration, start
 * point, type and url. It is carried inside SSZMediaMusicConfig. All fields start as null or zero,
 * and the setters store values without checks. The Parcel layout does not follow declaration
 * order: musicType and musicUrl are written before musicStart, and the Parcel constructor reads
 * them back in that same order.
 */
package com.dalveren.sz.sysalia.config;

import android.os.Parcel;
import android.os.Parcelable;

public class SSZSameMusicConfig implements Parcelable {

    /**
     * 音频id
     */
    private String musicId;
    /**
     * 音频文件路径
     */
    private String musicPath;

    /**
     * 歌曲封面
     */
    private String musicCover;

    /**
     * 歌曲的名称
     */
    private String musicName;

    /**
     * 演唱者
     */
    private String authorName;

    /**
     * 音频时长
     */
    private double musicDuration;

    /**
     * 音频截取时间点
     */
    private double musicStart;

    /**
     * 音频类型
     */
    private int musicType;


    /**
     * 音频url
     */
    private String musicUrl;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Layout is five strings, musicDuration as double, musicType as int, musicUrl as string, then
     * musicStart as double. Any change must be mirrored in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.musicId);
        dest.writeString(this.musicPath);
        dest.writeString(this.musicCover);
        dest.writeString(this.musicName);
        dest.writeString(this.authorName);
        dest.writeDouble(this.musicDuration);
        dest.writeInt(this.musicType);
        dest.writeString(this.musicUrl);
        dest.writeDouble(this.musicStart);
    }

    public SSZSameMusicConfig() {
    }

    /**
     * Must read in the order used when writing. For example, reading musicStart straight after
     * musicDuration would take the int and string bytes meant for musicType and musicUrl as a
     * double, and every later value would be misread.
     */
    public SSZSameMusicConfig(Parcel in) {
        this.musicId = in.readString();
        this.musicPath = in.readString();
        this.musicCover = in.readString();
        this.musicName = in.readString();
        this.authorName = in.readString();
        this.musicDuration = in.readDouble();
        this.musicType = in.readInt();
        this.musicUrl = in.readString();
        this.musicStart = in.readDouble();
    }

    /**
     * SSZMediaMusicConfig's readParcelable reaches this through the class name stored with the
     * object.
     */
    public static final Parcelable.Creator<SSZSameMusicConfig> CREATOR = new Parcelable.Creator<SSZSameMusicConfig>() {
        @Override
        public SSZSameMusicConfig createFromParcel(Parcel source) {
            return new SSZSameMusicConfig(source);
        }

        @Override
        public SSZSameMusicConfig[] newArray(int size) {
            return new SSZSameMusicConfig[size];
        }
    };

    /**
     * 获取歌手名称
     */
    public String getAuthorName() {
        return authorName;
    }

    /**
     * 获取音频封面的url
     */
    public String getMusicCover() {
        return musicCover;
    }

    /**
     * 获取音乐的时长
     */
    public double getMusicDuration() {
        // Returned as stored; no unit conversion is done in this class.
        return musicDuration;
    }

    /**
     * 获取音乐的id
     */
    public String getMusicId() {
        return musicId;
    }

    /**
     * 获取音乐的名称
     */
    public String getMusicName() {
        return musicName;
    }

    /**
     * 获取音乐文件路径
     */
    public String getMusicPath() {
        return musicPath;
    }

    /**
     * 获取音频开始时间
     */
    public double getMusicStart() {
        return musicStart;
    }

    /**
     * 获取音频类型
     */
    public int getMusicType() {
        return musicType;
    }

    /**
     * 获取音频的url
     */
    public String getMusicUrl() {
        return musicUrl;
    }

    /**
     * 设置歌手名称
     */
    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    /**
     * 设置音频封面的url
     */
    public void setMusicCover(String musicCover) {
        this.musicCover = musicCover;
    }

    /**
     * 设置音乐的时长
     */
    public void setMusicDuration(double musicDuration) {
        this.musicDuration = musicDuration;
    }

    /**
     * 设置音乐的id
     */
    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    /**
     * 设置音乐的名称
     */
    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    /**
     * 设置音乐文件路径
     */
    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    /**
     * 设置音频开始时间
     */
    public void setMusicStart(double musicStart) {
        // Not checked against musicDuration. A start of 30 with a duration of 20 is kept exactly
        // as given.
        this.musicStart = musicStart;
    }

    /**
     * 设置音频类型
     */
    public void setMusicType(int musicType) {
        // Any int is accepted; this class defines no set of valid types.
        this.musicType = musicType;
    }

    /**
     * 设置音频的url
     */
    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }
}
