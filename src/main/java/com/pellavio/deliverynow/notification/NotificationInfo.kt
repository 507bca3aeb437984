/*
 * Holds a notification's title, message, optional tracking id and action URL, plus a legacy in-app
 * model, and implements Parcelable so it can be passed between Android components.
 */
package com.pellavio.deliverynow.notification

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.common.model.OpenInAppModel

data class NotificationInfo(
    val title: String = "",
    val message: String = "",
    val trackId: String? = null,
    val actionUrl: String? = null,
    val legacyMsgNotification: OpenInAppModel = OpenInAppModel(),
) : Parcelable {

    /**
     * The write order here must match the read order in createFromParcel; the legacy model goes
     * through Java serialization.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(trackId)
        parcel.writeString(actionUrl)
        parcel.writeSerializable(legacyMsgNotification)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationInfo> {
        override fun createFromParcel(parcel: Parcel): NotificationInfo {
            // Title and message are asserted non-null, which holds because they are written from
            // non-null fields.
            return NotificationInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as OpenInAppModel
            )
        }

        override fun newArray(size: Int): Array<NotificationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
