/*
 * Shows toasts, using a custom inflated layout with an icon when a drawable is given and a plain
 * system toast otherwise. Any exception while building or showing is logged and swallowed.
 */
package com.dalveren.android.filepreview.utils

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import com.dalveren.android.filepreview.R

object ToastManager {
  
  private fun createToastView(activity: Activity, msg: String, iconResId: Int?): View {
    
    // Inflated with no parent because the view is handed to a Toast rather than added to a
    // hierarchy.
    val toastView =
        activity.layoutInflater.inflate(R.layout.layout_file_preview_toast, null as ViewGroup?)
    
    val iconIv = toastView.findViewById<ImageView>(R.id.iconIv)
    // A null id hides the icon entirely rather than leaving an empty gap.
    iconIv.visibility = if (iconResId == null) View.GONE else View.VISIBLE
    iconResId?.let {
      iconIv.setImageResource(it)
    }
    
    val msgTv = toastView.findViewById<TextView>(R.id.msgTv)
    msgTv.text = msg
    
    return toastView
  }
  
  fun makeToast(
    context: Context,
    message: String,
    duration: Int = Toast.LENGTH_SHORT,
    @DrawableRes resId: Int = 0
  ) =
      try {
        // A resId of 0, the default, selects the plain system toast path.
        if (resId != 0) {
          val toast =
              Toast(context).apply {
                // The custom view is only attached when a FragmentActivity can be found from the
                // context; otherwise the toast is shown with no view set.
                context.findFragmentActivity()?.run {
                  view = createToastView(activity = this, msg = message, iconResId = resId)
                }
                setDuration(duration)
                setGravity(if (resId == 0) Gravity.CENTER else Gravity.FILL_HORIZONTAL, 0, 0)
              }
          toast.show()
        } else {
          Toast.makeText(context, message, duration).show()
        }
      } catch (e: Exception) {
        Log.e("ToastManager", "makeToast error", e)
      }
}
