/*
 * Generic server envelope of code, data and msg; success means code is exactly zero.
 */
package com.dalveren.foody.common.network

import androidx.annotation.Keep

@Keep
data class BaseResponse<out T>(
    val code: Int? = null,
    val data: T? = null,
    val msg: String? = null
) {
    fun isSuccess(): Boolean = code != null && code == 0
}
