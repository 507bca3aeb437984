/*
 * Holds SDK-wide settings: a business id, an integration type, a media folder name and a fill
 * mode. Values start from the field initializers and can be replaced through the setters.
 * checkParams then repairs integrationType if it is out of range. writeToParcel and the Parcel
 * constructor move the four fields in one fixed order, so that order must stay the same in both.
 */
package com.dalveren.sz.sysalia.config;

import android.os.Parcel;
import android.os.Parcelable;

import app.media.util.MediaLog;

public class SSZMediaGeneralConfig implements Parcelable {

    /**
     * Starting value of businessId for configs built with the no-arg constructor; a Parcel-built
     * config takes whatever string was written instead.
     */
    public static final String DEFAULT_BUSINESS_ID = "0";

    private String businessId = DEFAULT_BUSINESS_ID;
    private int integrationType = 0;
    private String mediaFolderName = "ShopeeMedia";
    /**
     * Has no initializer, so a fresh config has fill mode 0.
     */
    private int fillMode;

    /**
     * Keeps only 0, 1 and 2. For example, -1 or 3 becomes 0 and an error is logged. No other field
     * is checked here.
     */
    public void checkParams() {
        if (integrationType < 0 || integrationType >= 3) {
            integrationType = 0;
            MediaLog.logError("media_sdk", "integrationType参数有误，已调整为0");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as string, int, string, int; the Parcel constructor must read the same types in
        // the same order or every later field is misread.
        dest.writeString(this.businessId);
        dest.writeInt(this.integrationType);
        dest.writeString(this.mediaFolderName);
        dest.writeInt(this.fillMode);
    }

    public SSZMediaGeneralConfig() {

    }

    /**
     * Overwrites every field from the Parcel, so the declared defaults do not apply; a null string
     * that was written comes back as null.
     */
    public SSZMediaGeneralConfig(Parcel in) {
        this.businessId = in.readString();
        this.integrationType = in.readInt();
        this.mediaFolderName = in.readString();
        this.fillMode = in.readInt();
    }

    /**
     * Android's Parcel reading looks up this static field to rebuild instances, including when
     * this config sits inside SSZMediaGlobalConfig.
     */
    public static final Creator<SSZMediaGeneralConfig> CREATOR = new Creator<SSZMediaGeneralConfig>() {
        @Override
        public SSZMediaGeneralConfig createFromParcel(Parcel source) {
            return new SSZMediaGeneralConfig(source);
        }

        @Override
        public SSZMediaGeneralConfig[] newArray(int size) {
            return new SSZMediaGeneralConfig[size];
        }
    };

    /**
     * 获取业务站点id
     */
    public String getBusinessId() {
        return businessId;
    }

    /**
     * 获取素材填充模式
     */
    public int getFillMode() {
        return fillMode;
    }

    /**
     * 集成模式，有效取值为0-2，超出范围时由checkParams调整为0
     */
    public int getIntegrationType() {
        return integrationType;
    }

    /**
     * 获取媒体目录名称
     */
    public String getMediaFolderName() {
        return mediaFolderName;
    }

    /**
     * 设置业务站点id
     */
    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    /**
     * 设置素材填充模式
     */
    public void setFillMode(int fillMode) {
        this.fillMode = fillMode;
    }

    /**
     * 设置集成模式
     */
    public void setIntegrationType(int integrationType) {
        // Stores any int as given; a value outside 0..2 stays until checkParams runs.
        this.integrationType = integrationType;
    }

    /**
     * 设置媒体目录名称
     */
    public void setMediaFolderName(String mediaFolderName) {
        this.mediaFolderName = mediaFolderName;
    }
}
