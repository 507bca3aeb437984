package app.react.files

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import app.filepicker.FileData2
import app.filepicker.FilePickerListener
import filepicker.FilePickerResult
import result.BridgeResult

class FileListCallback(private val promise: PromiseResolver<BridgeResult<FilePickerResult>>): FilePickerListener {

    override fun onFilesSelected(files: List<FileData2>) {
        promise.resolve(BridgeResult.success(FilePickerResult(files)))
    }

    override fun onError(errorCode: Int, message: String) {
        // Errors resolve the promise rather than reject it, so callers read the failure from the
        // result. errorCode is dropped.
        promise.resolve(BridgeResult.error(message))
    }

}
