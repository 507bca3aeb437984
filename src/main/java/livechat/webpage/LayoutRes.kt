package livechat.webpage

import foody.vn.deliverynow.R

/** The live chat web page's layout resources. */
object LayoutRes {
    @JvmField val web_page_error_view = R.layout.web_page_error_view
}
