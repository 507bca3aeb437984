/*
 * Serves the previewFile web bridge call. It checks that the request carries a URL, then hands the
 * URL and file name to the FileDownloader. Once the download callback fires, it answers the web
 * side with success or with the failure message through sendResponse.
 */
package app.preview

import android.content.Context
import api.model.BaseResponse2
import bridge.BridgeResult
import app.download.model.FileDownloadInfo
import app.download.model.PreviewCallback
import app.filepreview.rn.FileDownloader
import webbridge.BridgeModule

class PreviewFileBridge(context: Context, private val provider: FileDownloader) : BridgeModule<FileDownloadInfo, BridgeResult<BaseResponse2>>(context, FileDownloadInfo::class.java, BridgeResult::class.java as Class<BridgeResult<BaseResponse2>>) {

    override fun getModuleName(): String {
        return "previewFile"
    }

    override fun onBridgeCalled(request: FileDownloadInfo?) {
        // A null request and a request without a URL both end here with a single error reply, so
        // download is never given a null URL.
        if (request?.url == null) {
            sendResponse(BridgeResult.error("Request object or URL is null"))
            return
        }

        // The web call is answered when the download ends.
        val callback: PreviewCallback = object : PreviewCallback {
            override fun onSuccess() {
                sendResponse(BridgeResult.success())
            }

            override fun onFailure(msg: String) {
                sendResponse(BridgeResult.error(msg))
            }
        }

        provider.download(request.url, request.fileName, callback)
    }
}
