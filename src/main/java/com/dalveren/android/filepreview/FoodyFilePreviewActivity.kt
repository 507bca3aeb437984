/*
 * Shows a preview of the file named by the FILE_URL intent extra, either directly for local paths
 * or after downloading it through FilePreviewViewModel. initialize reads the extra, subscribes
 * handleEvent to the view model's uiState and only then calls setUri, which picks the local or
 * network path by URI scheme. Downloads go into a file_picker folder under the app's private files
 * directory, created on demand with a .nomedia marker. Every failure, including an unsupported
 * scheme, shows an error toast and closes the activity.
 */
package com.dalveren.android.filepreview

import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import core.AppContextHolder
import app.ui.base.BaseActivity
import com.dalveren.android.filepreview.utils.ToastManager
import com.dalveren.android.filepreview.view.FilePreviewView
import app.filepreview2.FilePreviewFactory
import java.io.File
import java.io.IOException

class FoodyFilePreviewActivity : BaseActivity() {
    companion object {
        private const val EXTRA_FILE_URL = "FILE_URL"
        private const val EXTRA_FILE_NAME = "FILE_NAME"
    }

    private var previewView: FilePreviewView? = null
    private lateinit var viewModel: FilePreviewViewModel
    /**
     * Set by setUri; file is assigned only for local paths.
     */
    var uri: Uri? = null
    var file: File? = null

    private val fileUriHelper: FilePreviewFactory =
        FilePreviewFactory(AppContextHolder.context.packageName.plus(".provider.filepreview"))

    /**
     * Progress and Downloaded are acted on only when their url matches this activity's fileUrl;
     * any Failed state closes the activity whatever its url.
     */
    private fun handleEvent(fileUrl: String, state: FilePreviewViewModel.PreviewState) {
        when (state) {
            is FilePreviewViewModel.PreviewState.Failed -> {
                showNetworkError()
            }
            is FilePreviewViewModel.PreviewState.Downloaded -> {
                if (state.url == fileUrl)
                previewView?.showPreview(fileUriHelper, state.filePath)
            }
            is FilePreviewViewModel.PreviewState.Progress -> {
                if (state.url == fileUrl)
                previewView?.setProgress(state.progress)
            }
        }
    }

    private fun setUri(realUri: String) {
        Log.d("FilePreviewActivity", "setUri： $realUri")
        uri = realUri.toUri()
        if (
            ((uri?.scheme == null || uri?.scheme.orEmpty().isEmpty()) && uri?.isHierarchical == true) ||
            uri?.scheme == "file"
        ) {
            file = File(uri!!.path!!)
            previewView?.showPreview(fileUriHelper, realUri)
        } else if (uri?.scheme == "http" || uri?.scheme == "https") {
            viewModel.downloadFile(realUri, getDownloadDir())
        } else {
            showNetworkError()
        }
    }

    /**
     * Used for every failure, not just network errors, and always finishes the activity after the
     * toast.
     */
    private fun showNetworkError() {
        val networkError = resources.getString(R.string.network_error)
        ToastManager.makeToast(
            this,
            networkError,
            resId = R.drawable.ic_file_priview_notice_error
        )
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_foody_file_preview)
        initialize()
    }

    /**
     * Returns early if the folder already exists as a directory.
     */
    private fun ensureFolder(strFolder: String) {
        val folder = File(strFolder)
        if (folder.isDirectory && folder.exists()) return
        val result = folder.mkdirs()
        // The .nomedia file is only created when mkdirs made the folder now, and an IOException
        // while creating it is ignored.
        if (result) {
            try {
                val nomediaFile = File(
                    folder.path.plus(
                        File.separator.toString() + ".nomedia"
                    )
                )
                if (!nomediaFile.exists()) {
                    nomediaFile.createNewFile()
                }
            } catch (ignore: IOException) {
            }
        }
    }

    /**
     * Ensures the folder exists on each call, so downloads never target a missing directory.
     */
    private fun getDownloadDir(): String {
        val downloadDir = File(application.filesDir.path, "file_picker").path
        ensureFolder(downloadDir)
        return downloadDir
    }

    private fun initialize() {
        val fileUrl: String? = intent.getStringExtra(EXTRA_FILE_URL)
        intent.getStringExtra(EXTRA_FILE_NAME)
        // Without a URL there is nothing to preview, so the activity closes before any view or
        // view model is set up.
        if (fileUrl == null) {
            finish()
            return
        }
        previewView = findViewById(R.id.file_prev_view)
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(FilePreviewViewModel::class.java).loadOnce<FilePreviewViewModel>()
        // Observing before setUri means states posted by the download started there reach
        // handleEvent.
        viewModel.uiState.observe(this) {
            handleEvent(fileUrl, it)
        }
        setUri(fileUrl)
    }
}
