/*
 * Holds job cache settings that Gson binds to the JSON keys expire_date (default 7) and draft_box,
 * a map from string keys to integers. The object can travel in a Parcel or by Java serialization.
 * The Parcel constructor reads the fields in the same order that writeToParcel writes them.
 */
package com.dalveren.sz.sysalia.mediautils.cache.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class SSZMediaCacheBusinessConfig implements Parcelable, Serializable {

    //第几天清除缓存
    @SerializedName("expire_date")
    private int jobCleanCycle = 7;

    @SerializedName("draft_box")
    private Map<String, Integer> businessMap;

    public SSZMediaCacheBusinessConfig() {
    }


    public SSZMediaCacheBusinessConfig(Parcel in) {
        jobCleanCycle = in.readInt();
        // readMap fills an existing map, so a map is created first and the field is non-null after
        // unparceling.
        businessMap = new HashMap<>();
        in.readMap(businessMap, Map.class.getClassLoader());
    }

    /**
     * Creator required by the Parcelable contract to rebuild instances from a Parcel.
     */
    public static final Creator<SSZMediaCacheBusinessConfig> CREATOR = new Creator<SSZMediaCacheBusinessConfig>() {
        @Override
        public SSZMediaCacheBusinessConfig createFromParcel(Parcel source) {
            return new SSZMediaCacheBusinessConfig(source);
        }

        @Override
        public SSZMediaCacheBusinessConfig[] newArray(int size) {
            return new SSZMediaCacheBusinessConfig[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first, then the map; changing this order breaks the Parcel constructor.
        dest.writeInt(jobCleanCycle);
        dest.writeMap(businessMap);
    }

    public Map<String, Integer> getBusinessMap() {
        return businessMap;
    }

    public int getJobCleanCycle() {
        return jobCleanCycle;
    }

    public void setBusinessMap(Map<String, Integer> map) {
        businessMap = map;
    }

    public void setJobCleanCycle(int cleanCycle) {
        jobCleanCycle = cleanCycle;
    }
}
