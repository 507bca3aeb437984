/*
 * Models a template list response. Its TemplatesModel entries carry an id, a package URL and
 * checksum, preview video and image URLs, a media type, a name, a description, a list of
 * SSZAlviZoRuleEntity asset rules, and state, progress and total values. The stored URL fields are
 * relative: each URL getter prefixes UrlBuilder.getTemplateDirUrl(), while the Parcel code writes
 * the raw stored values. getFileName derives a file name from the full zip URL. Only
 * TemplatesModel is Parcelable; the outer list holder is not.
 */
package com.dalveren.sz.sysalia.data;

import android.os.Parcel;
import android.os.Parcelable;

import media.resource.download.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TemplateResponse {

    /**
     * Null until set. No default list is created.
     */
    private List<TemplatesModel> templates;

    public List<TemplatesModel> getTemplates() {
        return templates;
    }

    public void setTemplates(List<TemplatesModel> templates) {
        this.templates = templates;
    }

    /**
     * Declares only the Parcel constructor, so callers have no no-arg constructor to use.
     */
    public static class TemplatesModel implements Parcelable {
        //模板id
        private String uuid;

        @SerializedName("zip_url")
        private String zipUrl;

        @SerializedName("zip_md5")
        private String zipMd5;

        @SerializedName("video_url")
        private String videoUrl;

        @SerializedName("image_url")
        private String imageUrl;

        @SerializedName("media_type")
        private int mediaType;

        //模板名称
        private String name;

        //模板文字描述
        private String desc;

        /**
         * 模板中的资源配置信息
         * */
        private ArrayList<SSZAlviZoRuleEntity> source;
        /**
         * 模板状态
         * */
        private int state;

        private long progress;

        private long total;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getZipUrl() {
            // Builds the full URL on each call. For example, a prefix ending in dir/ and a stored
            // zipUrl of pack/t1.zip give dir/pack/t1.zip. A null zipUrl is concatenated as the
            // text null.
            return UrlBuilder.getTemplateDirUrl() + zipUrl;
        }

        public void setZipUrl(String zipUrl) {
            this.zipUrl = zipUrl;
        }

        public String getZipMd5() {
            return zipMd5;
        }

        public void setZipMd5(String zipMd5) {
            this.zipMd5 = zipMd5;
        }

        public String getVideoUrl() {
            return UrlBuilder.getTemplateDirUrl() + videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getImageUrl() {
            return UrlBuilder.getTemplateDirUrl() + imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public ArrayList<SSZAlviZoRuleEntity> getSource() {
            return source;
        }

        public void setSource(ArrayList<SSZAlviZoRuleEntity> source) {
            this.source = source;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public long getProgress() {
            return progress;
        }

        public void setProgress(long progress) {
            this.progress = progress;
        }

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public int getMediaType() {
            return mediaType;
        }

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public String getFileName() {
            // Returns everything after the last slash of the prefixed URL, so the example above
            // yields t1.zip. With no slash anywhere it returns an empty string. The prefixed URL
            // is rebuilt three times per call.
            return getZipUrl().contains("/") ? getZipUrl().substring(getZipUrl().lastIndexOf("/") + 1) : "";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.uuid);
            dest.writeString(this.zipUrl);
            dest.writeString(this.zipMd5);
            dest.writeString(this.videoUrl);
            dest.writeString(this.imageUrl);
            dest.writeString(this.name);
            dest.writeString(this.desc);
            dest.writeTypedList(this.source);
            dest.writeInt(this.state);
            dest.writeLong(this.progress);
            dest.writeLong(this.total);
            dest.writeInt(this.mediaType);
        }

        public TemplatesModel(Parcel in) {
            this.uuid = in.readString();
            this.zipUrl = in.readString();
            this.zipMd5 = in.readString();
            this.videoUrl = in.readString();
            this.imageUrl = in.readString();
            this.name = in.readString();
            this.desc = in.readString();
            // Rebuilds the rule list through SSZAlviZoRuleEntity.CREATOR, matching the
            // writeTypedList call. A null source list comes back as null.
            this.source = in.createTypedArrayList(SSZAlviZoRuleEntity.CREATOR);
            this.state = in.readInt();
            this.progress = in.readLong();
            this.total = in.readLong();
            this.mediaType = in.readInt();
        }

        public static final Parcelable.Creator<TemplatesModel> CREATOR = new Parcelable.Creator<TemplatesModel>() {
            @Override
            public TemplatesModel createFromParcel(Parcel source) {
                return new TemplatesModel(source);
            }

            @Override
            public TemplatesModel[] newArray(int size) {
                return new TemplatesModel[size];
            }
        };
    }
}
