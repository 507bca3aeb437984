/*
 * Shows a toast by adding the request's inflated view to the activity's content frame. Both views
 * are remembered so that dismissToast can remove the toast later. Unlike the dialog variant,
 * createView never returns null, so show succeeds unless lookup or inflation throws.
 */
package app.toast

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.dalveren.design.toast.ToastRequest

class ViewGroupToast(
    request: ToastRequest,
    onDurationComplete: (Long) -> Unit,
    private var rootView: ViewGroup? = null,
    private var contentView: View? = null
) : BaseToast(request, onDurationComplete) {
    override fun dismissToast() {
        try {
            rootView?.let { root ->
                contentView?.let { content ->
                    root.removeView(content)
                }
            }
            // Clearing both fields makes a repeated dismiss do nothing.
            contentView = null
            rootView = null
        } catch (e: Exception) {
        }
    }

    override fun createView(activity: Activity): View {
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content).also {
            this.rootView = it
        }
        val contentView = request.inflatePredicate(activity, request.msg, request.iconResId).also {
            this.contentView = it
        }
        rootView.addView(contentView)
        return contentView
    }
}
