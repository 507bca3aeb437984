/*
 * Bundles what a template preview needs (a list of SSZAlviZoEntity items, a local path, a template
 * id and a media type) so it can be passed in a Parcel. Unlike the other entities here it does not
 * implement Serializable, so it travels only as a Parcelable.
 */
package com.dalveren.sz.sysalia.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SSZTemplatePreviewParams implements Parcelable {

    /**
     * This stays null until it is set. A no-arg instance parcels a null list, and the Parcel
     * constructor then restores null rather than an empty list.
     */
    private List<SSZAlviZoEntity> templateEntityList;

    private String localPath;

    private String templateId;

    /**
     * No check limits this to the SSZMediaType values. Any int is stored and parcelled as is.
     */
    private int mediaType;

    public SSZTemplatePreviewParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.templateEntityList);
        dest.writeString(this.localPath);
        dest.writeString(this.templateId);
        dest.writeInt(this.mediaType);
    }

    public SSZTemplatePreviewParams(Parcel in) {
        this.templateEntityList = in.createTypedArrayList(SSZAlviZoEntity.CREATOR);
        this.localPath = in.readString();
        this.templateId = in.readString();
        this.mediaType = in.readInt();
    }

    public static final Parcelable.Creator<SSZTemplatePreviewParams> CREATOR = new Parcelable.Creator<SSZTemplatePreviewParams>() {
        @Override
        public SSZTemplatePreviewParams createFromParcel(Parcel source) {
            return new SSZTemplatePreviewParams(source);
        }

        @Override
        public SSZTemplatePreviewParams[] newArray(int size) {
            return new SSZTemplatePreviewParams[size];
        }
    };

    public List<SSZAlviZoEntity> getTemplateEntityList() {
        return templateEntityList;
    }

    public void setTemplateEntityList(List<SSZAlviZoEntity> templateEntityList) {
        this.templateEntityList = templateEntityList;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }


}
