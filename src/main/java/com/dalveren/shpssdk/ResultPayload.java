/*
 * A Parcelable holding three lists (shared memory regions, tags and labels) framed by a leading
 * byte size. writeToParcel reserves the size field, writes the lists and then patches in the size.
 * readFromParcel validates that size, reads the later lists only while they fall inside it, and
 * finally seeks to the end of the frame. RiskEntry embeds this framing for its payload.
 */
package com.dalveren.shpssdk;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SharedMemory;

import java.util.List;

public class ResultPayload implements Parcelable {

    public List<SharedMemory> sharedMemories;
    public List<String> tags;
    public List<String> labels;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Size header is written as 0 first and patched once the fields are written
        int lengthHeaderPos = dest.dataPosition();
        // Placeholder for the size; it must stay exactly one int because the reader treats 4 as
        // the minimum size.
        dest.writeInt(0);

        dest.writeTypedList(sharedMemories);
        dest.writeStringList(tags);
        dest.writeStringList(labels);

        // The size counts from the header itself: with the header at 100 and the lists ending at
        // 180, 80 is written at 100 and the position returns to 180.
        int currentPos = dest.dataPosition();
        dest.setDataPosition(lengthHeaderPos);
        dest.writeInt(currentPos - lengthHeaderPos);
        dest.setDataPosition(currentPos);
    }

    public final void readFromParcel(Parcel in) {
        int startPos = in.dataPosition();
        int chunkSize = in.readInt();
        // A size smaller than the header, or one that runs past the integer limit, is rejected.
        if (chunkSize < 4) {
            throw new BadParcelableException("Parcelable too small");
        }
        // Example: startPos 100 with chunkSize Integer.MAX_VALUE - 50 fails here, because startPos
        // + chunkSize in the final seek would overflow.
        if (startPos > Integer.MAX_VALUE - chunkSize) {
            throw new BadParcelableException("Overflow in the size of parcelable");
        }

        // Only read fields that lie inside the written size
        try {
            // The first list is always read; the other two are read only while the position is
            // still inside the frame, so a frame holding only the first list leaves tags and
            // labels null.
            sharedMemories = in.createTypedArrayList(SharedMemory.CREATOR);
            if (in.dataPosition() - startPos < chunkSize) {
                tags = in.createStringArrayList();
                if (in.dataPosition() - startPos < chunkSize) {
                    labels = in.createStringArrayList();
                }
            }
        } finally {
            // Runs even when a read throws, leaving the parcel at the frame end so that later
            // fields line up; any unread bytes inside the frame are skipped.
            in.setDataPosition(startPos + chunkSize);
        }
    }

    public static final Creator<ResultPayload> CREATOR = new Creator<ResultPayload>() {
        public ResultPayload createFromParcelImpl(Parcel in) {
            ResultPayload instance = new ResultPayload();
            instance.readFromParcel(in);
            return instance;
        }

        public ResultPayload[] newArrayImpl(int size) {
            return new ResultPayload[size];
        }

        @Override
        public ResultPayload createFromParcel(Parcel source) {
            return createFromParcelImpl(source);
        }

        @Override
        public ResultPayload[] newArray(int size) {
            return newArrayImpl(size);
        }
    };
}
