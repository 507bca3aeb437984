/*
 * Handles a download request by opening FilePreviewActivity with the URL and file name as extras,
 * rather than fetching the file itself.
 */
package app.file.preview

import android.content.Context
import android.content.Intent
import app.download.model.PreviewCallback
import app.filepreview.rn.FileDownloader
import com.dalveren.sz.library.livechat.view.filepreview.FilePreviewActivity
import util.ActivityUtils

class FilePreviewLauncher(val context: Context) : FileDownloader {
    override fun download(url: String, fileName: String?, callback: PreviewCallback?) {
        val biz = Intent().apply {
            setClass(context, FilePreviewActivity::class.java)
            putExtra("FILE_URL", url)
            putExtra("FILE_NAME", fileName)
        }
        // The screen is started from the activity found for the context; if none is found, nothing
        // is launched.
        ActivityUtils.getActivity(context)?.startActivity(biz)
    }
}
