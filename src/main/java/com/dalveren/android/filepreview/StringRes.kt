package com.dalveren.android.filepreview

/** The file preview's string resources. */
object StringRes {
    @JvmField val sp_label_loading = R.string.sp_label_loading
}
