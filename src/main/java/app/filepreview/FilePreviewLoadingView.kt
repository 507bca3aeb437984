/*
 * Controls a loading overlay placed inside the activity's file_prev_view FrameLayout. show arms a
 * 400 ms delayed runnable, and hide only sets state, so a hide within that delay keeps the overlay
 * from appearing. The view is inflated on first display and afterwards reused by switching its
 * visibility. setProgress feeds the wheel and a percentage label.
 */
package app.filepreview

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.pnikosis.materialishprogress.ProgressWheel
import com.dalveren.android.filepreview.IdRes
import com.dalveren.android.filepreview.LayoutRes
import com.dalveren.android.filepreview.StringRes
import com.dalveren.android.filepreview.utils.UILoop
import kotlin.jvm.JvmOverloads

class FilePreviewLoadingView(private val mActivity: Activity) {
    private var loadingView: View? = null
    private var progressWheel: ProgressWheel? = null
    private var labelView: TextView? = null
    /**
     * Chosen at first inflation: true sets up a linear wheel starting at 0 instead of a loading
     * label. It is also read on every display, where true stops the wheel from spinning.
     */
    var linearProgress = false
    private var progress = 0
    /**
     * Applied only at first inflation, where true makes a tap on the overlay hide it.
     */
    var isCancelable = false
    private var hidden = true
    @JvmOverloads
    fun show(text: String? = null) {
        // A second show while the overlay is visible or pending is ignored, so the text passed in
        // the first call is kept.
        if (!hidden) return
        progress = 0
        hidden = false
        // Shown after 400 ms unless hidden in the meantime
        UILoop.postToMainThread(object : Runnable {
            override fun run() {
                if (hidden) return
                if (mActivity.isFinishing) return
                if (loadingView == null) {
                    val inflate =
                        View.inflate(mActivity, LayoutRes.layout_file_preview_loading, null)
                    loadingView = inflate
                    progressWheel = inflate.findViewById<View>(IdRes.progress_wheel) as ProgressWheel
                    labelView = inflate.findViewById(IdRes.label)
                    if (isCancelable) inflate.setOnClickListener { hide() }
                    if (progressWheel != null) {
                        if (linearProgress) {
                            progressWheel!!.setLinearProgress(true)
                            progressWheel!!.setInstantProgress(0F)
                        } else {
                            // The label is only set in spinning mode, and a null or empty text
                            // falls back to the default loading string.
                            if (!TextUtils.isEmpty(text)) labelView?.setText(text) else labelView?.setText(
                                StringRes.sp_label_loading
                            )
                        }
                    }
                    (mActivity.findViewById<View>(IdRes.file_prev_view) as FrameLayout).addView(
                        inflate,
                        FrameLayout.LayoutParams(-1, -1)
                    )
                }
                loadingView!!.setVisibility(View.VISIBLE)
                if (!linearProgress && progressWheel != null)
                    progressWheel!!.spin()
            }
        }, 400)
    }

    fun hide() {
        if (hidden) return
        progress = 0
        hidden = true
        if (loadingView != null) {
            loadingView!!.setVisibility(View.GONE)
        }
        if (progressWheel != null) progressWheel!!.stopSpinning()
    }

    /**
     * Starts the progress over from zero, since setProgress never moves it backwards.
     */
    fun resetProgress() {
        progress = 0
        progressWheel?.setInstantProgress(0F)
    }

    fun setProgress(progress: Int) {
        if (progressWheel != null) {
            // Keeps the larger of the stored and requested values. For example, 40 followed by 25
            // stays at 40, shown as 0.4 on the wheel and "40%". Before the first inflation,
            // progressWheel is null and the whole call does nothing.
            this.progress = if (this.progress >= progress) this.progress else progress
            progressWheel!!.setProgress(this.progress / 100f)
            labelView!!.text = this.progress.toString() + "%"
        }
    }
}
