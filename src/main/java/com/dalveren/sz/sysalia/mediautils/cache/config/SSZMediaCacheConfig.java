/*
 * Top-level cache configuration that groups a business section and a public section, which Gson
 * binds to the JSON keys business and public. The controller passes this single object to both of
 * its resource helpers. Parceling nests each section through its own Creator, business first and
 * then public, and either section may be null.
 */
package com.dalveren.sz.sysalia.mediautils.cache.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SSZMediaCacheConfig implements Parcelable, Serializable {

    @SerializedName("business")
    private SSZMediaCacheBusinessConfig businessConfig;

    /**
     * Accessors for the public section, whose field is declared below them.
     */
    public SSZMediaCachePublicConfig getPublicConfig() {
        return publicConfig;
    }

    public void setPublicConfig(SSZMediaCachePublicConfig publicConfig) {
        this.publicConfig = publicConfig;
    }

    @SerializedName("public")
    private SSZMediaCachePublicConfig publicConfig;

    public SSZMediaCacheConfig() {
    }


    public SSZMediaCacheConfig(Parcel in) {
        // Reads must follow the order that writeToParcel writes, each section using its own class
        // loader.
        businessConfig = in.readParcelable(SSZMediaCacheBusinessConfig.class.getClassLoader());
        publicConfig = in.readParcelable(SSZMediaCachePublicConfig.class.getClassLoader());
    }

    public static final Creator<SSZMediaCacheConfig> CREATOR = new Creator<SSZMediaCacheConfig>() {
        @Override
        public SSZMediaCacheConfig createFromParcel(Parcel in) {
            return new SSZMediaCacheConfig(in);
        }

        @Override
        public SSZMediaCacheConfig[] newArray(int size)
        {
            return new SSZMediaCacheConfig[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed through unchanged to each nested section.
        dest.writeParcelable(businessConfig, flags);
        dest.writeParcelable(publicConfig, flags);

    }

    public SSZMediaCacheBusinessConfig getBusinessConfig() {
        return businessConfig;
    }

    public void setBusinessConfig(SSZMediaCacheBusinessConfig businessConfig) {
        this.businessConfig = businessConfig;
    }
}
