/*
 * Shows images in a RecyclerView grid. It merges an image list with a map of selection counts into
 * SelectedImage items. A full bind wires each holder, while a payload bind refreshes only the
 * selection badge.
 */
package app.gallery2

import android.view.ViewGroup
import app.gallerydiff.ImageDiffCallbackProvider
import com.pellavio.gallery.model.FImage
import com.pellavio.gallery.utils.CombineListAdapter
import gallery.state.SelectedImage

class ImageGridAdapter(private val listener: ImageViewHolder.Listener) :
    CombineListAdapter<List<FImage>, Map<FImage, Int>, SelectedImage, ImageViewHolder>(
        ImageDiffCallbackProvider.itemCallback()
    ) {

    override fun computeCombinedList(
        source1: List<FImage>,
        source2: Map<FImage, Int>
    ): List<SelectedImage> {
        // Images missing from the map get count 0, meaning unselected. Map keys not present in the
        // list are ignored.
        return source1.map { SelectedImage(it, source2[it] ?: 0) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    override fun onBindViewHolder(
        holder: ImageViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With several payloads only the last is applied, and it must be an Int count or the cast
        // throws. An empty payload list falls back to a full bind.
        if (payloads.isNotEmpty()) {
            holder.updateSelection(payloads.last() as Int)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
