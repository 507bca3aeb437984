/*
 * Contract for picking files of the given types, single or multiple, with results sent to a
 * listener, plus a hook for activity results.
 */
package filepicker.react

import android.app.Activity
import android.content.Intent
import app.filepicker.FilePickerListener

interface FilePickerProvider {
    fun pickFiles(
        activity: Activity,
        fileTypes: List<String>,
        multipleSelection: Boolean,
        callback: FilePickerListener
    )

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)
}
