/*
 * Clipboard operations and access checks, passed to the React clipboard module through
 * ClipboardPackage.
 */
package app.react.clipboard

import app.clipboard2.TextContent

interface ClipboardProvider {
    fun isClipboardEnabled(): Boolean
    fun setText(text: String, isSensitive: Boolean): Boolean
    fun getClipboardState(): TextContent
    fun canReadClipboard(): Boolean
}
