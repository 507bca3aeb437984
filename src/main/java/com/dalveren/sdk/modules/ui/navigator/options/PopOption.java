/*
 * Parcelable holding a count of entries to pop. It can be built directly, through create(), or
 * from a Parcel through CREATOR, which reads back the one int that writeToParcel writes.
 */
package com.dalveren.sdk.modules.ui.navigator.options;

import android.os.Parcel;
import android.os.Parcelable;

public class PopOption implements Parcelable {

    /**
     * Not range-checked, so zero or negative counts are stored and parcelled as given.
     */
    public int popCount;

    public PopOption(Parcel in) {
        // Reads the single int written by writeToParcel, so both methods must change together if
        // fields are added.
        popCount = in.readInt();
    }

    public PopOption(int popCount) {
        this.popCount = popCount;
    }

    public static PopOption create(int popCount) {
        return new PopOption(popCount);
    }

    public static final Creator<PopOption> CREATOR = new Creator<PopOption>() {
        @Override
        public PopOption createFromParcel(Parcel in) {
            return new PopOption(in);
        }

        @Override
        public PopOption[] newArray(int size) {
            return new PopOption[size];
        }
    };

    public int getPopCount() {
        return popCount;
    }

    public void setPopCount(int popCount) {
        this.popCount = popCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(popCount);
    }
}
