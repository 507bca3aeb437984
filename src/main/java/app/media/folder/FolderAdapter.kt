/*
 * Shows the view model's folders as rows of names in a RecyclerView. The count and each row's
 * folder are read from the view model at bind time, so the list matches its current state whenever
 * it is redrawn. A missing view model gives an empty list. A tap on a name passes the position,
 * the folder and the row's name view to the one registered listener.
 */
package app.media.folder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalveren.sz.drc.ColorResources
import com.dalveren.sz.drc.DrcLayouts
import com.dalveren.sz.drc.MediaSelectorViewModel
import com.dalveren.sz.drc.utils.MediaPathUtils

class FolderAdapter(
    private val context: Context,
    private val viewModel: MediaSelectorViewModel?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int, data: Any?, view: View?)
    }

    private val inflater = LayoutInflater.from(context)
    private var listener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        val itemView = inflater.inflate(DrcLayouts.drc_layout_folder_item, parent, false)
        return FolderViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return viewModel?.getFolderCount() ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is FolderViewHolder) {
            return
        }

        val folder = viewModel?.getFolderAt(position) ?: return

        // A blank name leaves whatever text the recycled row already showed.
        if (!MediaPathUtils.isBlank(folder.name)) {
            holder.nameView?.text = folder.name
        }
        holder.nameView?.setOnClickListener {
            handleItemClick(position, folder, holder, it)
        }

        // The currently selected folder is shown dimmed
        holder.nameView?.setTextColor(
            context.resources.getColor(
                if (viewModel?.getCurSelectedFolderLive()?.value == folder)
                    ColorResources.black_26 else ColorResources.black_87
            )
        )
    }

    private fun handleItemClick(position: Int, data: Any, holder: RecyclerView.ViewHolder, view: View?) {
        // The cast holds because this method is only called from onBindViewHolder after its
        // FolderViewHolder type check.
        listener?.onItemClick(position, data, (holder as FolderViewHolder).nameView)
    }

    /**
     * Only one listener is kept: a new call replaces the old one, and null clears it.
     */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }
}
