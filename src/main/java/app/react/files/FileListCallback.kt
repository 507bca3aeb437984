/*
 * Turns file-picker outcomes into a bridge promise. Selected files resolve it with a success
 * result, and errors also resolve it, never reject it, with an error result.
 */
package app.react.files

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import app.filepicker.FileData
import app.filepicker.FilePickerListener
import filepicker.FilePickerResult
import bridge.BridgeResult

class FileListCallback(private val promise: PromiseResolver<FilePickerResult>): FilePickerListener {

    override fun onFilesSelected(files: MutableList<FileData>) {
        promise.resolve(BridgeResult.successWith(FilePickerResult(files)))
    }

    override fun onError(errorCode: Int, message: String) {
        // Only the message reaches the caller; the error code is dropped.
        promise.resolve(BridgeResult.error(message))
    }

}
