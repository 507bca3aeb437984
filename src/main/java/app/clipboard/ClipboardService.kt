/*
 * Exposes the clipboard package, backed by an AndroidClipboard built from the given context.
 */
package app.clipboard

import android.content.Context
import app.react.clipboard.ClipboardPackage

class ClipboardService(context: Context) : ClipboardPackage(AndroidClipboard(context))
