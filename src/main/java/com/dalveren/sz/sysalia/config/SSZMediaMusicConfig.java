/*
 * Holds settings for the music picker: which tabs to show, whether audio splitting is on, a tip
 * duration, an allowed duration range for local audio, an optional same-music preset and a
 * protocol url. The setters store values without checks, so nothing here keeps the minimum at or
 * below the maximum or the tab list non-empty. writeToParcel and the Parcel constructor move the
 * seven fields in one matching order.
 */
package com.dalveren.sz.sysalia.config;

import android.os.Parcel;
import android.os.Parcelable;

public class SSZMediaMusicConfig implements Parcelable {

    // 显示的tab类型
    private int[] tabTypes = new int[]{SSZMediaMusicTabType.HOT};

    // 是否支持拆分音频，true: 拆分音频，false：不拆分音频
    private boolean supportSpliteAudio;

    // 提示文案的时长
    private int tipDuration;

    // 支持的本地音频的最短时长
    private int localMusicMinDuration = 3;

    // 支持的本地音频的最长时长
    private int localMusicMaxDuration = 3600;

    // 同款音乐约束配置
    private SSZSameMusicConfig sameMusicConfig;

    // 音频授权协议url
    private String authorizationProtocolUrl;

    /**
     * Leaves the declared defaults in place: tabs {HOT}, local duration range 3 to 3600, split
     * off, tip duration 0, and null preset and url.
     */
    public SSZMediaMusicConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sequence is int array, byte, three ints, parcelable, string; the Parcel constructor
        // reads the same sequence, and any field added must go into both at the same position.
        dest.writeIntArray(this.tabTypes);
        // A boolean travels as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.supportSpliteAudio ? (byte) 1 : (byte) 0);
        dest.writeInt(this.tipDuration);
        dest.writeInt(this.localMusicMinDuration);
        dest.writeInt(this.localMusicMaxDuration);
        // A null preset is written as a null marker, and readParcelable returns null for it.
        dest.writeParcelable(this.sameMusicConfig, flags);
        dest.writeString(this.authorizationProtocolUrl);
    }

    public SSZMediaMusicConfig(Parcel in) {
        // createIntArray gives back a new array, or null if null was written, so a null tabTypes
        // survives the round trip as null.
        this.tabTypes = in.createIntArray();
        this.supportSpliteAudio = in.readByte() != 0;
        this.tipDuration = in.readInt();
        this.localMusicMinDuration = in.readInt();
        this.localMusicMaxDuration = in.readInt();
        this.sameMusicConfig = in.readParcelable(SSZSameMusicConfig.class.getClassLoader());
        this.authorizationProtocolUrl = in.readString();
    }

    public static final Parcelable.Creator<SSZMediaMusicConfig> CREATOR = new Parcelable.Creator<SSZMediaMusicConfig>() {
        @Override
        public SSZMediaMusicConfig createFromParcel(Parcel source) {
            return new SSZMediaMusicConfig(source);
        }

        @Override
        public SSZMediaMusicConfig[] newArray(int size) {
            return new SSZMediaMusicConfig[size];
        }
    };

    /**
     * 获取音频授权协议url
     */
    public String getAuthorizationProtocolUrl() {
        return authorizationProtocolUrl;
    }

    /**
     * 获取本地音频的最大时长
     */
    public int getLocalMusicMaxDuration() {
        return localMusicMaxDuration;
    }

    /**
     * 获取本地音频的最小时长
     */
    public int getLocalMusicMinDuration() {
        return localMusicMinDuration;
    }

    /**
     * 获取同款配置参数
     */
    public SSZSameMusicConfig getSameMusicConfig() {
        return sameMusicConfig;
    }

    /**
     * 获取显示的tab类型
     *
     * @see SSZMediaMusicTabType{@link SSZMediaMusicTabType#HOT}
     * @see SSZMediaMusicTabType{@link SSZMediaMusicTabType#LOCAL}
     */
    public int[] getTabTypes() {
        // Returns the stored array itself, so a caller that edits its elements changes this
        // config.
        return tabTypes;
    }

    /**
     * 获取提示的时长
     */
    public int getTipDuration() {
        return tipDuration;
    }

    /**
     * 是否支持拆分音频
     */
    public boolean isSupportSpliteAudio() {
        return supportSpliteAudio;
    }

    /**
     * 设置音频授权协议url
     */
    public void setAuthorizationProtocolUrl(String authorizationProtocolUrl) {
        this.authorizationProtocolUrl = authorizationProtocolUrl;
    }

    /**
     * 设置本地音频的最大时长
     */
    public void setLocalMusicMaxDuration(int localMusicMaxDuration) {
        this.localMusicMaxDuration = localMusicMaxDuration;
    }

    /**
     * 设置本地音频的最小时长
     */
    public void setLocalMusicMinDuration(int localMusicMinDuration) {
        this.localMusicMinDuration = localMusicMinDuration;
    }

    /**
     * 设置同款配置参数
     */
    public void setSameMusicConfig(SSZSameMusicConfig sameMusicConfig) {
        this.sameMusicConfig = sameMusicConfig;
    }

    /**
     * 是否支持拆分音频，true: 拆分音频，false：不拆分音频
     */
    public void setSupportSpliteAudio(boolean supportSpliteAudio) {
        this.supportSpliteAudio = supportSpliteAudio;
    }

    /**
     * 设置底部tab的分类
     *
     * @param tabTypes 分类类型列表
     * @see SSZMediaMusicTabType{@link SSZMediaMusicTabType#HOT}
     * @see SSZMediaMusicTabType{@link SSZMediaMusicTabType#LOCAL}
     */
    public void setTabTypes(int[] tabTypes) {
        // Keeps the caller's array reference; later changes to that array by the caller show up
        // here.
        this.tabTypes = tabTypes;
    }


    /**
     * 设置提示的时长
     */
    public void setTipDuration(int tipDuration) {
        this.tipDuration = tipDuration;
    }
}
