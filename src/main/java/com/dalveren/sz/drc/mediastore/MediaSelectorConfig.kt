/*
 * Holds the options of a media selector and passes them between components as a Parcelable. Its
 * eight fields are written and read by hand in one fixed order.
 */
package com.dalveren.sz.drc.mediastore

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaSelectorConfig
constructor(
    var type: Int = 1,
    var isGif: Boolean = false,
    var maxCount: Int = 6,
    var showCameraBtn: Boolean = false,
    var maxVideoDuration: Long = 30 * 1000,
    var nextBtnText: String? = null,
    var minVideoDuration: Long = 0,
    var maxVideoSize: Long = 0
) : Parcelable {
    // kotlin-parcelize's compiler plugin is not in the build: the members it would write, in field order
    override fun describeContents(): Int = 0

    // Booleans travel as ints, 1 for true and 0 for false; createFromParcel must read in exactly
    // this order.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type); dest.writeInt(if (isGif) 1 else 0); dest.writeInt(maxCount); dest.writeInt(if (showCameraBtn) 1 else 0)
        dest.writeLong(maxVideoDuration); dest.writeString(nextBtnText); dest.writeLong(minVideoDuration); dest.writeLong(maxVideoSize)
    }

    companion object CREATOR : Parcelable.Creator<MediaSelectorConfig> {
        /**
         * Arguments follow the constructor's field order, so adding or moving a field means
         * changing both sides.
         */
        override fun createFromParcel(source: Parcel) = MediaSelectorConfig(source.readInt(), source.readInt() != 0, source.readInt(),
            source.readInt() != 0, source.readLong(), source.readString(), source.readLong(), source.readLong())

        override fun newArray(size: Int): Array<MediaSelectorConfig?> = arrayOfNulls(size)
    }
}
