/*
 * Implements the clipboard provider on top of the Android system ClipboardManager, looking up the
 * service from the application context on every call. The read and probe methods catch any
 * Throwable and return false or TextContent.EMPTY, so callers get a value rather than an
 * exception. setText catches only SecurityException.
 */
package app.clipboard

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.PersistableBundle
import app.clipboard2.TextContent
import app.clipboard3.getFirstMimeType
import app.react.clipboard.ClipboardProvider

open class AndroidClipboard(ctx: Context) : ClipboardProvider {

  /**
   * Holds the application context instead of the passed one, so the provider keeps no reference to
   * a shorter-lived context such as an Activity.
   */
  private val context = ctx.applicationContext

  /**
   * Checks access by actually writing to the clipboard. On API 28+ it clears the primary clip, and
   * before that it overwrites the clip with an empty one, so after a true result whatever the user
   * had copied is gone.
   */
  override fun isClipboardEnabled(): Boolean = try {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      clipboard.clearPrimaryClip()
    } else {
      clipboard.setPrimaryClip(ClipData("", arrayOf(""), ClipData.Item("")))
    }
    true
  } catch (t: Throwable) {
    false
  }

  override fun setText(text: String, isSensitive: Boolean): Boolean = try {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The text serves as both the clip label and its content.
    val clip = ClipData.newPlainText(text, text)
    // API 33+ uses the framework constant, API 24–32 writes the same key by its literal name, and
    // below API 24 no sensitivity flag is set.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      clip.description.extras = PersistableBundle().apply {
        putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, isSensitive)
      }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      clip.description.extras = PersistableBundle().apply {
        putBoolean("android.content.extra.IS_SENSITIVE", isSensitive)
      }
    }
    clipboard.setPrimaryClip(clip)
    true
  } catch (e: SecurityException) {
    false
  }

  override fun getClipboardState(): TextContent = try {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = clipboard.primaryClip
    // Only the first item is read. A missing MIME type or a missing text becomes an empty string,
    // so a clip item without text yields TextContent(mimeType, "").
    if (clip != null && clip.itemCount > 0) {
      val mimeType = clip.description?.getFirstMimeType() ?: ""
      val text = clip.getItemAt(0).text?.toString() ?: ""
      TextContent(mimeType, text)
    } else {
      TextContent.EMPTY
    }
  } catch (t: Throwable) {
    TextContent.EMPTY
  }

  override fun canReadClipboard(): Boolean = try {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    if (clipboard.hasPrimaryClip()) {
      val mimeType = clipboard.primaryClipDescription?.getFirstMimeType()
      // Only the first MIME type counts: "text/plain" or "text/html" gives true, while "image/png"
      // or a null type gives false.
      mimeType != null && mimeType.startsWith("text/")
    } else {
      false
    }
  } catch (t: Throwable) {
    false
  }
}
