package com.dalveren.navigator.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

/**
 * Navigation options whose payload is held as a JSON string, so it can be written to a Parcel as
 * plain text.
 */
public class JumpOption implements Parcelable {
    public String payload;
    public boolean animated;
    public int flags;

    public JumpOption(JsonObject json, int flags, boolean animated) {
        // The JSON object is turned into text at construction time, so later changes to that
        // object are not reflected in payload.
        this.payload = json.toString();
        this.flags = flags;
        this.animated = animated;
    }

    public static JumpOption createDefault() {
        // Default is an empty JSON object, no flags, and animation on.
        return new JumpOption(new JsonObject(), 0, true);
    }

    /**
     * Flag bit that asks for the host to be recreated instead of receiving the jump as a new intent.
     */
    public static final int FLAG_RECREATE = 1;

    public boolean shouldRecreate() {
        return (this.flags & FLAG_RECREATE) != 0;
    }

    public boolean getAnimated() {
        return this.animated;
    }

    public static final Creator<JumpOption> CREATOR =
        new Creator<JumpOption>() {
            @Override
            public JumpOption createFromParcel(Parcel source) {
                return new JumpOption(source);
            }

            @Override
            public JumpOption[] newArray(int size) {
                return new JumpOption[size];
            }
        };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.payload);
        // The boolean goes through a byte because Parcel has no boolean write; any nonzero byte
        // reads back as true.
        dest.writeByte((byte) (this.animated ? 1 : 0));
        dest.writeInt(this.flags);
    }

    public JumpOption(Parcel in) {
        this.payload = in.readString();
        this.animated = in.readByte() != 0;
        this.flags = in.readInt();
    }
}
