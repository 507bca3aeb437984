/*
 * Keeps the grid cells' selection visuals in step with the view model's selection list. Each bound
 * holder is stored with its media in either the selected or the unselected map, so that a click
 * repaints only the cells it affects: the selected ones get new numbers and the unselected ones
 * get masks when the maximum is reached or left. Holders must be removed on recycle, or stale ones
 * would be repainted.
 */
package com.dalveren.sz.drc.gallery

import android.content.Context
import com.dalveren.sz.drc.DrcStringIds
import com.dalveren.sz.drc.MediaSelectorViewModel
import com.dalveren.sz.drc.activity.MediaSelectorActivity
import com.dalveren.sz.drc.mediastore.picture.LocalMedia
import java.util.HashMap

class SelectionTracker(
  private val context: Context,
  private val viewModel: MediaSelectorViewModel, private val toastUtils: MediaSelectorActivity.ToastListener,
) {

  private val selectedMedia: MutableMap<PictureViewHolder, LocalMedia> = HashMap()
  private val unselectedMedia: MutableMap<PictureViewHolder, LocalMedia> = HashMap()

  private fun refreshSelectedIndexes() {
    for ((holder, media) in selectedMedia) {
      updateHolderIndex(holder, viewModel.indexOfSelected(media))
    }
  }

  private fun resetUnselected() {
    for ((holder) in unselectedMedia) {
      updateHolderIndex(holder, -1)
    }
  }

  fun bindSelection(holder: PictureViewHolder, localMedia: LocalMedia) {
    val selectIndex: Int = viewModel.indexOfSelected(localMedia)
    markSelected(holder, localMedia, selectIndex >= 0)
    updateHolderIndex(holder, selectIndex)
  }

  fun removeHolder(holder: PictureViewHolder) {
    selectedMedia.remove(holder)
    unselectedMedia.remove(holder)
  }

  fun onPictureClick(holder: PictureViewHolder, media: LocalMedia) {
    // Whether toggleSelect added, removed or refused the media is inferred from the count before
    // and after; a null count is taken as 0.
    val sizeBefore: Int = viewModel.getSelectedCountLive().value ?: 0
    viewModel.toggleSelect(media)
    val sizeAfter: Int = viewModel.getSelectedCountLive().value ?: 0

    if (sizeAfter > sizeBefore) {
      holder.playCheckAnimation()
      // The new pick is last in the list, so its index is sizeAfter - 1; e.g. the third pick gets
      // index 2 and shows 3.
      updateHolderIndex(holder, sizeAfter - 1)
      markSelected(holder, media, select = true)

      // Reaching the maximum makes every tracked unselected cell show its unselect mask.
      if (sizeAfter == viewModel.getMaxSelectCount()) {
        resetUnselected()
      }
    } else if (sizeAfter < sizeBefore) {
      if (viewModel.getSelectedImages().lastOrNull() != media) {
        refreshSelectedIndexes()
      } else {
        updateHolderIndex(holder, -1)
      }

      markSelected(holder, media, select = false)

      // Leaving the full state lets the other cells be picked again, so their unselect masks are
      // cleared.
      if (sizeBefore == viewModel.getMaxSelectCount()) {
        resetUnselected()
      }
    } else {
      // An unchanged count means the pick was refused, and the user is shown the selection limit.
      val tips: String = context.getString(DrcStringIds.drc_choose_image_limit_tips, viewModel.getMaxSelectCount())
      toastUtils.show(tips, 0)
    }
  }

  private fun updateHolderIndex(holder: PictureViewHolder, selectIndex: Int) {
    holder.updateSelection(selectIndex, viewModel.canSelectMore())
  }

  private fun markSelected(holder: PictureViewHolder, media: LocalMedia, select: Boolean) {
    if (select) {
      selectedMedia[holder] = media
      unselectedMedia.remove(holder)
    } else {
      selectedMedia.remove(holder)
      unselectedMedia[holder] = media
    }
  }

  fun resetAll() {
    resetUnselected()
  }
}
