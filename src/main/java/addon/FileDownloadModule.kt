package addon

import android.content.Context
import app.filepreview.rn.FileDownloader
import app.filepreview.rn.FilePreviewPackage
import com.facebook.react.ReactPackage
import webbridge.ModuleRegistry

/**
 * The file download addon: hands its downloader factory to the React Native module and the web
 * bridge modules.
 */
class FileDownloadModule(factory: FileDownloader.Factory) : FilePreviewPackage(factory) {
    fun createPackage(): ReactPackage = createReactPackage()

    fun createPackage(context: Context): ModuleRegistry = createWebFilePreviewPackage(context)
}
