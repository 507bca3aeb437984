/*
 * Holds one folder row's name view, looked up once when the holder is created.
 */
package app.media.folder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalveren.sz.drc.DrcIds

class FolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val nameView: TextView? = itemView.findViewById(DrcIds.tv_folder_name)

}
