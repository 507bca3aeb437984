/*
 * A RecyclerView for chat messages that builds its own ChatAdapter and passes adapter and scroll
 * events on to optional listeners. setupAdapter has to run before submitMessages, because it
 * creates the lateinit adapter through createAdapter. Clicks, insert and remove positions, and
 * scroll-type changes are forwarded to clickListener, changedListener and scrollListener. Each
 * forwarder reads its property when an event arrives, so a listener can be set or replaced at any
 * time.
 */
package com.dalveren.foody.driver.chatui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.adapter.ItemClickListener
import app.adapter.ItemView
import app.adapter.PositionListener
import app.adapter.ScrollListener
import app.adapter.ViewTypeFactory
import chatui.scroll.ChatScrollListener
import chatui.scroll.ItemProvider
import com.dalveren.foody.driver.chatui.adapter.ChatAdapter
import com.dalveren.foody.driver.chatui.helper.ScrollType
import com.dalveren.foody.driver.im.message.ChatMessage2

class ChatRecyclerView: RecyclerView {

  /**
   * Assigned only in createAdapter. Reading it earlier, for example in submitMessages, throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var mAdapter: ChatAdapter<ChatMessage2>
  var clickListener: ItemClickListener<ChatMessage2>? = null
  var changedListener: PositionListener? = null
  var scrollListener: ScrollListener? = null

  constructor(context: Context, attrs: AttributeSet?): this(context, attrs, -1)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
  }

  fun submitMessages(messages: List<ChatMessage2>) {
    mAdapter.submitList(messages)
  }

  /**
   * Setup the ChatAdapter,
   * @param viewFactory ViewTypeFactory see [ViewTypeFactory],
   * @param footerView ViewFooter see [ItemView],
   * @param headerView ViewHeader see [ItemView],
   */
  fun setupAdapter(
    viewFactory: ViewTypeFactory<ChatMessage2>,
    footerView: ItemView? = null,
    headerView: ItemView? = null
  ) {
    // LinearLayoutManager
    val linearLayoutManager = LinearLayoutManager(context)
    // With reverse layout, position 0 is drawn at the bottom edge and later positions stack
    // upward.
    linearLayoutManager.setReverseLayout(true)
    linearLayoutManager.setStackFromEnd(true)
    layoutManager = linearLayoutManager

    // ChatAdapter
    createAdapter(viewFactory, footerView, headerView)
    // Must follow createAdapter, since mAdapter is not initialized until then.
    setAdapter(mAdapter)

    // ScrollListener
    addOnScrollListener(ChatScrollListener(object : ScrollListener {
      // Reads scrollListener on every event, so a listener set after setupAdapter still receives
      // scroll-type changes.
      override fun onScrollTypeChanged(scrollType: ScrollType) {
        scrollListener?.onScrollTypeChanged(scrollType)
      }
    }))

    // No changed animation
    (itemAnimator as? SimpleItemAnimator)?.apply {
      // Rows rebound through a change notification are redrawn in place, without the default
      // cross-fade.
      setSupportsChangeAnimations(false)
    }
  }

  /**
   * Construct the adapter
   * @param viewFactory ViewTypeFactory, see [ViewTypeFactory]
   * @param footer ItemView, see [ItemView]
   * @param header ItemView, see [ItemView]
   */
  fun createAdapter(
    viewFactory: ViewTypeFactory<ChatMessage2>,
    footer: ItemView?,
    header: ItemView?
  ) {
    // Each call builds a new adapter with a fresh ItemProvider. If this is called on its own after
    // setupAdapter, the RecyclerView keeps showing the previous adapter until setAdapter is called
    // again.
    mAdapter = ChatAdapter(viewFactory, ItemProvider())
    mAdapter.setFooterView(footer)
    mAdapter.setHeaderView(header)
    mAdapter.setItemClickListener(object : ItemClickListener<ChatMessage2> {
      override fun onItemClick(item: ChatMessage2, which: Int) {
        clickListener?.onItemClick(item, which)
      }
    })
    mAdapter.setPositionListener(object : PositionListener {
      override fun onItemInserted(positionStart: Int) {
        changedListener?.onItemInserted(positionStart)
      }

      override fun onItemRemoved(positionStart: Int) {
        changedListener?.onItemRemoved(positionStart)
      }
    })
  }
}
