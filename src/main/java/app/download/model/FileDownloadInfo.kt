/*
 * Gson model carrying a download's url and fileName, both nullable and read-only.
 */
package app.download.model

import com.google.gson.annotations.SerializedName

class FileDownloadInfo {
    @SerializedName("url")
     val url : String ?= null

    @SerializedName("fileName")
     val fileName : String ?= null
}
