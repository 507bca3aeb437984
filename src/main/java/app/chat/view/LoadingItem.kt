/*
 * Wraps the chat list's loading indicator. init inflates the layout and must be called before
 * getView or release, because the fields are lateinit and throw if read first. release only
 * registers an attach listener; after that, the spinner runs while attached to a window and stops
 * on detach.
 */
package app.chat.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import app.adapter.ItemView
import com.deliverynow.R

class LoadingItem : ItemView {
    private lateinit var mView: View
    private lateinit var mLoadingView: View
    private lateinit var mContext: Context

    fun init(context: Context) {
        mContext = context
        mView = View.inflate(context, R.layout.chat_list_loading, null).apply {
            // Full width and content height, centred when placed in a LinearLayout parent.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).also {
                it.gravity = Gravity.CENTER
            }
            mLoadingView = findViewById(R.id.iv_loading)
        }
    }

    override fun getView(): View = mView

    override fun release() {
        var loadingAnimation = AnimationUtils.loadAnimation(mContext, R.anim.circle_loading)
        loadingAnimation.interpolator = LinearInterpolator()
        // The animation starts on attach, not here, so it runs only while the indicator is in a
        // window.
        mLoadingView.addOnAttachStateChangeListener(object: View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                mLoadingView.startAnimation(loadingAnimation)
            }

            override fun onViewDetachedFromWindow(v: View) {
                stopLoadingAnimation()
            }
        })
    }

    fun stopLoadingAnimation() {
        mLoadingView.clearAnimation()
    }

    fun setLoadingVisibility(visibility: Int) {
        mLoadingView.visibility = visibility
    }

}
