/*
 * A frame view that shows a loading indicator and then replaces its children with a preview view
 * built by a FilePreviewFactory. setProgress switches the indicator between a determinate bar for
 * values 0 to 99 and a labelled indeterminate state for any other value. showPreview hides the
 * indicator and swaps in the preview, at once if the view is attached and otherwise on its next
 * attach.
 */
package com.dalveren.android.filepreview.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.dalveren.android.filepreview.LayoutRes
import com.dalveren.android.filepreview.StringRes
import com.dalveren.android.filepreview.utils.findFragmentActivity
import app.filepreview.FilePreviewLoadingView
import app.filepreview2.FilePreviewFactory
import bx.UnsupportedPreviewView

class FilePreviewView
constructor(context: Context, attributeSet: AttributeSet)
    : FrameLayout(context, attributeSet)
{
    // Declared before the init block, so it already exists when init calls resetLoading.
    val loadingView: FilePreviewLoadingView = FilePreviewLoadingView(context as Activity)

    init {
        inflate(context, LayoutRes.layout_file_preview_view_file, this)
        resetLoading()
    }

    fun resetLoading() {
        loadingView.linearProgress = false
        loadingView.resetProgress()
    }

    fun showPreview(controller: FilePreviewFactory, uriString: String) {
        // Hidden first, so it stays hidden even when no fragment activity is found and no preview
        // is added.
        loadingView.hide()

        this.findFragmentActivity()?.let { activity ->
            val lifecycle = activity.lifecycle
            controller.createPreviewView(activity, lifecycle, uriString).also { preview ->
                if (ViewCompat.isAttachedToWindow(this)) {
                    // Drops the inflated layout and any earlier preview, so the new preview is the
                    // only child and fills this view.
                    removeAllViews()
                    addView(preview, LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    ))
                    val isUnsupportedPreview = preview is UnsupportedPreviewView
                } else {
                    // Wait until this view is attached before replacing its content
                    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            // Removed first so that a later re-attach does not swap the content
                            // again.
                            removeOnAttachStateChangeListener(this)
                            removeAllViews()
                            addView(preview, LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            ))
                            val isUnsupportedPreview = preview is UnsupportedPreviewView
                        }

                        override fun onViewDetachedFromWindow(v: View) {
                        }
                    })
                }
            }
        }
    }

    fun setProgress(progress: Int) {
        loadingView.let {
            // Example: 42 resets the bar, enables linear mode and sets 42, while 100 or -1 takes
            // the other branch.
            if (progress in 0..99) {
                it.resetProgress()
                it.linearProgress = true
                it.setProgress(progress)
            } else {
                // Read before the next line clears it, so hide runs only when a determinate bar
                // was showing before the labelled show.
                val isShowingProgress = it.linearProgress
                it.linearProgress = false
                if (isShowingProgress) {
                    it.hide()
                }
                it.show(context.resources.getString(StringRes.sp_label_loading))
            }
        }
    }
}
