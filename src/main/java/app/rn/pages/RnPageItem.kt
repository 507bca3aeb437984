/*
 * A page path plus a version; the defaults are an empty path and Int.MAX_VALUE.
 */
package app.rn.pages

import com.google.gson.annotations.SerializedName

data class RnPageItem(
    @SerializedName("path")
    val path: String = "",

    @SerializedName("version")
    val version: Int = Int.MAX_VALUE,
)
