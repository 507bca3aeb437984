/*
 * Business ids for calls, checked by lint through IntDef with flag set. Their values, 1, 6 and 4,
 * are not in order.
 */
package com.dalveren.inappcall

import androidx.annotation.IntDef

@IntDef(InAppCallBizId.FOODY_BIZ_ID, InAppCallBizId.CHAT_BIZ_ID_BUYER_FOOD_DRIVER_CHAT, InAppCallBizId.SHOPEE_EXPRESS_BIZ_ID, flag = true)
annotation class InAppCallBizId {
    companion object {
        const val FOODY_BIZ_ID = 1
        const val CHAT_BIZ_ID_BUYER_FOOD_DRIVER_CHAT = 6 // 用户和Driver之间的群聊
        const val SHOPEE_EXPRESS_BIZ_ID = 4
    }
}
