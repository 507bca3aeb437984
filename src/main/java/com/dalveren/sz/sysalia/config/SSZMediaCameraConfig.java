/*
 * Holds camera capture settings and carries them between Android components as a Parcel. The
 * settings cover capture flags, single or segmented video mode, durations, lens facing and a set
 * of tools with per-tool mode bitmasks. checkParams() normalizes values in place: durations go
 * from seconds to milliseconds with a fallback to 3000/60000, video mode and facing are clamped to
 * 0 or 1, and capture flags fall back to defaults. It also pairs toolArrays with toolsSupportModes
 * and removes the left tool's mode bits from the matching tool entries. The duration step rescales
 * on each run, so checkParams() should run once per config.
 */
package com.dalveren.sz.sysalia.config;

import android.os.Parcel;
import android.os.Parcelable;

import app.media.util.MediaFlags;
import app.media.util.MediaLog;

public class SSZMediaCameraConfig implements Parcelable {
    //支持拍摄的Flag
    private int cameraType = MediaFlags.getDefaultFlags();
    //单视频或是分段视频
    private int videoMode = 0;
    //默认下选中的数据
    private int cameraSelectedMode = 0;
    //最短，最长时间，checkParams中由秒换算为毫秒
    private int minDuration = 3; //3秒
    private int maxDuration = 60; //60秒
    //文件夹名称
    private String albumFolderName = "";
    /**
     * Valid values are 0 and 1; checkCameraFacingMode() resets anything else to 0.
     */
    private int cameraFacing = 0;
    //左侧默认选中的工具
    private int leftToolType;
    //类型内部对应的功能类型
    private int leftToolSupportMode;
    //左侧工具类型
    private int[] toolArrays;
    //不同类型工具支持内部的功能选项值，长度与toolArrays相同
    private int[] toolsSupportModes;


    /**
     * Steps touch separate fields except checkToolType(), which reads leftToolType and
     * leftToolSupportMode as they stand.
     */
    public void checkParams() {
        checkAndAdjustDuration();
        checkVideoMode();
        checkCameraType();
        checkToolType();
        checkCameraFacingMode();
    }

    private void checkAndAdjustDuration() {
        setMinDuration(getMinDuration() * 1000);
        setMaxDuration(getMaxDuration() * 1000);

        // Same window as the album config: min in [1000, 600000), max in (min, 600000].
        if (minDuration < 1000 || minDuration >= 600000 || maxDuration > 600000 || maxDuration <= minDuration) {
            setMinDuration(3000);
            setMaxDuration(60000);
            MediaLog.logError("media_sdk", "相机录制视频最小时长、最大时长参数有误，已调整为[" + minDuration + "," + maxDuration + "]");
        }
    }

    private void checkVideoMode() {
        // Only 0 and 1 are kept; isSegmentMode() treats 1 as segmented.
        if (videoMode < 0 || videoMode > 1) {
            setVideoMode(0);
        }
    }

    private void checkCameraType() {
        // The default flags are restored whenever MediaFlags.hasAnyFlag reports none set.
        if (!MediaFlags.hasAnyFlag(cameraType)) {
            cameraType = MediaFlags.getDefaultFlags();
        }
    }

    private void checkToolType() {
        // If either array is missing or the lengths differ, both become empty. After this, both
        // are non-null and equal in length, so indexing toolsSupportModes[i] stays in bounds.
        if (toolArrays == null || toolsSupportModes == null || toolArrays.length != toolsSupportModes.length) {
            toolArrays = new int[0];
            toolsSupportModes = new int[0];
        }
        for (int i = 0; i < toolArrays.length; i++) {
            int tool = toolArrays[i];
            // A 0 entry is never matched, even when leftToolType is still at its default of 0.
            if (tool == 0) {
                continue;
            }
            // Every entry equal to leftToolType is stripped, not just the first.
            if (tool == leftToolType) {
                // 从该工具支持的功能中去掉左侧工具已占用的功能位
                int leftMode = leftToolSupportMode;
                // Clears one set bit per pass, lowest first, from both leftMode and the tool's
                // mask. For example, left 0b0110 and mask 0b0111 give mask 0b0101 and then 0b0001,
                // which equals mask & ~leftToolSupportMode.
                while (leftMode != 0) {
                    // Isolates the lowest set bit; for a negative leftMode the sign bit becomes 1
                    // << 31 and is cleared like any other bit.
                    int mode = (1 << Integer.numberOfTrailingZeros(leftMode));
                    mode = ~mode;
                    leftMode = leftMode & mode;
                    toolsSupportModes[i] = toolsSupportModes[i] & mode;
                }
            }
        }
    }

