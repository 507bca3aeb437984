/*
 * Gson model of a login response with an integer error and optional data. Within data, only nonce
 * is declared non-null, and extras stays raw JSON. Because it is Jsonable, it can be turned back
 * into a JsonObject.
 */
package com.dalveren.toc.acc.data

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class LoginResult(
    @SerializedName("error")
    val error: Int,

    @SerializedName("data")
    val data: Data? = null
) : Jsonable {

    data class Data(
        @SerializedName("nonce")
        val nonce: String,

        @SerializedName("userId")
        val userId: String? = null,

        @SerializedName("phoneNumber")
        val phoneNumber: String? = null,

        @SerializedName("isNewUser")
        val isNewUser: Boolean? = null,

        @SerializedName("extras")
        val extras: JsonObject? = null,
    )
}
