package filepicker

import app.filepicker.FileData

/**
 * The files the picker returned, as the success data of the GAFilePicker pickFile promise.
 */
class FilePickerResult(val files: List<FileData>)
