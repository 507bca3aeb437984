/*
 * Parcelable carrying a jump type and an animation flag. CREATOR rebuilds it from a Parcel in the
 * same field order that writeToParcel uses.
 */
package com.dalveren.sdk.modules.ui.navigator.options;

import android.os.Parcel;
import android.os.Parcelable;

public class JumpOption implements Parcelable {
    public int jumpType;
    public boolean animated;

    public JumpOption(Parcel in) {
        // Reads must follow the write order in writeToParcel (int, then byte), or the fields get
        // each other's bytes.
        jumpType = in.readInt();
        // The flag travels as one byte, so any non-zero byte reads back as true.
        animated = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(jumpType);
        dest.writeByte((byte) (animated ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because only an int and a byte are written, with no file descriptors.
        return 0;
    }

    public static final Creator<JumpOption> CREATOR = new Creator<JumpOption>() {
        @Override
        public JumpOption createFromParcel(Parcel in) {
            return new JumpOption(in);
        }

        @Override
        public JumpOption[] newArray(int size) {
            return new JumpOption[size];
        }
    };
}
