/*
 * Business payload attached to a call; food_data stays raw JSON and is null when absent.
 */
package com.dalveren.inappcall.model.pn

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class BizData(
    @SerializedName("food_data")
    val foodBizData: JsonObject? = null
)
