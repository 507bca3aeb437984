/*
 * User and business details for a call, mapped from JSON; phoneNumbers and bizData have no
 * SerializedName, so their JSON keys are the property names.
 */
package com.dalveren.inappcall.model

import com.dalveren.inappcall.model.pn.BizData
import com.google.gson.annotations.SerializedName

data class ContextInfo(
    @SerializedName("callBizID")
    val bizId: Int = 0,
    @SerializedName("userID")
    val userID: Long = 0L,

    @SerializedName("username")
    val username: String = "",
    @SerializedName("userAvatarID")
    val userAvatarID: String = "",
    val phoneNumbers: CallAlternativeData = CallAlternativeData(),
    val bizData: BizData = BizData()
) {
    /**
     * Only userID is checked, so a default of 0 or a negative id is invalid whatever the other
     * fields hold.
     */
    fun isInvalid(): Boolean {
        return userID <= 0
    }
}
