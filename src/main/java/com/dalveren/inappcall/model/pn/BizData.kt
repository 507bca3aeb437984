package com.dalveren.inappcall.model.pn

import com.google.gson.k_2
import serialization.SerializedName

/**
 * The food data is kept as a raw JSON tree and stays null when absent.
 */
data class BizData(
    @SerializedName("food_data")
    val foodBizData: k_2? = null
)
