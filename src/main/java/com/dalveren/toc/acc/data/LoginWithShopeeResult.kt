/*
 * Models the outcome of a login flow as a sealed Parcelable type with four cases: login success,
 * sign-up success, an error code, and cancellation. Each case writes its own fields to a Parcel,
 * and its CREATOR reads them back in the same order. asIntent stores the result under a single
 * extra key. fromIntent reads it back and yields null when the intent or the extra is absent or of
 * another type.
 */
package com.dalveren.toc.acc.data

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

sealed class LoginWithShopeeResult : Parcelable {
    data class LoginSuccess(
        @SerializedName("nonce")
        val nonce: String,
        @SerializedName("userId")
        val userId: String,
        @SerializedName("phoneNumber")
        val phoneNumber: String
    ) : LoginWithShopeeResult() {

        override fun describeContents(): Int = 0

        /**
         * Writes nonce, userId and phoneNumber in that order, and createFromParcel reads them in
         * the same order, so reordering only one side swaps the values.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(nonce)
                writeString(userId)
                writeString(phoneNumber)
            }
        }

        companion object CREATOR : Parcelable.Creator<LoginSuccess> {
            /**
             * The !! asserts that each string read is non-null, matching the non-null constructor
             * parameters, so a null entry in the parcel throws here.
             */
            override fun createFromParcel(parcel: Parcel): LoginSuccess =
                LoginSuccess(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<LoginSuccess?> = arrayOfNulls(size)
        }
    }

    data class SignUpSuccess(
        @SerializedName("nonce")
        val nonce: String,
        @SerializedName("userId")
        val userId: String,
        @SerializedName("phoneNumber")
        val phoneNumber: String
    ) : LoginWithShopeeResult() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(nonce)
                writeString(userId)
                writeString(phoneNumber)
            }
        }

        companion object CREATOR : Parcelable.Creator<SignUpSuccess> {
            override fun createFromParcel(parcel: Parcel): SignUpSuccess =
                SignUpSuccess(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<SignUpSuccess?> = arrayOfNulls(size)
        }
    }

    data class Error(
        @SerializedName("errorCode")
        val errorCode: Int
    ) : LoginWithShopeeResult() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(errorCode)
        }

        companion object CREATOR : Parcelable.Creator<Error> {
            override fun createFromParcel(parcel: Parcel): Error = Error(parcel.readInt())

            override fun newArray(size: Int): Array<Error?> = arrayOfNulls(size)
        }
    }

    object Canceled : LoginWithShopeeResult() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The written 1 carries no data; the creator reads and discards it so reads stay
            // paired with writes.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Canceled> {
            override fun createFromParcel(parcel: Parcel): Canceled {
                parcel.readInt()
                // Returns the singleton, so a parcel round trip keeps identity with Canceled.
                return Canceled
            }

            override fun newArray(size: Int): Array<Canceled?> = arrayOfNulls(size)
        }
    }

    fun asIntent(): Intent {
        return Intent().putExtra(EXTRA_DATA, this)
    }

    companion object {
        private const val EXTRA_DATA = "EXTRA_DATA"

        @JvmStatic
        fun fromIntent(intent: Intent?): LoginWithShopeeResult? {
            return (intent?.getParcelableExtra<LoginWithShopeeResult>(EXTRA_DATA) as? LoginWithShopeeResult)
        }
    }
}
