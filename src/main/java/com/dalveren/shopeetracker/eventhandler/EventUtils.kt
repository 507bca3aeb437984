/*
 * Size-limit and V3 checks for tracked events.
 */
package com.dalveren.shopeetracker.eventhandler

import com.dalveren.shopeetracker.model.UserAction
import com.dalveren.shopeetracker.strategy.EventTypeStrategyManager

internal object EventUtils {

    fun isOverSize(data: String, type: Int): Boolean {
        // Unknown types have no limit; otherwise the UTF-8 byte length counts, so "é" counts as
        // two bytes.
        val singleMaxSize = EventTypeStrategyManager.dic[type]?.singleMaxDataSize ?: return false
        return data.toByteArray().size > singleMaxSize
    }

    // Type 2 marks a V3 tracking event
    fun isV3Event(userAction: UserAction): Boolean = userAction.type == 2

}
