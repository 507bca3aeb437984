/*
 * Feeds the view model's current folder list into a picture grid, binding each cell through
 * PictureViewHolder and handing selection state to a SelectionTracker that shares the same view
 * model. Items are read by position on every bind, so the list must change before any notify call.
 * When the context is a BaseActivity, the adapter observes its lifecycle to cancel the shared
 * check animation on destroy.
 */
package com.dalveren.sz.drc.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseActivity
import com.dalveren.android.foody.kit.common.FileOpenUtils
import com.dalveren.android.foody.kit.common.setDebouncedClick
import com.dalveren.sz.drc.DrcAnims
import com.dalveren.sz.drc.DrcLayouts
import com.dalveren.sz.drc.ImageLoader
import com.dalveren.sz.drc.MediaSelectorViewModel
import com.dalveren.sz.drc.activity.MediaSelectorActivity
import com.dalveren.sz.drc.utils.DrcAnimUtils
import com.dalveren.sz.drc.utils.MediaPathUtils

class DrcSelectorPictureAdapter(
  private val context: Context,
  private val imageViewLoader: ImageLoader,
  private val viewModel: MediaSelectorViewModel, toastUtils: MediaSelectorActivity.ToastListener,
) : RecyclerView.Adapter<PictureViewHolder>(), LifecycleObserver {

  /**
   * One animation instance is shared by every holder this adapter creates.
   */
  private val checkAnimation: Animation = DrcAnimUtils.loadAnimation(context, DrcAnims.drc_modal_in)
  private val inflater: LayoutInflater = LayoutInflater.from(context)
  private val selectionTracker = SelectionTracker(context, viewModel, toastUtils)

  init {
    val activity = context as? BaseActivity
    if (activity != null) {
      activity.lifecycle?.addObserver(this)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureViewHolder {
    val itemView = inflater.inflate(DrcLayouts.drc_picture_image_grid_item, parent, false)
    // Numbered check badges are enabled only when more than one item may be picked.
    return PictureViewHolder(
      itemView,
      context,
      imageViewLoader,
      viewModel.getMaxSelectCount() > 1,
      checkAnimation
    )
  }

  override fun onBindViewHolder(holder: PictureViewHolder, position: Int) {
    val localMedia = viewModel.getCurSelectedFolderImages().getOrNull(position)
    // Positions past the list end, or paths MediaPathUtils rejects, get a blanked cell instead of
    // a recycled holder's old content.
    if (localMedia == null || MediaPathUtils.isInvalidPath(localMedia.path)) {
      holder.hideViews()
      return
    }


    holder.bindMedia(localMedia)
    selectionTracker.bindSelection(holder, localMedia)
    holder.contentView.setDebouncedClick(350L) {
      // The path is checked again at click time; if it can no longer be opened, the cell is
      // blanked and the selection is left unchanged.
      if (!FileOpenUtils.isPathOpenable(context, localMedia.path)) {
        holder.hideViews()
        return@setDebouncedClick
      }
      selectionTracker.onPictureClick(holder, localMedia)
    }
  }


  override fun getItemCount(): Int {
    return viewModel.getCurSelectedFolderImages().size
  }

  fun notifyNewItemInserted() {
    // New media goes in at the head of the list; the tracker then repaints the masks of cells it
    // has marked unselected.
    notifyItemInserted(0)
    selectionTracker.resetAll()
  }

  override fun onViewRecycled(holder: PictureViewHolder) {
    super.onViewRecycled(holder)
    // Dropping the recycled holder stops the tracker from repainting a view that is later bound to
    // other media.
    selectionTracker.removeHolder(holder)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  private fun destroy() {
    checkAnimation.cancel()
  }

  companion object
}
