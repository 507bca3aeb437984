/*
 * Shows a full-screen loading overlay over the host's content view. The first showLoading inflates
 * custom_loading_layout and adds it to android.R.id.content at MATCH_PARENT size. Later calls only
 * make that same frame visible again, so repeated shows never stack views, and hideLoading just
 * sets it GONE.
 */
package foody.vn.deliverynow.react.modules.progress

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.deliverynow.R
import com.dalveren.android.log.impl.LogManager
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.ui.progress.ProgressHelper
import com.dalveren.react.sdk.bridge.protocol.progress.ProgressRequest

class DNProgressHelper(private val iReactHost: IReactHost) : ProgressHelper(iReactHost) {
    private val rootView: FrameLayout = iReactHost.context.findViewById(android.R.id.content)
    private var mFrame: FrameLayout? = null
    override fun showLoading(request: ProgressRequest) {
        try {
            if(mFrame == null) {
                val frame =
                    LayoutInflater.from(iReactHost.context)
                        .inflate(R.layout.custom_loading_layout, rootView, false)
                // If inflation throws before this assignment, mFrame stays null and the error is
                // only logged, so the next showLoading tries again. hideLoading before any
                // successful show does nothing.
                mFrame = frame as FrameLayout
                rootView.addView(
                    mFrame,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
            } else {
                mFrame?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            LogManager.info("DNProgressHelper") { "$e" }
        }
    }

    override fun hideLoading() {
        mFrame?.visibility = View.GONE
    }
}
