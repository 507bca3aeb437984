package com.dalveren.foody.driver.chatui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DataViewHolder
import app.adapter.DiffViewHolder
import app.adapter.ItemClickListener
import app.adapter.ItemView
import app.adapter.PositionListener
import app.adapter.ViewTypeFactory
import chatui.scroll.ItemProvider

/**
 * Chat list adapter: an optional header row, the items, then an optional footer row. Item views
 * come from the ViewTypeFactory and are bound through DataViewHolder or DiffViewHolder.
 */
class ChatAdapter<T>(
    private val viewFactory: ViewTypeFactory<T>,
    private val itemProvider: ItemProvider<T>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var headerView: ItemView? = null
    private var footerView: ItemView? = null
    private var itemClickListener: ItemClickListener<T>? = null
    private var positionListener: PositionListener? = null

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun setHeaderView(view: ItemView?) {
        headerView = view
        notifyDataSetChanged()
    }

    fun setFooterView(view: ItemView?) {
        footerView = view
        notifyDataSetChanged()
    }

    fun setItemClickListener(listener: ItemClickListener<T>?) {
        itemClickListener = listener
    }

    fun setPositionListener(listener: PositionListener?) {
        positionListener = listener
    }

    private fun headerCount(): Int = if (headerView?.getView() != null) 1 else 0

    private fun footerCount(): Int = if (footerView?.getView() != null) 1 else 0

    fun submitList(list: List<T>) {
        val oldSize = itemProvider.size
        itemProvider.replaceAll(list)
        val newSize = itemProvider.size
        val start = headerCount()
        when {
            newSize > oldSize -> {
                notifyItemRangeChanged(start, oldSize)
                notifyItemRangeInserted(start + oldSize, newSize - oldSize)
                positionListener?.onItemInserted(start + oldSize)
            }
            newSize < oldSize -> {
                notifyItemRangeChanged(start, newSize)
                notifyItemRangeRemoved(start + newSize, oldSize - newSize)
                positionListener?.onItemRemoved(start + newSize)
            }
            else -> notifyItemRangeChanged(start, newSize)
        }
    }

    override fun getItemCount(): Int = headerCount() + itemProvider.size + footerCount()

    override fun getItemViewType(position: Int): Int {
        if (position < headerCount()) return TYPE_HEADER
        val index = position - headerCount()
        if (index >= itemProvider.size) return TYPE_FOOTER
        return viewFactory.getViewType(itemProvider.get(index))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (viewType) {
            TYPE_HEADER -> headerView?.getView()
            TYPE_FOOTER -> footerView?.getView()
            else -> null
        } ?: viewFactory.createView(parent.context, viewType)
        (view.parent as? ViewGroup)?.removeView(view)
        return Holder(view)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val index = position - headerCount()
        if (index < 0 || index >= itemProvider.size) return
        val data = itemProvider.get(index)
        when (val view = holder.itemView) {
            is DiffViewHolder<*> -> {
                (view as DiffViewHolder<T>).bindDataWithPrevious(data, itemProvider.getOrNull(index - 1))
                view.bindListener(itemClickListener, position)
            }
            is DataViewHolder<*> -> {
                (view as DataViewHolder<T>).bindData(data)
                view.bindListener(itemClickListener, position)
            }
        }
    }

    companion object {
        const val TYPE_HEADER = Int.MIN_VALUE
        const val TYPE_FOOTER = Int.MIN_VALUE + 1
    }
}
