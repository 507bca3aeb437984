package livechat.webpage

import foody.vn.deliverynow.R

/** The live chat web page's layout resources. */
object LayoutRes {
    @JvmField val web_page_error_view = R.layout.web_page_error_view
    @JvmField val web_page_layout = R.layout.web_page_layout
    @JvmField val default_livechat_progress_wheel = R.layout.default_livechat_progress_wheel
    @JvmField val web_dialog_layout = R.layout.web_dialog_layout
}
