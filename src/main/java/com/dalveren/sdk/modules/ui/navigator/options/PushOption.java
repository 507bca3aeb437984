/*
 * Parcelable pairing an enter animation value with an exit animation value. It can be built from
 * two ints, as all zeros, or from a Parcel via CREATOR.
 */
package com.dalveren.sdk.modules.ui.navigator.options;

import android.os.Parcel;
import android.os.Parcelable;

public class PushOption implements Parcelable {

    public int enterAnim;
    public int exitAnim;

    public PushOption(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order enterAnim, then exitAnim, must match the reads in the Parcel constructor, or
        // the two values arrive swapped.
        dest.writeInt(enterAnim);
        dest.writeInt(exitAnim);
    }

    public PushOption(Parcel in) {
        enterAnim = in.readInt();
        exitAnim = in.readInt();
    }

    public static final Creator<PushOption> CREATOR = new Creator<PushOption>() {
        @Override
        public PushOption createFromParcel(Parcel in) {
            return new PushOption(in);
        }

        @Override
        public PushOption[] newArray(int size) {
            return new PushOption[size];
        }
    };

    /**
     * Leaves both values at the int default 0, the same state that createDefault() produces.
     */
    public PushOption() {
    }

    public static PushOption createDefault() {
        return new PushOption(0, 0);
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public void setExitAnim(int exitAnim) {
        this.exitAnim = exitAnim;
    }

    @Override
    public int describeContents() {
        // 0 since only two ints are written and no file descriptors.
        return 0;
    }
}
