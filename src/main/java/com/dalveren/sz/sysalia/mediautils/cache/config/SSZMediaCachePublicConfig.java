/*
 * Holds shared-cache settings that Gson binds to the JSON keys cache_threshold (default 200) and
 * cleanup_factor (default 0.5). Both floats round-trip through a Parcel in the same order,
 * threshold first. The defaults hold for instances built by the no-argument constructor and for
 * any field Gson leaves unset.
 */
package com.dalveren.sz.sysalia.mediautils.cache.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SSZMediaCachePublicConfig implements Parcelable, Serializable {

    @SerializedName("cache_threshold")
    private float cacheCleanupThreshold = 200;

    @SerializedName("cleanup_factor")
    private float cleanupFactor = 0.5f;

    public SSZMediaCachePublicConfig() {
    }


    /**
     * Values come from the Parcel, so the field defaults are overwritten.
     */
    public SSZMediaCachePublicConfig(Parcel in) {
        cacheCleanupThreshold = in.readFloat();
        cleanupFactor = in.readFloat();
    }

    public static final Creator<SSZMediaCachePublicConfig> CREATOR = new Creator<SSZMediaCachePublicConfig>() {
        @Override
        public SSZMediaCachePublicConfig createFromParcel(Parcel source) {
            return new SSZMediaCachePublicConfig(source);
        }

        @Override
        public SSZMediaCachePublicConfig[] newArray(int size) {
            return new SSZMediaCachePublicConfig[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must stay threshold then factor to match the Parcel constructor.
        dest.writeFloat(cacheCleanupThreshold);
        dest.writeFloat(cleanupFactor);
    }

    public float getCacheCleanupThreshold() {
        return cacheCleanupThreshold;
    }

    public float getCleanupFactor() {
        return cleanupFactor;
    }

    public void setCacheCleanupThreshold(float threshold) {
        cacheCleanupThreshold = threshold;
    }

    public void setCleanupFactor(float factor) {
        cleanupFactor = factor;
    }
}
