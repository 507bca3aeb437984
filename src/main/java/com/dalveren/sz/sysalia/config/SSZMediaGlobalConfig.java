/*
 * Bundles the general, camera, album, export, edit and music configs, plus a job id, into one
 * object that can be passed through Android Parcels. An instance comes either from a Builder,
 * where each sub-config starts as a fresh default object that setters may replace, or from a
 * Parcel. checkParams passes validation on to four of the sub-configs and gives the edit config
 * the job id. Parcel writing and reading follow the same sequence: jobId, then general, camera,
 * album, edit, export and music.
 */
package com.dalveren.sz.sysalia.config;

import android.os.Parcel;
import android.os.Parcelable;

import cache.CacheCleaner;

public class SSZMediaGlobalConfig implements Parcelable {

    private SSZMediaGeneralConfig generalConfig;

    private SSZMediaCameraConfig cameraConfig;

    private SSZMediaAlbumConfig albumConfig;

    private SSZMediaExportConfig exportConfig;

    private SSZMediaEditConfig editConfig;

    private SSZMediaMusicConfig musicConfig;

    /**
     * Not carried by the Builder; it is set only through setJobId or read back from a Parcel, so a
     * built config starts with null here.
     */
    private String jobId;

    /**
     * Delegates to a Builder with no setters called, so every sub-config is a new default instance
     * and jobId is null.
     */
    public SSZMediaGlobalConfig() {
        this(new Builder());
    }

    /**
     * Validates the camera, album, general and edit configs in that order; the export and music
     * configs are not checked here. A null sub-config throws NullPointerException. That can happen
     * when a Builder setter was given null, or when a Parcel held null.
     */
    public void checkParams() {
        cameraConfig.checkParams();
        albumConfig.checkParams();
        generalConfig.checkParams();
        // Receives jobId as currently set, which is null unless setJobId was called or a Parcel
        // supplied one.
        editConfig.checkParams(jobId);
    }

    /**
     * Each field starts non-null, so build() with no setter calls gives a full set of defaults.
     * Setters accept any reference, null included, without checking.
     */
    public static class Builder {

        private SSZMediaGeneralConfig generalConfig = new SSZMediaGeneralConfig();

        private SSZMediaCameraConfig cameraConfig = new SSZMediaCameraConfig();

        private SSZMediaAlbumConfig albumConfig = new SSZMediaAlbumConfig();

        private SSZMediaExportConfig exportConfig = new SSZMediaExportConfig();

        private SSZMediaEditConfig editConfig = new SSZMediaEditConfig();

        private SSZMediaMusicConfig musicConfig = new SSZMediaMusicConfig();

        /**
         * The new config holds the same sub-config objects as this Builder, not copies. Building
         * twice from one Builder gives configs that share them, and later changes to a sub-config
         * show in both.
         */
        public SSZMediaGlobalConfig build() {
            return new SSZMediaGlobalConfig(this);
        }

        /**
         * 相册参数配置
         */
        public Builder setAlbumConfig(SSZMediaAlbumConfig albumConfig) {
            this.albumConfig = albumConfig;
            return this;
        }

        /**
         * 相机参数配置
         */
        public Builder setCameraConfig(SSZMediaCameraConfig cameraConfig) {
            this.cameraConfig = cameraConfig;
            return this;
        }

        /**
         * 编辑参数配置
         */
        public Builder setEditConfig(SSZMediaEditConfig editConfig) {
            this.editConfig = editConfig;
            return this;
        }

        /**
         * 导出参数配置
         */
        public Builder setExportConfig(SSZMediaExportConfig exportConfig) {
            this.exportConfig = exportConfig;
            return this;
        }

        /**
         * SDK整体接入参数配置
         */
        public Builder setGeneralConfig(SSZMediaGeneralConfig generalConfig) {
            this.generalConfig = generalConfig;
            return this;
        }

        /**
         * 音乐参数配置
         */
        public Builder setMusicConfig(SSZMediaMusicConfig musicConfig) {
            this.musicConfig = musicConfig;
            return this;
        }
    }

    /**
     * Copies references only; jobId is left null because the Builder has no such field.
     */
    public SSZMediaGlobalConfig(Builder builder) {
        generalConfig = builder.generalConfig;
        cameraConfig = builder.cameraConfig;
        albumConfig = builder.albumConfig;
        editConfig = builder.editConfig;
        exportConfig = builder.exportConfig;
        musicConfig = builder.musicConfig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // jobId comes first and the six sub-configs follow in a fixed order; the Parcel
        // constructor must read in exactly this order. writeParcelable also records each object's
        // class name, or a null marker, so null sub-configs survive the trip.
        dest.writeString(this.jobId);
        dest.writeParcelable(this.generalConfig, flags);
        dest.writeParcelable(this.cameraConfig, flags);
        dest.writeParcelable(this.albumConfig, flags);
        dest.writeParcelable(this.editConfig, flags);
        dest.writeParcelable(this.exportConfig, flags);
        dest.writeParcelable(this.musicConfig, flags);
    }

    public SSZMediaGlobalConfig(Parcel in) {
        this.jobId = in.readString();
        // The class loader is used to resolve the class name stored by writeParcelable before that
        // class's CREATOR rebuilds the object.
        this.generalConfig = in.readParcelable(SSZMediaGeneralConfig.class.getClassLoader());
        this.cameraConfig = in.readParcelable(SSZMediaCameraConfig.class.getClassLoader());
        this.albumConfig = in.readParcelable(CacheCleaner.class.getClassLoader());
        this.editConfig = in.readParcelable(SSZMediaEditConfig.class.getClassLoader());
        this.exportConfig = in.readParcelable(SSZMediaExportConfig.class.getClassLoader());
        this.musicConfig = in.readParcelable(SSZMediaMusicConfig.class.getClassLoader());
    }

    public static final Parcelable.Creator<SSZMediaGlobalConfig> CREATOR = new Parcelable.Creator<SSZMediaGlobalConfig>() {
        @Override
        public SSZMediaGlobalConfig createFromParcel(Parcel source) {
            return new SSZMediaGlobalConfig(source);
        }

        @Override
        public SSZMediaGlobalConfig[] newArray(int size) {
            return new SSZMediaGlobalConfig[size];
        }
    };

    /**
     * 获取相册配置参数
     */
    public SSZMediaAlbumConfig getAlbumConfig() {
        return albumConfig;
    }

    /**
     * 获取相机配置参数
     */
    public SSZMediaCameraConfig getCameraConfig() {
        return cameraConfig;
    }

    /**
     * 获取编辑参数配置
     */
    public SSZMediaEditConfig getEditConfig() {
        return editConfig;
    }

    /**
     * 获取导出参数配置
     */
    public SSZMediaExportConfig getExportConfig() {
        return exportConfig;
    }

    /**
     * 获取基础参数
     */
    public SSZMediaGeneralConfig getGeneralConfig() {
        return generalConfig;
    }

    /**
     * 获取任务id
     */
    public String getJobId() {
        return jobId;
    }

    /**
     * 获取音乐配置参数
     */
    public SSZMediaMusicConfig getMusicConfig() {
        return musicConfig;
    }

    /**
     * 设置任务id
     */
    public void setJobId(String jobId) {
        this.jobId = jobId;
    }
}
