/*
 * Holds one slider row: it binds the inflated layout and loads an image Uri into it through a
 * Glide request manager tied to the row view. Both bind methods end in the same load call, and
 * bindImagePath first picks the Uri from whichever kind of ImagePath it gets.
 */
package app.gallery3

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.glide.GlideContexts
import app.glide.GlideRequestManager
import app.gallery.LayoutIds
import com.pellavio.gallery.model.FImagePath
import com.pellavio.gallery.model.ImagePath
import com.pellavio.gallery.model.UriPath
import id.ImageOnlyBinding

class ImageSliderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding: ImageOnlyBinding = ImageOnlyBinding.bind(view)
    private val glide: GlideRequestManager = GlideContexts.withView(itemView)

    fun bindImagePath(imagePath: ImagePath) {
        // Used as an expression with no else branch, so it compiles only if these two cases cover
        // every ImagePath.
        val uri = when (imagePath) {
            is UriPath -> imagePath.uri
            is FImagePath -> imagePath.image.uri
        }
        glide.loadUri(uri).P0(binding.layout)
    }

    fun bindUri(uri: Uri) {
        glide.loadUri(uri).P0(binding.layout)
    }

    companion object {
        fun create(parent: ViewGroup): ImageSliderViewHolder {
            // Passing parent gives the view its layout params, and attachToRoot is false because
            // RecyclerView adds the view itself.
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_image_slider, parent, false)
            return ImageSliderViewHolder(view)
        }
    }
}
