/*
 * Gson-serialized result carrying a numeric status and a nullable order of point indices.
 */
package com.pellavio.react.modules.routeoptimization

import com.google.gson.annotations.SerializedName

class OptimizeResponse(
    @SerializedName("status") private val status: Int,
    @SerializedName("optimizeOrder") private val optimizeOrder: IntArray?
)
