/*
 * Holds one folder of SSZLocalMedia items with its name, cover path, key, count, position and
 * selection flag, and passes it between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor write and read the fields in the same order, and CREATOR rebuilds a folder
 * through that constructor. sortMediasById reorders the medias list in place.
 */
package com.dalveren.sz.sysalia.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SSZLocalMediaFolder implements Parcelable {
    public static final Parcelable.Creator<SSZLocalMediaFolder> CREATOR = new Parcelable.Creator<SSZLocalMediaFolder>() {
        @Override
        public SSZLocalMediaFolder createFromParcel(Parcel source) {
            return new SSZLocalMediaFolder(source);
        }

        @Override
        public SSZLocalMediaFolder[] newArray(int size) {
            return new SSZLocalMediaFolder[size];
        }
    };

    public String name;
    public String coverPath;
    public String folderKey;
    /**
     * Set only through its setter or a parcel and never worked out from medias, so it can differ
     * from medias.size().
     */
    public int mediaCount;
    public int position;
    public boolean selected;
    public List<SSZLocalMedia> medias = new ArrayList<>();

    public SSZLocalMediaFolder() {
    }

    public List<SSZLocalMedia> getMedias() {
        // Replaces a null list, for example after setMedias(null), with an empty one so callers
        // can add items without a null check.
        if (medias == null) {
            medias = new ArrayList<>();
        }
        return medias;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.coverPath);
        dest.writeString(this.folderKey);
        dest.writeInt(this.mediaCount);
        dest.writeInt(this.position);
        // Stored as byte 1 or 0; on reading, any nonzero byte is taken as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        // Must stay the last field written, because the constructor reads the list last with
        // createTypedArrayList.
        dest.writeTypedList(this.medias);
    }

    public SSZLocalMediaFolder(Parcel in) {
        this.name = in.readString();
        this.coverPath = in.readString();
        this.folderKey = in.readString();
        this.mediaCount = in.readInt();
        this.position = in.readInt();
        this.selected = in.readByte() != 0;
        this.medias = in.createTypedArrayList(SSZLocalMedia.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setFolderKey(String folderKey) {
        this.folderKey = folderKey;
    }

    public int getMediaCount() {
        return mediaCount;
    }

    public void setMediaCount(int mediaCount) {
        this.mediaCount = mediaCount;
    }

    public void setMedias(List<SSZLocalMedia> medias) {
        this.medias = medias;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 根据Id降序
     */
    public void sortMediasById() {
        // Sorts the field directly rather than through getMedias, so the list must not be null
        // here.
        Collections.sort(medias, new Comparator<SSZLocalMedia>() {
            @Override
            public int compare(SSZLocalMedia o1, SSZLocalMedia o2) {
                // Null items or null ids compare as equal to any other item.
                if (o1 == null || o2 == null) {
                    return 0;
                }
                if (o1.getId() == null || o2.getId() == null) {
                    return 0;
                }
                // Comparing o2 against o1 reverses the natural order, so ids 3, 7, 5 end up as 7,
                // 5, 3.
                return o2.getId().compareTo(o1.getId());
            }
        });
    }

}
