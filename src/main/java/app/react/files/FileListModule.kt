/*
 * Exposes file picking to the React host by delegating to a FilePickerProvider. listFiles starts
 * the picker with a FileListCallback that resolves the caller's promise. Activity results that
 * reach the host must be passed to onActivityResult, which hands them to the same provider.
 */
package app.react.files

import android.app.Activity
import android.content.Intent
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import app.filepicker.FilePickerRequest
import filepicker.FilePickerResult
import filepicker.react.FilePickerProvider

class FileListModule(val provider: FilePickerProvider) : ReactBaseModuleHelper() {

    fun listFiles(activity: Activity, request: FilePickerRequest, promise: PromiseResolver<FilePickerResult>) {
        provider.pickFiles(
            activity, request.fileTypes!!,
            request.multipleSelection,
            FileListCallback(promise)
        )
    }

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        provider.onActivityResult(
            activity, requestCode, resultCode, data,
        )
    }

    /**
     * Creates a module for a given React host.
     */
    interface Factory {
        fun create(host: IReactHost): FileListModule
    }
}
