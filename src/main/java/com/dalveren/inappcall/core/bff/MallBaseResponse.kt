package com.dalveren.inappcall.core.bff

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MallBaseResponse<T>(
    @SerializedName("error")
    val error: Int? = null,
    @SerializedName("data")
    val data: T? = null,
    @SerializedName("errorMessage")
    val msg: String? = null
) {
    /**
     * A missing error field counts as success, so an empty body also passes.
     */
    fun isSuccess() = error == null || error == 0
}
