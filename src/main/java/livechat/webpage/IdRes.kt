package livechat.webpage

import foody.vn.deliverynow.R

/** The live chat web page's id resources. */
object IdRes {
    @JvmField val errorIv = R.id.errorIv
    @JvmField val errorTitleTv = R.id.errorTitleTv
    @JvmField val errorMessageTv = R.id.errorMessageTv
    @JvmField val retryBtn = R.id.retryBtn
}
