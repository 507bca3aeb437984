/*
 * Base for extra-data settings read by Gson, with a sample rate that defaults to 0 and a maximum
 * size that defaults to 24576.
 */
package com.dalveren.luban.ccms

import com.google.gson.annotations.SerializedName

abstract class BaseExtraConfig : ExtraSettings {

    @SerializedName(value = "extra_sample_rate")
    private var extraRate: Int = 0

    @SerializedName(value = "extra_max_size")
    private var maxSize: Int = 24576

    fun getMaxSize() = maxSize

    fun getExtraSampleRate() = extraRate
}
