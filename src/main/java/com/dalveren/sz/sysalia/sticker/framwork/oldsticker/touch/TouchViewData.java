/*
 * Parcelable pair of a key and an enabled flag, which StickerConstantManager uses as its record of
 * the active view; enabled starts false.
 */
package com.dalveren.sz.sysalia.sticker.framwork.oldsticker.touch;

import android.os.Parcel;
import android.os.Parcelable;

public class TouchViewData implements Parcelable {
    protected String key;
    protected boolean enabled=false;

    protected TouchViewData(String key){
        this.key = key;
    }

    public static final Creator<TouchViewData> CREATOR = new Creator<TouchViewData>() {
        @Override
        public TouchViewData createFromParcel(Parcel in) {
            return new TouchViewData(in);
        }

        @Override
        public TouchViewData[] newArray(int size) {
            return new TouchViewData[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(key);
        // The flag is written as one byte, 1 or 0, and the parcel constructor must read the string
        // and then the byte in this same order.
        parcel.writeByte((byte) (enabled ? 1 : 0));
    }

    // “反序列化”
    private TouchViewData(Parcel parcel) {
        key = parcel.readString();
        enabled = parcel.readByte() != 0;

    }
}
