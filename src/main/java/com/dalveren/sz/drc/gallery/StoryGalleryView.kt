/*
 * Hosts a three-column grid RecyclerView inflated from its layout, with thin spacing, no item
 * animations and image loading tied to scroll state. The owner sets imageViewLoader and calls
 * setAdapter after construction; until the loader is set, scroll state changes do nothing.
 */
package com.dalveren.sz.drc.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalveren.sz.drc.DrcLayouts
import com.dalveren.sz.drc.GridSpacingItemDecoration
import com.dalveren.sz.drc.ImageLoader
import com.dalveren.sz.drc.MediaSelectorViewModel
import com.dalveren.sz.drc.utils.DimenUtils
import com.dalveren.sz.drc.DrcIds

class StoryGalleryView : FrameLayout {

  var viewModel: MediaSelectorViewModel = MediaSelectorViewModel()

  var mGridLayoutManager: GridLayoutManager? = null
  var imageViewLoader: ImageLoader? = null
  private val rv_gallery: RecyclerView get() = findViewById(DrcIds.rv_gallery)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    initGallery()
  }

  private fun initGallery() {
    LayoutInflater.from(context).inflate(DrcLayouts.drc_choose_photo_layout_gallery, this, true)
    // Spacing is 1.2dp between the three columns, with no gap on the outer edges.
    rv_gallery.addItemDecoration(
      GridSpacingItemDecoration(
        3,
        DimenUtils.dpToPx(context, 1.2f),
        includeEdge = false
      )
    )
    rv_gallery.setLayoutManager(GridLayoutManager(context, 3))
    val layoutManager = rv_gallery.getLayoutManager()
    if (layoutManager is GridLayoutManager) {
      mGridLayoutManager = layoutManager
    }

    // The loader is released when a drag starts or scrolling stops, and reset in any other state,
    // such as settling.
    rv_gallery.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
          RecyclerView.SCROLL_STATE_DRAGGING -> imageViewLoader?.release()

          RecyclerView.SCROLL_STATE_IDLE -> imageViewLoader?.release()

          else -> imageViewLoader?.reset()
        }
      }
    })
    // All durations are zero, so item inserts, moves, changes and removals appear at once.
    val itemAnimator = rv_gallery.itemAnimator
    if (itemAnimator != null) {
      itemAnimator.setRemoveDuration(0)
      itemAnimator.setMoveDuration(0)
      itemAnimator.setChangeDuration(0)
      itemAnimator.setAddDuration(0)
    }

  }

  fun scrollToPosition(position: Int) {
    // Does nothing if the layout manager is not a GridLayoutManager.
    mGridLayoutManager?.scrollToPosition(position)
  }

  fun setAdapter(adapter: DrcSelectorPictureAdapter) {
    rv_gallery.setAdapter(adapter)
  }

  companion object
}
