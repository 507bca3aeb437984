package foody.vn.deliverynow.chat.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import foody.vn.deliverynow.chat.ui.viewbuilder.ViewBuilder

/**
 * The row of fast replies under the chat: one chip per reply text; a tap hands the text to the
 * listener, which sends it.
 */
class FastReplyAdapter(
    private val viewBuilder: ViewBuilder,
    private val listener: OnReplyClickListener?
) : ListAdapter<String, FastReplyAdapter.ReplyHolder>(DIFF) {

    interface OnReplyClickListener {
        fun onReplyClick(data: String)
    }

    class ReplyHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplyHolder =
        ReplyHolder(viewBuilder.build(parent.context))

    override fun onBindViewHolder(holder: ReplyHolder, position: Int) {
        val reply = getItem(position)
        (holder.itemView as? TextView)?.text = reply
        holder.itemView.setOnClickListener { listener?.onReplyClick(reply) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }
}
