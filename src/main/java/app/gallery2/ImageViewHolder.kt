/*
 * A grid cell showing an image thumbnail and an ordinal badge with its selection count. bind sends
 * thumbnail and badge clicks to the Listener, applies the count through updateSelection, and loads
 * the image. The adapter can also call updateSelection alone to refresh only the count without
 * reloading the image.
 */
package app.gallery2

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.compat.ColorResolver
import app.gallery.ColorRes
import app.gallery.LayoutIds
import app.glide.GlideContexts
import id.ThumbnailItemBinding
import com.pellavio.gallery.model.FImage
import com.pellavio.gallery.utils.postExpandTouchAreaBottomLeft
import gallery.state.SelectedImage

class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Receives clicks on the thumbnail and on its ordinal badge, each with the bound image.
     */
    interface Listener {
        fun onImageClicked(image: FImage)
        fun onOrdinalClicked(image: FImage)
    }


    private val binding = ThumbnailItemBinding.bind(view)
    private val imageLoader = GlideContexts.with(itemView)

    fun bind(imageUI: SelectedImage, listener: Listener) {
        binding.ivThumbnail.postExpandTouchAreaBottomLeft(binding.tvOrdinal)

        // Listeners are replaced on every bind so a recycled holder reports the image it currently
        // shows.
        binding.tvOrdinal.setOnClickListener {
            listener.onOrdinalClicked(imageUI.image)
        }
        binding.ivThumbnail.setOnClickListener {
            listener.onImageClicked(imageUI.image)
        }

        updateSelection(imageUI.count)

        imageLoader.loadAny(imageUI.image).into(binding.ivThumbnail)
    }

    fun updateSelection(count: Int) {
        binding.tvOrdinal.run {
            // Any count above 0 counts as selected. For example, count 3 shows "3" over a
            // half-black overlay, while 0 clears both text and overlay.
            isSelected = count > 0

            if (isSelected) {
                text = count.toString()
                binding.ivThumbnail.setColorFilter(
                    ColorResolver.getColor(itemView.context, ColorRes.sf_black_50),
                    PorterDuff.Mode.SRC_OVER
                )
            } else {
                text = ""
                // Clearing matters because a recycled holder could otherwise keep the overlay from
                // an earlier selected item.
                binding.ivThumbnail.clearColorFilter()
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): ImageViewHolder {
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            return ImageViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        LayoutIds.item_media_thumbnail,
                        parent,
                        false
                    )
            )
        }
    }
}
