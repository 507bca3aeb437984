package livechat.webpage

import foody.vn.deliverynow.R

/** The live chat web page's string resources. */
object StringRes {
    @JvmField val sp_label_file_type_unsupported = R.string.sp_label_file_type_unsupported
}
