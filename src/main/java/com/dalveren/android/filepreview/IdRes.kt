package com.dalveren.android.filepreview

/** The ids of the file preview's views. */
object IdRes {
    @JvmField val progress_wheel = R.id.progress_wheel
    @JvmField val label = R.id.label
    @JvmField val file_prev_view = R.id.file_prev_view
}
