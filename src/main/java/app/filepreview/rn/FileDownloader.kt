package app.filepreview.rn

import android.content.Context
import app.download.model.PreviewCallback

/**
 * Downloads files for preview.
 */
interface FileDownloader {
    /**
     * The outcome of a download is reported through the callback, not a return value.
     */
    fun download(url: String, fileName: String?, callback: PreviewCallback?)

    /**
     * Factory to init FileDownloader
     */
    interface Factory {
        // Builds a downloader bound to the given context.
        fun init(context: Context): FileDownloader
    }
}
