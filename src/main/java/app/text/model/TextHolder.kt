/*
 * Base class holding nullable text; getText returns an empty string instead of null, and
 * subclasses decide how text matches.
 */
package app.text.model

abstract class TextHolder {
    @JvmField
    var text: String? = null

    fun getText(): String {
        return text ?: ""
    }

    abstract fun matchesText(text: CharSequence?, isEmpty: Boolean): Boolean
}
