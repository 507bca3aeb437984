/*
 * Base for clipboard content tagged with a MIME type, which toString prints.
 */
package app.clipboard2

abstract class MimeContent(val mimeType: String) {
    override fun toString(): String {
        return "mimeType: $mimeType"
    }
}
