/*
 * Gson request body for logout that holds only the client identifier and version; both are
 * optional and stay null unless the caller sets them.
 */
package com.dalveren.toc.acc.data.models

import com.dalveren.toc.acc.model.ClientIdentifier
import com.dalveren.toc.acc.model.ClientVersion
import com.google.gson.annotations.SerializedName

data class LogoutRequest(
    @SerializedName("client_identifier")
    val clientIdentifier: ClientIdentifier? = null,

    @SerializedName("client_version")
    val clientVersion: ClientVersion? = null
)
