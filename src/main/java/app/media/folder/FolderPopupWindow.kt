/*
 * A popup that lists folders and lets the user pick one. The constructor inflates the layout and
 * gives the list a vertical layout manager. setViewModel must then be called, because it
 * subscribes to the selected-folder LiveData and builds the adapter over that view model. Picking
 * a row tells the view model to select that position and closes the popup. Each change of the
 * selected folder redraws the whole list, so the dimmed row follows the selection.
 */
package app.media.folder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalveren.sz.drc.DrcIds
import com.dalveren.sz.drc.DrcLayouts
import com.dalveren.sz.drc.MediaSelectorViewModel
import com.dalveren.sz.drc.activity.MediaSelectorActivity
import com.dalveren.sz.drc.mediastore.picture.PictureFolder

class FolderPopupWindow(private val context: Context) : PopupWindow(context) {

    private var recyclerView: RecyclerView? = null
    private var adapter: FolderAdapter? = null

    private var viewModel: MediaSelectorViewModel? = null

    init {
        height = WRAP_CONTENT
        width = WRAP_CONTENT
        isOutsideTouchable = true
        // Together with the background set below, this lets a tap outside the popup dismiss it.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val contentView =
            LayoutInflater.from(context).inflate(DrcLayouts.drc_layout_folder_popup, null, false)
        recyclerView = contentView.findViewById(DrcIds.rv_folder)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        setContentView(contentView)
    }

    fun setupAdapter() {
        adapter = FolderAdapter(context, viewModel)
        adapter?.setOnItemClickListener(object : FolderAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, data: Any?, view: View?) {
                getViewModel()?.selectFolder(position)
                if (isShowing) {
                    dismiss()
                }
            }
        })
        recyclerView?.adapter = adapter
    }

    /**
     * This subscribes only when the context is a MediaSelectorActivity, which serves as the
     * lifecycle owner; otherwise selection changes never refresh the list.
     */
    fun observeFolders() {
        (context as? MediaSelectorActivity)?.let { activity ->
            getViewModel()?.let {
                it.getCurSelectedFolderLive()?.observe(activity) { picFolder ->
                    onFoldersChanged(picFolder)
                }
            }
        }
    }

    fun setViewModel(viewModel: MediaSelectorViewModel?) {
        this.viewModel = viewModel

        observeFolders()
        setupAdapter()
    }

    fun getViewModel(): MediaSelectorViewModel? = viewModel

    private fun onFoldersChanged(picFolder: PictureFolder?) {
        adapter?.notifyDataSetChanged()
    }

}
