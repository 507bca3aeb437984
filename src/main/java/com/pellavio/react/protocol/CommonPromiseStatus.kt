/*
 * Promise status codes, 0 success and 1 failure, kept from code shrinking.
 */
package com.pellavio.react.protocol

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class CommonPromiseStatus(
    @SerializedName("status") val status: Int
) {

    SUCCESS(0),
    FAILED(1),
}
