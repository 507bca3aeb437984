package com.dalveren.sz.sysalia.magic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import media.resource.download.UrlBuilder;

/**
 * Entity class representing a magic effect in the media editing feature.
 *
 * This class contains all necessary information about a magic effect including its identifier,
 * download URLs, metadata, and current state. It also provides functionality to generate file paths
 * and URLs for resource management.
 *
 * The class implements Serializable (for easy storage/transfer) and Parcelable
 * (for Android component communication).
 */
public class SSZMediaMagicEffectEntity implements Parcelable, Serializable {

    /** Unique identifier for the magic effect */
    private String uuid;

    /** URL for downloading the magic effect package (zip file) */
    @SerializedName("zip_url")
    private String zipUrl;

    /** MD5 hash of the magic effect package */
    @SerializedName("zip_md5")
    private String zipMd5;

    /** URL for the preview image of the magic effect */
    @SerializedName("image_url")
    private String imageUrl;

    /** Display name of the magic effect */
    private String name;

    /**
     * Current download state of the magic effect
     */
    private int state;

    /** Category identifier for grouping related magic effects */
    @SerializedName("tabid")
    private String tabId;

    /**
     * Type identifier for the magic effect
     */
    private int magicType = -1;

    /** Camera type configuration for the magic effect */
    private int cameraType = -1;

    /**
     * Path to the magic effect file
     */
    private String magicPath;

    private String tabName;

    private int location;

    public SSZMediaMagicEffectEntity() {
    }

    /**
     * The read order must match writeToParcel exactly. magicType, cameraType and tabName are not
     * parcelled, so after a round trip they hold the field defaults: -1, -1 and null.
     */
    public SSZMediaMagicEffectEntity(Parcel in) {
        uuid = in.readString();
        zipUrl = in.readString();
        zipMd5 = in.readString();
        imageUrl = in.readString();
        name = in.readString();
        state = in.readInt();
        magicPath = in.readString();
        tabId = in.readString();
        location = in.readInt();
    }

    public static final Creator<SSZMediaMagicEffectEntity> CREATOR =
            new Creator<SSZMediaMagicEffectEntity>() {
                @Override
                public SSZMediaMagicEffectEntity createFromParcel(Parcel in) {
                    return new SSZMediaMagicEffectEntity(in);
                }

                @Override
                public SSZMediaMagicEffectEntity[] newArray(int size) {
                    return new SSZMediaMagicEffectEntity[size];
                }
            };

    public int getMagicType() {
        return magicType;
    }

    public void setMagicType(int magicType) {
        this.magicType = magicType;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    /**
     * Takes the text after the last "/" in zipUrl, for example ".../a/b.zip" gives "b.zip". A URL
     * with no slash gives ""; a null zipUrl throws.
     */
    public String getFileName() {
        if (getZipUrl().contains("/")) {
            return getZipUrl().substring(getZipUrl().lastIndexOf("/") + 1);
        }
        return "";
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setUuid(final String uuid) {
        this.uuid = uuid;
    }

    public void setZipUrl(final String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public void setZipMd5(final String zipMd5) {
        this.zipMd5 = zipMd5;
    }

    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setState(final int state) {
        this.state = state;
    }

    public void setTabId(final String tabId) {
        this.tabId = tabId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getZipMd5() {
        return zipMd5;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public String getTabId() {
        return tabId;
    }

    public void setMagicPath(String magicPath) {
        this.magicPath = magicPath;
    }

    public String getMagicPath() {
        return magicPath;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SSZMediaMagicEffectEntity)) {
            return false;
        }
        // Equality is by uuid alone, so two entries with the same uuid count as equal even when
        // their paths or state differ. A null uuid on this side throws. hashCode is not overridden
        // to match.
        SSZMediaMagicEffectEntity chatSticker = (SSZMediaMagicEffectEntity) obj;
        return this.uuid.equals(chatSticker.uuid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(zipUrl);
        dest.writeString(zipMd5);
        dest.writeString(imageUrl);
        dest.writeString(name);
        dest.writeInt(state);
        dest.writeString(magicPath);
        dest.writeString(tabId);
        dest.writeInt(location);
    }

    /**
     * Generates the subdirectory path for the magic effect based on its type
     * @return The subdirectory path string
     */
    private String getMagicSubPath(final int magicType) {
        // Type 0 gives "magic_camera" and 1 gives "magic_edit"; any other type, including the
        // default -1, gives "", and the path then begins with "/".
        String subUrl = "";
        switch (magicType) {
            case 0:
                subUrl = "magic_camera";
                break;

            case 1:
                subUrl = "magic_edit";
                break;

            default:
                break;
        }
        return subUrl;
    }

    private String getCameraType(final int cameraType) {
        // Camera type 2 gives "video" and 1 gives "photo"; anything else gives "" and the camera
        // segment is left out.
        switch (cameraType) {
            case 2:
                return "video";
            case 1:
                return "photo";
            default:
                return "";
        }
    }

    /**
     * Builds the relative folder path from the magic type, the camera type and the tab id.
     */
    private String genSubUrl(SSZMediaMagicEffectEntity magicEffect) {
        // This uses this entity's own magicType and cameraType but the tab id of the argument. For
        // example, type 1, camera 2 and tab "t" give "magic_edit/video/t/".
        String prefix = getMagicSubPath(magicType);
        String cameraPath = getCameraType(cameraType);

        if (TextUtils.isEmpty(cameraPath)) {
            return  prefix + "/" + magicEffect.getTabId() + "/";
        }
        return  prefix + "/" + cameraPath + "/" + magicEffect.getTabId() + "/";
    }

    /**
     * Returns the full URL for the magic effect's image resource.
     *
     * @return complete URL including base URL and resource path
     */
    private String getLoadPath(final SSZMediaMagicEffectEntity packageEntity) {
        // The base URL and imageUrl are joined as they stand, so imageUrl must carry any needed
        // separator. A null imageUrl is appended as the text "null".
        return UrlBuilder.getMagicResourcesUrl() + packageEntity.getImageUrl();
    }

    public boolean hasDownloaded() {
        // Only state 4 counts as downloaded.
        return state == 4;
    }

    public String getCoverImageLoadUrl() {
        return getLoadPath(this);
    }
}
