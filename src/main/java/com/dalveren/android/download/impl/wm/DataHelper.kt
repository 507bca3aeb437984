/*
 * Turns the byte array stored under the "DownloadTaskConfigs" key of a WorkManager Data into a
 * DownloadTaskConfig by unmarshalling it into a Parcel and reading it back through the config's
 * CREATOR, returning null after logging when the key is missing or either step throws.
 */
package com.dalveren.android.download.impl.wm

import android.os.Parcel
import androidx.work.Data
import com.dalveren.android.download.service.config.DownloadTaskConfig
import com.dalveren.android.log.impl.LogManager

internal object DataHelper {

    fun parseData(data: Data): DownloadTaskConfig? {
        val taskBuf = data.getByteArray("DownloadTaskConfigs")
                ?: return null

        val parcel: Parcel
        try {
            parcel = toParcel(taskBuf)
        } catch (e: Exception) {
            LogManager.info("DataHelper") { "parseData() >>> Exception while unMarshalling config:" + e }
            return null
        }

        try {
            return DownloadTaskConfig.CREATOR.createFromParcel(parcel)
        } catch (e: Exception) {
            LogManager.info("DataHelper") {
                "parseData() >>> Exception while creating DownloadTaskConfig from Parcelable:" + e
            }
        }
        return null
    }

    fun toParcel(bytes: ByteArray): Parcel {
        val parcel = Parcel.obtain()
        parcel.unmarshall(bytes, 0, bytes.size)
        // Rewinds to the start so createFromParcel reads the fields from the first byte rather
        // than from where unmarshall stopped.
        parcel.setDataPosition(0)
        return parcel
    }
}
