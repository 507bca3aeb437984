/*
 * Carries an integer status and a nullable phone string through an Android Parcel.
 */
package com.dalveren.sz.livechat.addon.melrilio.proto

import android.os.Parcel
import android.os.Parcelable

data class MelriLioData(var mStatus: Int, var mPhone: String?) : Parcelable {
    /**
     * Reads the int and then the string, the same order writeToParcel writes them; changing one
     * order without the other would mix up the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mStatus)
        parcel.writeString(mPhone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MelriLioData> {
        override fun createFromParcel(parcel: Parcel): MelriLioData {
            return MelriLioData(parcel)
        }

        override fun newArray(size: Int): Array<MelriLioData?> {
            return arrayOfNulls(size)
        }
    }
}
