/*
 * Connects a web view file-chooser request to a file picker and returns the chosen file's Uri
 * through the stored ValueCallback. openFileChooser saves the callback and asks the permission
 * provider for storage access if one is set. It then calls launchPicker, which passes the MIME
 * types to the picker with this object as listener. onFilesSelected or onError later delivers a
 * result and clears the stored callback. For the permission step to run, setPermissionProvider has
 * to be called before openFileChooser.
 */
package app.filechooser

import android.app.Activity
import android.net.Uri
import android.webkit.ValueCallback
import android.widget.Toast
import app.filepicker.FileData
import app.filepicker.FilePickerListener
import filepicker.react.FilePickerProvider
import com.dalveren.sz.livechatcontainer.manager.webviewfilepicker.IPermissionProvider
import java.io.File
import livechat.webpage.MainThreadDispatcher
import livechat.webpage.StringRes

class FileChooserHandler(private val activity: Activity) : FilePickerListener {
    /**
     * The picker is created once, at construction, around the application's internal files
     * directory.
     */
    val picker: FilePickerProvider = FilePickerController(File(getFilesDirPath()))
    private var uploadCallback: ValueCallback<Array<Uri>>? = null
    private var fileUploadCallback: ValueCallback<Uri>? = null
    private var permissionProvider: IPermissionProvider? = null

    fun openFileChooser(uploadMsg: ValueCallback<Array<Uri>>?, acceptTypes: Array<String>) {
        uploadCallback = uploadMsg

        val mimeTypes = acceptTypes.toList()

        // The elvis branch launches the picker directly when this expression is null, as it is
        // when no provider is set.
        permissionProvider?.requestPermissions(
            activity, listOf("storage"),
            object : IPermissionProvider.PermissionResultListener {
                override fun onResult(
                    permissionResults: List<Boolean>,
                    authorizationStatuses: List<Int>,
                    popupTapAction: IPermissionProvider.PopupTapAction
                ) {
                    // The permission results are not inspected, so the picker opens whether or not
                    // access was granted.
                    launchPicker(mimeTypes)
                }
            }
        ) ?: kotlin.run {
            launchPicker(mimeTypes)
        }
    }

    fun launchPicker(mimeTypes: List<String>) {
        picker.pickFiles(activity, mimeTypes, false, this)
    }

    /**
     * Only the first selected file is passed on, so the list is expected to hold at least one
     * entry.
     */
    override fun onFilesSelected(files: MutableList<FileData>) {
        fileUploadCallback?.apply {
            onReceiveValue(Uri.parse(files[0].uri))
            // Clearing the field ensures a callback receives one value and is not reused by a
            // later selection.
            fileUploadCallback = null
        }

        uploadCallback?.apply {
            onReceiveValue(arrayOf(Uri.parse(files[0].uri)))
            uploadCallback = null
        }
    }

    override fun onError(errorCode: Int, message: String) {
        uploadCallback?.apply {
            // Uri.EMPTY is delivered so the pending chooser request is still answered on failure.
            onReceiveValue(arrayOf(Uri.EMPTY))
            uploadCallback = null
        }
        fileUploadCallback?.apply {
            onReceiveValue(Uri.EMPTY)
            uploadCallback = null
        }
        // Only error code 2 shows the unsupported-file-type toast. It is posted to the main
        // thread, and no toast appears if the dispatcher instance is null.
        if (errorCode == 2) {
            MainThreadDispatcher.instance?.post {
                Toast.makeText(activity, StringRes.sp_label_file_type_unsupported, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun getFilesDirPath(): String =
        activity.application.filesDir.path

    fun setPermissionProvider(permissionProvider: IPermissionProvider) {
        this.permissionProvider = permissionProvider
    }
}