    private void checkCameraFacingMode() {
        if (cameraFacing < 0 || cameraFacing > 1) {
            setCameraFacing(0);
        }
    }

    public SSZMediaCameraConfig() {
    }

    public boolean isSegmentMode() {
        return videoMode == 1;
    }

    public int getCameraFacing() {
        return cameraFacing;
    }

    public void setCameraFacing(int cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    public int getCameraType() {
        return cameraType;
    }

    public int getVideoMode() {
        return videoMode;
    }

    public int getCameraSelectedMode() {
        return cameraSelectedMode;
    }

    public void setCameraSelectedMode(int cameraSelectedMode) {
        this.cameraSelectedMode = cameraSelectedMode;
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

    public void setAlbumFolderName(String albumFolderName) {
        this.albumFolderName = albumFolderName;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public void setVideoMode(int videoMode) {
        this.videoMode = videoMode;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public int getLeftToolType() {
        return leftToolType;
    }

    public int getLeftToolSupportMode() {
        return leftToolSupportMode;
    }

    /**
     * Returns the field's own array, so changes by the caller alter this config.
     */
    public int[] getToolArrays() {
        return toolArrays;
    }

    public int[] getToolsSupportModes() {
        return toolsSupportModes;
    }

    public void setLeftToolType(int leftToolType) {
        this.leftToolType = leftToolType;
    }

    public void setLeftToolSupportMode(int leftToolSupportMode) {
        this.leftToolSupportMode = leftToolSupportMode;
    }

    public void setToolArrays(int[] toolArrays) {
        this.toolArrays = toolArrays;
    }

    public void setToolsSupportModes(int[] toolsSupportModes) {
        this.toolsSupportModes = toolsSupportModes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor; writeIntArray records a length before the
        // values, so a null array reads back as null.
        dest.writeInt(this.cameraType);
        dest.writeInt(this.videoMode);
        dest.writeInt(this.minDuration);
        dest.writeInt(this.maxDuration);
        dest.writeString(this.albumFolderName);
        dest.writeInt(this.cameraSelectedMode);
        dest.writeIntArray(this.toolArrays);
        dest.writeIntArray(this.toolsSupportModes);
        dest.writeInt(this.leftToolType);
        dest.writeInt(this.leftToolSupportMode);
        dest.writeInt(this.cameraFacing);

    }

    /**
     * Fields are restored as written and are not re-validated.
     */
    public SSZMediaCameraConfig(Parcel in) {
        this.cameraType = in.readInt();
        this.videoMode = in.readInt();
        this.minDuration = in.readInt();
        this.maxDuration = in.readInt();
        this.albumFolderName = in.readString();
        this.cameraSelectedMode = in.readInt();
        this.toolArrays = in.createIntArray();
        this.toolsSupportModes = in.createIntArray();
        this.leftToolType = in.readInt();
        this.leftToolSupportMode = in.readInt();
        this.cameraFacing = in.readInt();
    }

    public static final Parcelable.Creator<SSZMediaCameraConfig> CREATOR = new Parcelable.Creator<SSZMediaCameraConfig>() {
        @Override
        public SSZMediaCameraConfig createFromParcel(Parcel source) {
            return new SSZMediaCameraConfig(source);
        }

        @Override
        public SSZMediaCameraConfig[] newArray(int size) {
            return new SSZMediaCameraConfig[size];
        }
    };
}
