package livechat.webpage

import foody.vn.deliverynow.R

/** The live chat web page's color resources. */
object ResourceIds {
    @JvmField val transparent = R.color.transparent
}
