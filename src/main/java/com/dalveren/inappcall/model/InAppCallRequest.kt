/*
 * Gson-mapped request body for placing an in-app call, with the caller, receiver, alternative
 * contact data and business payload. Every field has a default, so unset values serialize as zeros
 * or empty nested objects.
 */
package com.dalveren.inappcall.model

import com.dalveren.inappcall.model.pn.BizData
import com.google.gson.annotations.SerializedName

data class InAppCallRequest (
    @SerializedName("callBizID") val callBizID: Int = 0,
    @SerializedName("callerUserID") val callerUserID: Long = 0L,
    @SerializedName("receiverUserData") val receiverUserData: ReceiverUserData = ReceiverUserData(),
    @SerializedName("callAlternativeData") val callAlternativeData: CallAlternativeData = CallAlternativeData(),
    @SerializedName("bizData") val bizData: BizData = BizData()
)
