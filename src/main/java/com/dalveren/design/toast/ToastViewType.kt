package com.dalveren.design.toast

/** Where a queued toast is drawn: over the activity's content view or in a dialog window. */
enum class ToastViewType {
    ROOT_CONTENT,
    DIALOG
}
