/*
 * Gson request body that wraps a ClientInfo under the client_info key.
 */
package com.dalveren.toc.acc.data.models

import com.dalveren.toc.acc.model.ClientInfo
import com.google.gson.annotations.SerializedName

data class ReportClientInfoRequest(
    @SerializedName("client_info")
    val clientInfo: ClientInfo,
)
