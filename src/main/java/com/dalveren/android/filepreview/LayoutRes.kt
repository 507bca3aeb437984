package com.dalveren.android.filepreview

/** The file preview's layout resources. */
object LayoutRes {
    @JvmField val layout_file_preview_view_file = R.layout.layout_file_preview_view_file
    @JvmField val layout_file_preview_loading = R.layout.layout_file_preview_loading
}
