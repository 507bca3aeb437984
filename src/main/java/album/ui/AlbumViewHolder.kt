/*
 * Shows one album row: create inflates the item layout, the constructor binds its views and a
 * Glide request manager once per holder, and bind refills thumbnail, name and photo count whenever
 * the row is reused for another album.
 */
package album.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gallery.LayoutIds
import app.glide.GlideContexts
import app.glide.GlideRequestManager
import id.CategoryItemBinding
import gallery.state.GalleryAlbum

class AlbumViewHolder(
    val view: View
) : RecyclerView.ViewHolder(view) {
    val binding: CategoryItemBinding
    val requestManager: GlideRequestManager

    init {
        binding = CategoryItemBinding.bind(view)
        requestManager = GlideContexts.withView(itemView)
    }

    fun bind(album: GalleryAlbum, onClick: (GalleryAlbum) -> Unit) {
        // The first photo of the album serves as its thumbnail
        requestManager
            .loadAny(album.photos.firstOrNull())
            .into(binding.thumbnail)
        binding.nameText.text = album.albumName
        // An empty photos list shows 0 here, and the thumbnail load above then receives null.
        binding.countText.text = album.photos.size.toString()
        // Replacing the listener on each bind keeps a recycled row from reporting the album it
        // showed before.
        itemView.setOnClickListener { onClick(album) }
    }

    companion object {
        fun create(parent: ViewGroup): AlbumViewHolder {
            // attachToRoot stays false because RecyclerView attaches the row itself.
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_album, parent, false)
            return AlbumViewHolder(view)
        }
    }
}
