/*
 * Gson-mapped status reply: success() builds status 0 and failure() builds status 1.
 */
package app.datastore2

import api.model.BaseResponse2
import com.google.gson.annotations.SerializedName

class DataStoreResults(
        @SerializedName("status") private val status: Int
) : BaseResponse2() {

    companion object {
        fun success() = DataStoreResults(0)

        fun failure() = DataStoreResults(1)
    }
}
