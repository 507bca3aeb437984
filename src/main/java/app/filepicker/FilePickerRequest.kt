/*
 * Gson-mapped file-picker options: whether several files may be chosen, and an optional list of
 * allowed file types.
 */
package app.filepicker

import com.google.gson.annotations.SerializedName

data class FilePickerRequest(

    @SerializedName("multipleSelection")
    var multipleSelection: Boolean,

    @SerializedName("fileTypes")
    var fileTypes: MutableList<String>?,

    ){
    /**
     * A null list and an empty list both count as having no file types.
     */
    fun hasFileTypes(): Boolean {
        return !fileTypes.isNullOrEmpty();
    }

    override fun toString(): String {
        return "FilePickerRequest(multipleSelection=$multipleSelection, fileTypes=$fileTypes)"
    }
}
