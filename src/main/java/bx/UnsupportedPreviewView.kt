/*
 * Fallback view for content that cannot be previewed inline: it shows a name, optionally a size,
 * and one button. When isFile is true, path is treated as a local file that can be shared;
 * otherwise it is treated as a URI string handed to an external app. Both actions go through the
 * FilePreviewFactory passed in.
 */
package bx

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.format.Formatter
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import java.io.File
import app.filepreview2.FilePreviewFactory
import app.filepreview2.R
import app.preview.binding.UnsupportedPreviewBinding

@SuppressLint("ViewConstructor")
class UnsupportedPreviewView(
    context: Context,
    private val controller: FilePreviewFactory,
    private val path: String,
    isFile: Boolean
) :
    LinearLayout(context) {
    private val binding: UnsupportedPreviewBinding

    init {
        // Passing this as the parent attaches the inflated layout to the view itself.
        binding = UnsupportedPreviewBinding.inflate(LayoutInflater.from(context), this)
        gravity = Gravity.CENTER_HORIZONTAL
        orientation = VERTICAL
        val padding = context.resources.getDimensionPixelSize(R.dimen.screen_padding_large)
        setPadding(padding, 0, padding, padding)
        if (isFile) {
            val file = File(path)
            binding.fileName.text = file.name
            // File.length() returns 0 for a missing file, so the size text then shows zero bytes
            // instead of failing.
            binding.fileSize.text = Formatter.formatFileSize(context, file.length())
            binding.fileOpenButton.setOnClickListener {
                controller.shareFile(
                    context,
                    file
                )
            }
        } else {
            // Non-file paths are shown raw and the size row is hidden, since no length is known.
            binding.fileName.text = path
            binding.fileSize.visibility = GONE
            binding.fileOpenButton.setOnClickListener {
                controller.openWithExternalApp(
                    context,
                    Uri.parse(path)
                )
            }
        }
    }
}
