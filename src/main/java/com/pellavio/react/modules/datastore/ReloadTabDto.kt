/*
 * Holds one reload flag, false by default, read and written by Gson as shouldReload.
 */
package com.pellavio.react.modules.datastore

import com.google.gson.annotations.SerializedName

data class ReloadTabDto(
    @SerializedName("shouldReload")
    private val shouldReload: Boolean = false
) {
    override fun toString(): String {
        return "ReloadTabDTO(shouldReload=$shouldReload)"
    }
}
