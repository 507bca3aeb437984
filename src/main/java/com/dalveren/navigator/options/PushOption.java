package com.dalveren.navigator.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import app.navigator.core.JsonHelper2;

public class PushOption implements Parcelable {
    public int enterAnim;
    public int exitAnim;
    public int requestCode;
    /**
     * Never null after construction through the builder or the Parcel constructor, but it is null
     * after the no-arg constructor, and writeToParcel would then throw.
     */
    public JsonObject extras;
    /**
     * The builder's enabled value is never passed to the constructor, so a built option always has
     * enabled false.
     */
    public boolean enabled;

    /**
     * How many screens the push replaces (0: none) and the navigator's animation type.
     */
    public int popCount;
    public int animationType;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.enterAnim);
        dest.writeInt(this.exitAnim);
        // Written as an int, and read back as true only when the value is exactly 1.
        dest.writeInt(this.enabled ? 1 : 0);
        dest.writeInt(this.requestCode);
        // Extras are sent as JSON text and parsed back again in the Parcel constructor.
        dest.writeString(this.extras.toString());
        dest.writeInt(this.popCount);
        dest.writeInt(this.animationType);
    }

    private PushOption(int enterAnim, int exitAnim, int requestCode, JsonObject extras) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.requestCode = requestCode;
        this.extras = extras;
    }

    public PushOption() {
    }

    public static PushOption.PushOptionBuilder builder() {
        return new PushOption.PushOptionBuilder();
    }

    public static PushOption create(int animationType, int popCount) {
        return builder().animationType(animationType).setPopCount(popCount).build();
    }

    public int getPopCount() {
        return this.popCount;
    }

    public void setPopCount(int popCount) {
        this.popCount = popCount;
    }

    public int getAnimationType() {
        return this.animationType;
    }

    public static PushOption createDefault() {
        return builder().build();
    }

    public static PushOption withAnimations(int enterAnim, int exitAnim) {
        return builder().enterAnim(enterAnim).exitAnim(exitAnim).build();
    }

    public static PushOption withExitAnim(int exitAnim) {
        return builder().exitAnim(exitAnim).build();
    }

    public int getEnterAnim() {
        return this.enterAnim;
    }

    public int getExitAnim() {
        return this.exitAnim;
    }

    public static final Creator<PushOption> CREATOR =
        new Creator<PushOption>() {
            @Override
            public PushOption createFromParcel(Parcel source) {
                return new PushOption(source);
            }

            @Override
            public PushOption[] newArray(int size) {
                return new PushOption[size];
            }
        };

    public PushOption.PushOptionBuilder toBuilder() {
        // The new builder shares the same extras object, so changes made through it also affect
        // this option. The enabled value is not carried over.
        PushOption.PushOptionBuilder builder = new PushOption.PushOptionBuilder(this.enterAnim, this.exitAnim, this.requestCode, this.extras);
        builder.popCount = this.popCount;
        builder.animationType = this.animationType;
        return builder;
    }

    public static class PushOptionBuilder {
        public int enterAnim = 0;
        public int exitAnim = 0;
        /**
         * -1 is the default when no request code is set; the builder has no setter for it, so only
         * toBuilder() carries a different value.
         */
        public int requestCode = -1;
        public boolean enabled = false;
        public JsonObject extras = new JsonObject();
        public int popCount = 0;
        public int animationType = 0;

        private PushOptionBuilder() {
        }

        private PushOptionBuilder(int enterAnim, int exitAnim, int requestCode, JsonObject extras) {
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
            this.requestCode = requestCode;
            this.extras = extras;
        }

        public PushOption.PushOptionBuilder enterAnim(int enterAnim) {
            this.enterAnim = enterAnim;
            return this;
        }

        public PushOption.PushOptionBuilder exitAnim(int exitAnim) {
            this.exitAnim = exitAnim;
            return this;
        }

        public PushOption.PushOptionBuilder setPopCount(int popCount) {
            this.popCount = popCount;
            return this;
        }

        public PushOption.PushOptionBuilder animationType(int animationType) {
            this.animationType = animationType;
            return this;
        }

        public PushOption build() {
            PushOption option = new PushOption(this.enterAnim, this.exitAnim, this.requestCode, this.extras);
            option.popCount = this.popCount;
            option.animationType = this.animationType;
            return option;
        }
    }

    public PushOption(Parcel in) {
        this.enterAnim = in.readInt();
        this.exitAnim = in.readInt();
        this.enabled = in.readInt() == 1;
        this.requestCode = in.readInt();
        try {
            // If the text is missing or is not a JSON object, the catch below leaves extras empty
            // rather than failing the whole unparcel.
            this.extras = JsonHelper2.gson.fromJson(in.readString(), com.google.gson.JsonElement.class).getAsJsonObject();
        } catch (Exception e) {
            // Unparsable extras fall back to an empty object
            this.extras = new JsonObject();
        }
        this.popCount = in.readInt();
        this.animationType = in.readInt();
    }
}
