/*
 * A Parcelable record with a name, a priority, a description and an optional nested ResultPayload,
 * using the same size-prefixed framing. Fields are written in the order name, priority,
 * description, then a presence flag and the payload, and readFromParcel reads them back in that
 * order, stopping once the frame ends. Unlike ResultPayload, the size check also bounds the frame
 * by the parcel's total data size.
 */
package com.dalveren.shpssdk;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public class RiskEntry implements Parcelable {

    public String name;
    public int priority;
    public ResultPayload payload;
    public String description;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Size header is written as 0 first and patched once the fields are written
        int lengthHeaderPos = dest.dataPosition();
        dest.writeInt(0);

        dest.writeString(name);
        dest.writeInt(priority);
        dest.writeString(description);
        // Flag 1 is followed by the payload's own size-framed block, while flag 0 stands for null;
        // the payload goes last, after description, whatever order the fields are declared in.
        if (payload != null) {
            dest.writeInt(1);
            payload.writeToParcel(dest, 0);
        } else {
            dest.writeInt(0);
        }

        // Example: a header at 0 and fields ending at 60 give a stored size of 60.
        int currentPos = dest.dataPosition();
        dest.setDataPosition(lengthHeaderPos);
        dest.writeInt(currentPos - lengthHeaderPos);
        dest.setDataPosition(currentPos);
    }

    public final void readFromParcel(Parcel in) {
        int startPos = in.dataPosition();
        int chunkSize = in.readInt();
        // A size smaller than the header or reaching past the data is rejected.
        if (chunkSize < 4 || chunkSize > in.dataSize() - startPos) {
            throw new BadParcelableException("Invalid RiskEntry size: " + chunkSize);
        }

        // Only read fields that lie inside the written size
        try {
            name = in.readString();
            // Each later field is read only while the position is inside the frame; fields that
            // are not reached keep their defaults (null or 0).
            if (in.dataPosition() - startPos < chunkSize) {
                priority = in.readInt();
                if (in.dataPosition() - startPos < chunkSize) {
                    description = in.readString();
                    if (in.dataPosition() - startPos < chunkSize) {
                        if (in.readInt() != 0) {
                            // The nested payload reads its own frame and seeks to that frame's end
                            // before returning here.
                            payload = ResultPayload.CREATOR.createFromParcel(in);
                        } else {
                            payload = null;
                        }
                    }
                }
            }
        } finally {
            // Always ends at startPos + chunkSize, skipping unread bytes and recovering position
            // after a failed read.
            in.setDataPosition(startPos + chunkSize);
        }
    }

    public static final Creator<RiskEntry> CREATOR = new Creator<RiskEntry>() {
        public RiskEntry createFromParcelImpl(Parcel in) {
            RiskEntry instance = new RiskEntry();
            instance.readFromParcel(in);
            return instance;
        }

        public RiskEntry[] newArrayImpl(int size) {
            return new RiskEntry[size];
        }

        @Override
        public RiskEntry createFromParcel(Parcel source) {
            return createFromParcelImpl(source);
        }

        @Override
        public RiskEntry[] newArray(int size) {
            return newArrayImpl(size);
        }
    };
}
