package livechat.webpage

import foody.vn.deliverynow.R

/** The live chat web page's id resources. */
object IdRes {
    @JvmField val errorIv = R.id.errorIv
    @JvmField val errorTitleTv = R.id.errorTitleTv
    @JvmField val errorMessageTv = R.id.errorMessageTv
    @JvmField val retryBtn = R.id.retryBtn
    @JvmField val error = R.id.error
    @JvmField val webview_root = R.id.webview_root
    @JvmField val swipe_container = R.id.swipe_container
    @JvmField val webView = R.id.webView
    @JvmField val cancel_btn = R.id.cancel_btn
}
