/*
 * Gson data class holding three Long account ids, each read from its own JSON key.
 */
package com.pellavio.login.newapi

import com.google.gson.annotations.SerializedName

data class AccountIdInfo(
        @SerializedName("foody_uid")
        val foodyUid:Long,
        @SerializedName("shopee_id")
        val shopeeUid:Long,
        @SerializedName("uid")
        val uid:Long,
)
