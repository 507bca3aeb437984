/*
 * Shows FImage entries in a RecyclerView and diffs list updates with the callback from
 * ImageDiffCallbackProvider; each row loads its image's uri.
 */
package app.gallery3

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.pellavio.gallery.model.FImage
import diff.ImageDiffCallbackProvider

class ImageSliderAdapter : ListAdapter<FImage, ImageSliderViewHolder>(ImageDiffCallbackProvider.diffCallback()) {
    /**
     * The position must lie within the currently submitted list.
     */
    fun getItemAt(position: Int): FImage = getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageSliderViewHolder {
        return ImageSliderViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ImageSliderViewHolder, position: Int) {
        holder.bindUri(getItem(position).uri)
    }
}
