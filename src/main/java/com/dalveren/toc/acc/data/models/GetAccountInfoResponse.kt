/*
 * Models the reply of the account-info call: the common BaseResponse fields plus a data object.
 * @SerializedName maps that object's snake_case JSON keys onto camelCase properties. Its gender
 * integer can be compared with the companion constants, and two nested blocks stay as raw JSON.
 */
package com.dalveren.toc.acc.data.models

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.dalveren.toc.acc.data.BaseResponse

/**
 * data is declared non-null, but Gson fills fields reflectively and can leave it null when the key
 * is absent. A non-null read is therefore not guaranteed.
 */
class GetAccountInfoResponse(
    @SerializedName("data")
    val data: Data
) : BaseResponse() {

    /**
     * These are the values for Data.gender. The numbers are not contiguous, and any other integer
     * has no named constant.
     */
    companion object {
        const val GENDER_NOT_SET = 0
        const val GENDER_MALE = 1
        const val GENDER_FEMALE = 2
        const val GENDER_OTHER = 10
    }

    /**
     * Every property is nullable with a null default, so Kotlin also generates a no-argument
     * constructor and a missing key simply stays null. access and feed_account_info remain
     * JsonObject, so their contents are not parsed into typed fields.
     */
    data class Data(
        @SerializedName("userid")
        val userId: Long? = null,
        @SerializedName("username")
        val username: String? = null,
        @SerializedName("email")
        val email: String? = null,
        @SerializedName("portrait")
        val portrait: String? = null,
        @SerializedName("shopid")
        val shopId: Long? = null,
        @SerializedName("phone")
        val phone: String? = null,
        @SerializedName("phone_verified")
        val phoneVerified: Boolean? = null,
        @SerializedName("is_seller")
        val isSeller: Boolean? = null,
        @SerializedName("cb_option")
        val cbOption: Int? = null,
        @SerializedName("ctime")
        val cTime: Int? = null,
        @SerializedName("payment_password")
        val paymentPassword: String? = null,
        @SerializedName("web_option")
        val webOption: Int? = null,
        @SerializedName("holiday_mode_on")
        val holidayModeOn: Boolean? = null,
        @SerializedName("holiday_mode_mtime")
        val holidayModeMtime: Int? = null,
        @SerializedName("not_new_user")
        val notNewUser: Boolean? = null,
        @SerializedName("tos_accepted_time")
        val tosAcceptedTime: Int? = null,
        @SerializedName("birth_timestamp")
        val birthTimestamp: Int? = null,
        @SerializedName("adult_consent")
        val adultConsent: Int? = null,
        @SerializedName("has_password")
        val hasPassword: Boolean? = null,
        @SerializedName("is_mall_seller")
        val isMallSeller: Boolean? = null,
        @SerializedName("cover")
        val cover: String? = null,
        @SerializedName("nickname")
        val nickname: String? = null,
        @SerializedName("gender")
        val gender: Int? = null,
        @SerializedName("access")
        val access: JsonObject? = null,
        @SerializedName("feed_account_info")
        val feedAccountInfo: JsonObject? = null
    )
}
