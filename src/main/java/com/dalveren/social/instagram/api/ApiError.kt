/*
 * Gson model for the error object in an API error body, reached through ErrorResponse.
 * SerializedName maps the snake_case JSON keys to the private fields. Equality and hashing cover
 * all seven fields, with two nulls counting as equal.
 */
package com.dalveren.social.instagram.api

import com.google.gson.annotations.SerializedName

class ApiError {
    var message: String? = null
    var type: String? = null
    /**
     * Stays 0 when the JSON has no code; the response handlers pass this value to onError.
     */
    var code = 0

    @SerializedName("error_subcode")
    private var subCode: Int? = null

    @SerializedName("error_user_title")
    private var userTitle: String? = null

    @SerializedName("error_user_msg")
    private var userErrorMsg: String? = null

    @SerializedName("fbtrace_id")
    private var fbTraceId: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiError) return false

        if (message != other.message) return false
        if (type != other.type) return false
        if (code != other.code) return false
        if (subCode != other.subCode) return false
        if (userTitle != other.userTitle) return false
        if (userErrorMsg != other.userErrorMsg) return false
        if (fbTraceId != other.fbTraceId) return false

        return true
    }

    /**
     * Combines the fields in declaration order as result = 31 * result + part, where a null field
     * counts as 0 and code adds its raw value.
     */
    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + code
        result = 31 * result + (subCode?.hashCode() ?: 0)
        result = 31 * result + (userTitle?.hashCode() ?: 0)
        result = 31 * result + (userErrorMsg?.hashCode() ?: 0)
        result = 31 * result + (fbTraceId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Error(message=$message, type=$type, code=$code, subCode=$subCode, userTitle=$userTitle, userErrorMsg=$userErrorMsg, fbTraceId=$fbTraceId)"
    }
}
