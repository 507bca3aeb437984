/*
 * Screen that previews a file given by the FILE_URL extra. Local paths and file: URIs go straight
 * to FilePreviewView, while http(s) URLs are downloaded by FilePreviewViewModel into a file_picker
 * folder under the app's files directory. The activity observes downloadData, forwarding progress
 * to the view's loading overlay and binding the preview to the downloaded path on success. A
 * failure or an unhandled scheme shows a network-error toast and closes the screen. initViews sets
 * up the view model and observer before loadUri, since loadUri may start a download right away.
 */
package com.dalveren.sz.library.livechat.view.filepreview

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dalveren.sz.library.livechat.view.base.BaseActivity
import app.filepreview2.FilePreviewFactory
import app.resources5.DrawableIds
import res.LayoutIds
import app.resources5.LiveChatSdk
import app.resources5.StringResources
import res.ViewIds
import utils.ToastHelper
import java.io.File
import java.io.IOException

class FilePreviewActivity : BaseActivity() {

    private val tag = "FilePreviewActivity"

    /**
     * Authority for the preview factory is the SDK package name plus ".provider".
     */
    private val controller = FilePreviewFactory(LiveChatSdk.packageName + ".provider")
    private var previewView: FilePreviewView? = null
    private lateinit var viewModel: FilePreviewViewModel
    private var localFile: File? = null
    private var fileUri: Uri? = null


    override fun getLayoutResId(): Int {
        return LayoutIds.activity_file_preview
    }

    override fun initViews() {

        val fileUrl = intent.getStringExtra("FILE_URL")
        val fileName = intent.getStringExtra("FILE_NAME")

        // Without a URL there is nothing to preview, so the screen closes before any view setup.
        if (fileUrl==null) {
            finish()
            return
        }

        previewView = findViewById(ViewIds.file_prev_view)

        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ).get(FilePreviewViewModel::class.java).initOnce()

        viewModel.downloadData.observe(this, object : Observer<FilePreviewViewModel.FileDownloadState> {
            override fun onChanged(value: FilePreviewViewModel.FileDownloadState) {
                when (value) {
                    is FilePreviewViewModel.FileDownloadState.Failure -> showNetworkError()
                    is FilePreviewViewModel.FileDownloadState.Success -> {
                        // Success and Progress are compared with this screen's URL so states for
                        // other downloads are ignored; Failure is not checked and closes the
                        // screen regardless.
                        if (value.url == fileUrl) {
                            previewView?.bindController(controller, value.filePath)
                        }
                    }
                    is FilePreviewViewModel.FileDownloadState.Progress -> {
                        if (value.url == fileUrl) {
                            previewView?.setProgress(value.progress)
                        }
                    }
                }
            }
        })

        loadUri(fileUrl)
    }

    @Suppress("SameParameterValue")
    private fun ensureDirectory(strFolder: String) {
        val file = File(strFolder)
        if (file.isDirectory && file.exists()) {
            return
        }
        val result = file.mkdirs()
        if (result) {
            try {
                // The .nomedia marker is made only when mkdirs created the folder; an IOException
                // while creating it is ignored and the folder is still used.
                val noMediaFile = File(file.path + File.separator + ".nomedia")
                if (!noMediaFile.exists()) {
                    noMediaFile.createNewFile()
                }
            } catch (e: IOException) {
            }
        }
    }

    private fun getCacheDirectory(): String {
        val cacheDir = File(application.filesDir.path, "file_picker")
        val cachePath = cacheDir.path
        ensureDirectory(cachePath)
        return cachePath
    }

    private fun loadUri(uri: String) {
        "setUri： $uri"
        this.fileUri = Uri.parse(uri).apply {
            val isLocal = scheme.isNullOrEmpty() && isHierarchical || scheme == ContentResolver.SCHEME_FILE
            if (isLocal) {
                this@FilePreviewActivity.localFile = File(path!!)
                // The original string is passed to the view, not the extracted path.
                this@FilePreviewActivity.previewView?.bindController(controller, uri)
            } else if (scheme == "http" || scheme == "https") {
                viewModel.downloadFile(uri, getCacheDirectory())
            } else {
                showNetworkError()
            }
        }
    }

    private fun showNetworkError() {
        ToastHelper.showToast(
            this,
            this.resources.getString(StringResources.network_error),
            DrawableIds.ic_notice_error
        )
        // Every error path ends the screen after the toast.
        finish()
    }

}
