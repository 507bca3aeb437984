/*
 * Numeric share kinds from JavaScript, matched against value in ShareItemModule.
 */
package com.pellavio.react.modules.share

enum class ShareType(val value: Int) {
    ShareRestaurant(1),
    ShareCollection(2),
    ShareGroupOrder(3),
    ShareImage(4),
    ShareEmail(5),
    ShareSms(6)
}
