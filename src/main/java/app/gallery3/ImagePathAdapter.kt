/*
 * Shows ImagePath entries in a RecyclerView. setImages replaces the whole backing list, and each
 * row is bound by ImageSliderViewHolder, which turns the path into a Uri.
 */
package app.gallery3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pellavio.gallery.model.ImagePath

class ImagePathAdapter : RecyclerView.Adapter<ImageSliderViewHolder>() {
    private val items = mutableListOf<ImagePath>()

    fun setImages(list: List<ImagePath>) {
        items.clear()
        items.addAll(list)
        // Redraws every row, because no diff is computed between the old and new lists.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageSliderViewHolder {
        return ImageSliderViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ImageSliderViewHolder, position: Int) {
        holder.bindImagePath(items[position])
    }
}
