/*
 * Gson-mapped load reply holding a status code and optional data.
 */
package app.datastore2

import com.google.gson.annotations.SerializedName

data class DataStoreLoadResponse(
        @SerializedName("status") private val status: Int,
        @SerializedName("data") private val data: String?
)
