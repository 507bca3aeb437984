/*
 * Request body that carries a vcode under the JSON key vcode.
 */
package com.dalveren.toc.acc.data.models

import com.google.gson.annotations.SerializedName

data class VerifyVCodeRequest(
    @SerializedName("vcode") val vcode: String
)
