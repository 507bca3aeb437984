package loader

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A full-screen loading cover with an optional title and description; it swallows touches while
 * shown and starts hidden.
 */
class LoaderOverlayView(context: Context) : FrameLayout(context) {
    private val titleView = TextView(context).apply { setTextColor(Color.WHITE); gravity = Gravity.CENTER }
    private val descriptionView = TextView(context).apply { setTextColor(Color.WHITE); gravity = Gravity.CENTER }

    var title: String? = null
        set(value) {
            field = value
            titleView.text = value
            titleView.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    var description: String? = null
        set(value) {
            field = value
            descriptionView.text = value
            descriptionView.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    init {
        setBackgroundColor(0x99000000.toInt())
        isClickable = true
        visibility = View.GONE
        addView(
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                addView(ProgressBar(context))
                addView(titleView)
                addView(descriptionView)
            },
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
        title = null
        description = null
    }

    /** Puts the cover over the activity's whole content. */
    fun attachTo(activity: Activity) {
        (activity.window.decorView as? ViewGroup)?.addView(
            this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }
}
