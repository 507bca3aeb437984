package com.dalveren.shopeetracker.mmp

import com.google.gson.annotations.SerializedName

/**
 * Gson shape of one Meta referrer row; the serialized names follow the provider's column names.
 */
data class MetaReferrerModel(
    // Does this referral result contain deep links.
    @SerializedName("is_ct")
    val isCT: Int,
    // Time stamp corresponding to this Referrer
    @SerializedName("actual_timestamp")
    val timeStamp: Long,
    // Referral string.
    @SerializedName("install_referrer")
    val referrer: String,
)
