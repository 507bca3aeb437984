/*
 * Gson-mapped store request made of a key, optional data and an integer persist flag. The setters
 * are private, so code outside the class can read these fields but not assign them.
 */
package app.datastore2

import com.google.gson.annotations.SerializedName

class DataStoreRequest {

    companion object

    @SerializedName("key")
    var key: String? = null
        private set

    @SerializedName("data")
    var data: String? = null
        private set

    @SerializedName("persist")
    var persist: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is DataStoreRequest) {
            return key == other.key && data == other.data && persist == other.persist
        }
        return false
    }

    override fun hashCode(): Int {
        // A null key or data hashes to 0 through Kotlin's nullable hashCode. For example,
        // key=null, data=null and persist=1 give 0, then 31*0+0=0, then 31*0+1=1.
        var result = key.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + persist
        return result
    }

    override fun toString(): String {
        return "DataStoreRequest(key=$key, data=$data, persist=$persist)"
    }
}
