/*
 * Records tool usage for one camera page and a list of edit pages, each held as a
 * SSZMediaPageToolUsage, and passes the record as a Parcelable or through Java serialization. The
 * camera entry is written before the edit list and is read back in the same order.
 */
package com.dalveren.sz.sysalia.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SSZMediaToolUsage implements Parcelable, Serializable {
    private SSZMediaPageToolUsage camera;

    public SSZMediaPageToolUsage getCamera() {
        return camera;
    }

    public void setCamera(SSZMediaPageToolUsage camera) {
        this.camera = camera;
    }

    public List<SSZMediaPageToolUsage> getEdit() {
        return edit;
    }

    public void setEdit(List<SSZMediaPageToolUsage> edit) {
        this.edit = edit;
    }

    /**
     * Starts as an empty list, so a new instance does not return null from getEdit. After a Parcel
     * round trip it holds whatever createTypedArrayList rebuilds, which is null if a null list was
     * written.
     */
    private List<SSZMediaPageToolUsage> edit = new ArrayList<>();

    public SSZMediaToolUsage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.camera, flags);
        dest.writeTypedList(this.edit);
    }

    public SSZMediaToolUsage(Parcel in) {
        this.camera = in.readParcelable(SSZMediaPageToolUsage.class.getClassLoader());
        this.edit = in.createTypedArrayList(SSZMediaPageToolUsage.CREATOR);
    }

    public static final Parcelable.Creator<SSZMediaToolUsage> CREATOR = new Parcelable.Creator<SSZMediaToolUsage>() {
        @Override
        public SSZMediaToolUsage createFromParcel(Parcel source) {
            return new SSZMediaToolUsage(source);
        }

        @Override
        public SSZMediaToolUsage[] newArray(int size) {
            return new SSZMediaToolUsage[size];
        }
    };
}
