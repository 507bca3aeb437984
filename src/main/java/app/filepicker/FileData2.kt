/*
 * Gson-mapped record of one picked file, holding its uri string and size in bytes-as-Long.
 */
package app.filepicker

import com.google.gson.annotations.SerializedName

data class FileData(

    @SerializedName("uri")
    val uri: String,

    @SerializedName("size")
    val size: Long
){

    override fun toString(): String {
        return "FileData(uri=$uri, size=$size)"
    }
}
