/*
 * Gson result holding an integer error plus an optional source error code and message; being
 * Jsonable, it converts to a JsonObject.
 */
package com.dalveren.toc.acc.data

import com.google.gson.annotations.SerializedName

data class SimpleResult(
    @SerializedName("error")
    val error: Int,

    @SerializedName("sourceError")
    val sourceError: Int? = null,

    @SerializedName("sourceErrorMessage")
    val sourceErrorMessage: String? = null,
) : Jsonable
