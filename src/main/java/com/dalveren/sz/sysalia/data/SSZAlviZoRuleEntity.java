/*
 * Holds one rule of a template's asset configuration (asset kind, a duration and a position) and
 * carries it between Android components as a Parcelable or through Java serialization. Writing and
 * reading use the same fixed field order.
 */
package com.dalveren.sz.sysalia.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SSZAlviZoRuleEntity implements Parcelable, Serializable {
    /**
     *资源类型
     */
    public static final int ASSET_TYPE_PHOTO = 1;
    public static final int ASSET_TYPE_VIDEO = 2;
    /**
     * 资源类型 ASSET_TYPE_PHOTO / ASSET_TYPE_VIDEO
     * */
    private int assettype;
    /**
     * 视频时长
     * */
    private long duration;
    /**
     * 顺序
     * */
    private int order;

    public int getAssettype() {
        return assettype;
    }

    public long getDuration() {
        return duration;
    }

    public int getOrder() {
        return order;
    }

    public void setAssettype(int assettype) {
        this.assettype = assettype;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public SSZAlviZoRuleEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.assettype);
        dest.writeLong(this.duration);
        dest.writeInt(this.order);
    }

    public SSZAlviZoRuleEntity(Parcel in) {
        this.assettype = in.readInt();
        this.duration = in.readLong();
        this.order = in.readInt();
    }

    public static final Parcelable.Creator<SSZAlviZoRuleEntity> CREATOR = new Parcelable.Creator<SSZAlviZoRuleEntity>() {
        @Override
        public SSZAlviZoRuleEntity createFromParcel(Parcel source) {
            return new SSZAlviZoRuleEntity(source);
        }

        @Override
        public SSZAlviZoRuleEntity[] newArray(int size) {
            return new SSZAlviZoRuleEntity[size];
        }
    };
}
