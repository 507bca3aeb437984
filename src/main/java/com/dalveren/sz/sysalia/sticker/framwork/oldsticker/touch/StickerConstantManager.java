/*
 * Process-wide singleton that records which touch view is active as one key plus one flag, held in
 * a parcelable ConstantEntity that wraps a TouchViewData. setActive(key, true) stores the key and
 * raises the flag. setActive(key, false) lowers the flag only when that key is the stored one, so
 * releasing an older key does not clear a newer one. isActive rejects empty keys and otherwise
 * returns the shared flag without comparing keys.
 */
package com.dalveren.sz.sysalia.sticker.framwork.oldsticker.touch;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 记录当前被激活的触摸视图
 */
public class StickerConstantManager {

    public static class ConstantEntity implements Parcelable {
        private TouchViewData data;
        public ConstantEntity() {
        }

        protected ConstantEntity(Parcel in) {
            // Restores data with TouchViewData's class loader; it comes back null if it was
            // written as null.
            data = in.readParcelable(TouchViewData.class.getClassLoader());
        }

        public static final Creator<ConstantEntity> CREATOR = new Creator<ConstantEntity>() {
            @Override
            public ConstantEntity createFromParcel(Parcel in) {
                return new ConstantEntity(in);
            }

            @Override
            public ConstantEntity[] newArray(int size) {
                return new ConstantEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeParcelable(data, flags);
        }
    }

    private static volatile StickerConstantManager instance;

    private ConstantEntity entity;

    private StickerConstantManager() {
        entity = new ConstantEntity();
    }

    public static synchronized StickerConstantManager getInstance() {

        if (instance == null) {
            synchronized (StickerConstantManager.class) {
                if (instance == null) {
                    instance = new StickerConstantManager();
                }
            }
        }
        return instance;
    }

    public synchronized boolean isActive(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        } else {
            // Data is created lazily with the given key and stays disabled, so a first query
            // returns false. Both public methods synchronize on the instance, so key and flag
            // change together.
            if (entity.data == null) {
                entity.data = new TouchViewData(key);
            }
            return entity.data.enabled;
        }
    }

    public synchronized void setActive(String key, boolean enabled) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (entity.data == null) {
            entity.data = new TouchViewData(key);
        }
        if (enabled) {
            entity.data.enabled = true;
            entity.data.key = key;
        } else {
            if (key.equals(entity.data.key)) {
                entity.data.enabled = false;
            }
        }
    }
}
