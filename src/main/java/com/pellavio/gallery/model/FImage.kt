package com.pellavio.gallery.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.File

/**
 * A picked photo or video: its media store id, its content uri and its file.
 */
data class FImage(
    val id: Long,
    val uri: Uri,
    val file: File,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeParcelable(uri, flags)
        dest.writeString(file.path)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FImage> {
            override fun createFromParcel(source: Parcel): FImage = FImage(
                source.readLong(),
                source.readParcelable(Uri::class.java.classLoader) ?: Uri.EMPTY,
                File(source.readString() ?: ""),
            )

            override fun newArray(size: Int): Array<FImage?> = arrayOfNulls(size)
        }
    }
}
