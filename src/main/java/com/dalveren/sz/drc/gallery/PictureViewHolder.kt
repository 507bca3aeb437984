/*
 * Holds one grid cell and draws a media item's thumbnail, type overlays and selection state. The
 * adapter calls bindMedia or hideViews on each bind, and the selection tracker later calls
 * updateSelection and playCheckAnimation as picks change. Every child view is nullable, so a
 * layout without one of them still binds.
 */
package com.dalveren.sz.drc.gallery

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.dalveren.sz.drc.DrcIds
import com.dalveren.sz.drc.ImageLoader
import com.dalveren.sz.drc.mediastore.picture.LocalMedia

class PictureViewHolder(
  val contentView: View,
  private val context: Context,
  private val imageViewLoader: ImageLoader,
  private val isMultiSelect: Boolean, private val checkAnim: Animation,
) : RecyclerView.ViewHolder(contentView) {
  private val imageView: AppCompatImageView? = contentView.findViewById(DrcIds.iv_picture)
  private val checkText: TextView? = contentView.findViewById(DrcIds.check)
  private val checkContainer: LinearLayout? = contentView.findViewById(DrcIds.ll_check)
  private val gifTag: TextView? = contentView.findViewById(DrcIds.tv_isGif)
  private val longChartTag: TextView? = contentView.findViewById(DrcIds.tv_long_chart)
  private val durationText: TextView? = contentView.findViewById(DrcIds.tv_duration)
  private val videoTag: RelativeLayout? = contentView.findViewById(DrcIds.rl_video_tag)
  private val selectMask: View? = contentView.findViewById(DrcIds.v_select_mask)
  private val unselectMask: View? = contentView.findViewById(DrcIds.v_unselect_mask)


  /**
   * Clears the image and hides every badge and mask for items that cannot be shown.
   */
  fun hideViews() {
    imageView?.setImageDrawable(null)
    checkText?.visibility = View.GONE
    checkContainer?.visibility = View.GONE
    gifTag?.visibility = View.GONE
    longChartTag?.visibility = View.GONE
    durationText?.visibility = View.GONE
    videoTag?.visibility = View.GONE
    selectMask?.visibility = View.GONE
    unselectMask?.visibility = View.GONE
  }

  fun bindMedia(localMedia: LocalMedia) {
    checkText?.visibility = View.VISIBLE
    // The check container appears only in multi-select mode, while checkText itself is always made
    // visible.
    checkContainer?.visibility = if (isMultiSelect) View.VISIBLE else View.GONE

    if (localMedia.isImage) {
      longChartTag?.visibility = if (localMedia.isLongChart) View.VISIBLE else View.GONE
      gifTag?.visibility = if (localMedia.isGif) View.VISIBLE else View.GONE
      videoTag?.visibility = View.GONE
      durationText?.visibility = View.GONE
      loadThumbnail(localMedia)
    } else {
      // The video tag and duration are set only for non-image media. Image branches hide
      // them, so a reused holder does not keep a previous item's overlays.
      longChartTag?.visibility = View.GONE
      gifTag?.visibility = View.GONE
      videoTag?.visibility = if (localMedia.isVideo) View.VISIBLE else View.GONE
      durationText?.visibility = View.VISIBLE
      durationText?.text = localMedia.duration
      loadThumbnail(localMedia)
    }


  }
  private fun loadThumbnail(localMedia: LocalMedia) {

    val view = imageView ?: return
    val path = localMedia.path

    // The last loaded path is kept in the view's tag so that rebinding the same item skips a
    // reload; e.g. a holder showing path A rebound to A returns here, but rebound to B loads B's
    // uri and stores B.
    if (path == view.tag) {
      return
    }
    imageViewLoader.loadImage(context, view, localMedia.uri)
    view.tag = path
  }

  /**
   * A negative selectIndex means unselected; the unselect mask appears only on unselected cells
   * once canStillSelect is false.
   */
  fun updateSelection(selectIndex: Int, canStillSelect: Boolean) {
    val selected: Boolean = selectIndex >= 0
    selectMask?.visibility = if (selected) View.VISIBLE else View.GONE
    unselectMask?.visibility = if (selected || canStillSelect) View.GONE else View.VISIBLE
    checkText?.isSelected = selected
    // Badges count from one, so index 0 shows 1; single-select cells show no number.
    checkText?.text = if (selected && isMultiSelect) (selectIndex + 1).toString() else ""
  }

  fun playCheckAnimation() {
    checkText?.startAnimation(checkAnim)
  }
}
