/*
 * Feeds GalleryAlbum lists into a RecyclerView: ListAdapter diffs each submitted list with the
 * album callback, rows come from AlbumViewHolder.create, and each bind passes the row's album with
 * the selection callback.
 */
package album.ui

import album.diff.ImageDiffCallbackProvider
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import gallery.state.GalleryAlbum

class AlbumAdapter(
    val onAlbumSelected: (GalleryAlbum) -> Unit
) : ListAdapter<GalleryAlbum, AlbumViewHolder>(ImageDiffCallbackProvider.albumCallback()) {

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        val album = getItem(position)
        val listener = onAlbumSelected
        // The callback is handed over on every bind, so a recycled row always reports its current
        // album.
        holder.bind(album, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        return AlbumViewHolder.Companion.create(parent)
    }
}
