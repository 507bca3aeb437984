/*
 * Bottom bar for the media picker that shows a tip with the pick count or an empty-state hint, and
 * shows the next button only while something is picked. The owner assigns viewModel for its
 * maximum count, then calls setSize on each selection change and setNextButton for the label.
 * Child views are looked up by id on every access rather than cached.
 */
package com.dalveren.sz.drc.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.dalveren.sz.drc.DrcLayouts
import com.dalveren.sz.drc.DrcStringIds
import com.dalveren.sz.drc.MediaSelectorViewModel
import android.widget.TextView
import com.dalveren.sz.drc.DrcIds

class SelectorBottomBarView : RelativeLayout {

  var viewModel: MediaSelectorViewModel = MediaSelectorViewModel()
  private val tv_tips: TextView get() = findViewById(DrcIds.tv_tips)
  private val tv_pick_next: TextView get() = findViewById(DrcIds.tv_pick_next)

  constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    initView(context)
  }

  private fun initView(context: Context?) {
    LayoutInflater.from(context).inflate(DrcLayouts.drc_layout_select_media_bottombar, this, true)
    // Consumes clicks so they don't reach the views underneath
    setOnClickListener { }
  }

  fun setSize(size: Int) {
    val tipText = buildTipText(size)
    tv_tips.text = tipText

    // The next button is hidden at zero picks so it cannot be tapped with an empty selection.
    tv_pick_next.visibility = if (size > 0) View.VISIBLE else View.GONE
  }

  fun buildTipText(size: Int): String {
    return if (size > 0) {
      // With picks, the tip shows the count against the maximum, e.g. 2 and 9; with none, a
      // maximum of 1 gets its own wording instead of the count form.
      context.getString(DrcStringIds.drc_select_num_photo, size, viewModel.getMaxSelectCount())
    } else if (viewModel.getMaxSelectCount() == 1) {
      context.getString(DrcStringIds.drc_empty_select_1)
    } else context.getString(DrcStringIds.drc_empty_select, viewModel.getMaxSelectCount())

  }

  fun setNextButton(text: String) {
    tv_pick_next.text = text
  }
}
