package livechat.webpage

import foody.vn.deliverynow.R

/** The live chat web page's drawable resources. */
object DrawableRes {
    @JvmField val ic_web_error_120 = R.drawable.ic_web_error_120
}
