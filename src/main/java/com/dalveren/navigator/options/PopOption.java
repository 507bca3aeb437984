/*
 * Carries a result code and a screen count for a pop, with factories that set one of them and
 * leave the other at 0, and passes both through a Parcel as two ints, result code first.
 */
package com.dalveren.navigator.options;

import android.os.Parcel;
import android.os.Parcelable;

public class PopOption implements Parcelable {
    public int resultCode;
    public int popCount;

    public void setPopCount(int popCount) {
        this.popCount = popCount;
    }

    /** The pop transition: a pop plays the system animation. */
    public int getAnimationType() {
        return 0;
    }

    /**
     * Despite the parameter name, this sets the result code, the value that getResultCode returns.
     */
    public void setResultCode(int requestCode) {
        this.resultCode = requestCode;
    }

    /**
     * Arguments come as count, then code: withCount(3) yields popCount 3 and resultCode 0, while
     * withResultCode(3) yields the reverse.
     */
    public PopOption(int popCount, int requestCode) {
        this.resultCode = requestCode;
        this.popCount = popCount;
    }

    public static PopOption createDefault() {
        return new PopOption(0, 0);
    }

    public static PopOption withResultCode(int resultCode) {
        return new PopOption(0, resultCode);
    }

    public static PopOption withCount(int popCount) {
        return new PopOption(popCount, 0);
    }

    public int getPopCount() {
        return this.popCount;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public static final Creator<PopOption> CREATOR =
        new Creator<PopOption>() {
            @Override
            public PopOption createFromParcel(Parcel source) {
                return new PopOption(source);
            }

            @Override
            public PopOption[] newArray(int size) {
                return new PopOption[size];
            }
        };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultCode);
        dest.writeInt(this.popCount);
    }

    public PopOption(Parcel in) {
        this.resultCode = in.readInt();
        this.popCount = in.readInt();
    }
}
