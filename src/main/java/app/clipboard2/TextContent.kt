/*
 * Text content with a MIME type; toString prints the base MIME line, a newline, then the text.
 */
package app.clipboard2

class TextContent(mimeType: String, val text: String) : MimeContent(mimeType) {
    companion object {
        val EMPTY = TextContent("text/plain", "")
    }

    override fun toString() = StringBuilder().apply {
        append(super.toString()); append('\n')
        append("text: $text")
    }.toString()
}
