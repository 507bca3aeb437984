/*
 * Gson-mapped payload carrying clipboard text and a sensitivity flag, compared by value over both
 * fields.
 */
package app.clipboard2

import api.model.BaseResponse2
import com.google.gson.annotations.SerializedName

class ClipboardRequest : BaseResponse2() {
    @SerializedName("text")
    val text: String? = null

    @SerializedName("isSensitive")
    var isSensitive = false

    /**
     * Two requests are equal only when both fields match; a null text equals only another null
     * text.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClipboardRequest) return false
        if (text != other.text) return false
        return isSensitive == other.isSensitive
    }

    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        // A null text hashes to 0, so a null, non-sensitive request hashes to 0 and a sensitive
        // one to 1.
        result = 31 * result + if (isSensitive) 1 else 0
        return result
    }

    override fun toString(): String {
        return "ClipboardRequest(text=$text, isSensitive=$isSensitive)"
    }

}
