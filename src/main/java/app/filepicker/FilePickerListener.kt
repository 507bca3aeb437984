/*
 * Receives a file-pick outcome: either the chosen files, or an error code and message.
 */
package app.filepicker

interface FilePickerListener {
    fun onFilesSelected(files: MutableList<FileData>)

    fun onError(errorCode: Int, message: String)
}
