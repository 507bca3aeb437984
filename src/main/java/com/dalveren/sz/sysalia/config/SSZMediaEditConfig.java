/*
 * Holds editor settings and carries them between Android components as a Parcel. The settings are
 * the post button label, video and image menu id arrays, and sticker URLs. checkParams() resolves
 * a clash between menu ids: when both 7 and 1 appear in videoMenus, the slot holding 1 is set to 0
 * and the array is handed to the config that MediaConfigUtils returns for configId.
 * getMenuArrays() joins the two menu lists into one new array, video menus first.
 */
package com.dalveren.sz.sysalia.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtefen.android.appkit.tools.BBAppResource;

import app.media.util.MediaConfigUtils;
import app.resource.StringResourceIds;

public class SSZMediaEditConfig implements Parcelable {
    //发布按钮上的文字
    private String postButtonTxt = BBAppResource.string(StringResourceIds.media_sdk_btn_name_upload);

    //视频处理Flag
    private int[] videoMenus;

    //图片处理Flag
    private int[] imageMenus;
    //sticker
    private String stickerConfigUrl;
    private String stickerIconUrl;


    /**
     * The array is changed in place, and the same reference is then stored on the config looked up
     * by configId.
     */
    public void checkParams(String configId) {
        if (videoMenus != null && videoMenus.length > 0) {
            int menuIndexCover = -1;
            int menuIndexVideoTrim = -1;

            // Each index keeps the last position seen, so with {1, 7, 1} only the final 1 is
            // cleared, giving {1, 7, 0}.
            for (int i = 0; i < videoMenus.length; i++) {
                if (videoMenus[i] == 7) {
                    menuIndexCover = i;
                }

                if (videoMenus[i] == 1) {
                    menuIndexVideoTrim = i;
                }
            }

            // 两个菜单同时存在时，去掉值为1的菜单
            if (menuIndexCover >= 0 && menuIndexVideoTrim >= 0) {
                // Writing 0 keeps the array length unchanged instead of removing the slot.
                videoMenus[menuIndexVideoTrim] = 0;
                MediaConfigUtils.getEditConfig(configId).setVideoMenus(videoMenus);
            }
        }
    }

    /**
     * Builds a fresh array sized to both lists, e.g. video {1, 2} and image {3} give {1, 2, 3}.
     */
    public int[] getMenuArrays() {
        int totalSize = 0;
        if (videoMenus != null) {
            totalSize += videoMenus.length;
        }
        if (imageMenus != null) {
            totalSize += imageMenus.length;
        }
        if (totalSize == 0) {
            // Returns null rather than an empty array when both lists are null or empty.
            return null;
        }
        int[] menuArrays = new int[totalSize];
        int startPos = 0;
        if (videoMenus != null) {
            System.arraycopy(videoMenus, 0, menuArrays, 0, videoMenus.length);
            startPos = videoMenus.length;
        }

        if (imageMenus != null) {
            System.arraycopy(imageMenus, 0, menuArrays, startPos, imageMenus.length);
        }
        return menuArrays;
    }

    public SSZMediaEditConfig() {
    }

    public void setPostButtonTxt(String postButtonTxt) {
        this.postButtonTxt = postButtonTxt;
    }

    public void setVideoMenus(int[] votype) {
        this.videoMenus = votype;
    }

    public void setImageMenus(int[] modetype) {
        this.imageMenus = modetype;
    }

    public int[] getVideoMenus() {
        return videoMenus;
    }

    public int[] getImageMenus() {
        return imageMenus;
    }

    public String getPostButtonTxt() {
        return postButtonTxt;
    }

    public String getStickerConfigUrl() {
        return stickerConfigUrl;
    }

    public void setStickerConfigUrl(String stickerConfigUrl) {
        this.stickerConfigUrl = stickerConfigUrl;
    }

    public String getStickerIconUrl() {
        return stickerIconUrl;
    }

    public void setStickerIconUrl(String stickerIconUrl) {
        this.stickerIconUrl = stickerIconUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The button text, menus and sticker URLs are parceled.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the reads in the Parcel constructor.
        dest.writeString(this.postButtonTxt);
        dest.writeIntArray(this.videoMenus);
        dest.writeIntArray(this.imageMenus);
        dest.writeString(this.stickerConfigUrl);
        dest.writeString(this.stickerIconUrl);
    }

    public SSZMediaEditConfig(Parcel in) {
        this.postButtonTxt = in.readString();
        // createIntArray returns null for a null array written by writeIntArray, so absent menus
        // stay null.
        this.videoMenus = in.createIntArray();
        this.imageMenus = in.createIntArray();
        this.stickerConfigUrl = in.readString();
        this.stickerIconUrl = in.readString();
    }

    public static final Parcelable.Creator<SSZMediaEditConfig> CREATOR = new Parcelable.Creator<SSZMediaEditConfig>() {
        @Override
        public SSZMediaEditConfig createFromParcel(Parcel source) {
            return new SSZMediaEditConfig(source);
        }

        @Override
        public SSZMediaEditConfig[] newArray(int size) {
            return new SSZMediaEditConfig[size];
        }
    };
}
