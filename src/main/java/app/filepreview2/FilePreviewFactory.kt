/*
 * Turns a URI string into a preview View and opens files or URIs in other apps. createPreviewView
 * handles only local paths and file: URIs and picks a view by file extension. Anything else gets
 * an UnsupportedPreviewView that is handed this factory. shareFile converts a File to a content
 * URI through FileProvider with the configured authority and passes it to openWithExternalApp.
 */
package app.filepreview2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import com.dalveren.filepreview.pdf.PdfPreviewView
import com.dalveren.filepreview.text.TextPreviewView
import java.io.File
import bx.UnsupportedPreviewView

class FilePreviewFactory(
    private val providerAuthority: String
) {

    fun shareFile(context: Context, file: File) {
        val uri = FileProvider.getUriForFile(context, providerAuthority, file)
        openWithExternalApp(context, uri)
    }

    fun openWithExternalApp(context: Context, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Lets the chosen app read the URI, which a FileProvider content URI needs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(Intent.createChooser(intent, ""))
        } catch (e: Exception) {
        }
    }

    fun createPreviewView(context: Context, lifecycle: Lifecycle, uriString: String): View {
        val uri = Uri.parse(uriString)
        if ((uri.scheme.isNullOrEmpty() && uri.isHierarchical) || uri.scheme == "file") {
            val file = File(uri.path!!)
            // The match is case-sensitive, so "A.PDF" gets the unsupported view with true.
            return when (file.extension) {
                "csv", "tsv", "txt" -> TextPreviewView(context, lifecycle, file)
                "pdf" -> PdfPreviewView(context, lifecycle, file)
                else -> UnsupportedPreviewView(context, this, file.path, true)
            }
        }
        return UnsupportedPreviewView(context, this, uriString, false)
    }
}
