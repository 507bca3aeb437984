package com.pellavio.gallery.model

import android.os.Parcel
import android.os.Parcelable

/**
 * What the gallery may pick: how many items, which media (1 images, 3 videos, else both) and the
 * video limits in milliseconds and bytes (0 or below: no limit).
 */
data class GalleryOptions(
    val maxCount: Int = 1,
    val mediaType: Int = 1,
    val minimumVideoDuration: Long = 0L,
    val maximumVideoDuration: Long = 0L,
    val maximumVideoFileSize: Long = 0L,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(maxCount)
        dest.writeInt(mediaType)
        dest.writeLong(minimumVideoDuration)
        dest.writeLong(maximumVideoDuration)
        dest.writeLong(maximumVideoFileSize)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val DEFAULT = GalleryOptions()

        @JvmField
        val CREATOR = object : Parcelable.Creator<GalleryOptions> {
            override fun createFromParcel(source: Parcel): GalleryOptions = GalleryOptions(
                source.readInt(), source.readInt(), source.readLong(), source.readLong(), source.readLong()
            )

            override fun newArray(size: Int): Array<GalleryOptions?> = arrayOfNulls(size)
        }
    }
}
