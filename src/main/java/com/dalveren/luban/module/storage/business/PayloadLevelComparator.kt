/*
 * Orders payload items by ascending level, so items at shallower tree depth sort before deeper
 * ones.
 */
package com.dalveren.luban.module.storage.business

import com.dalveren.luban.api.storage.data.PayloadItem
import kotlin.comparisons.compareValues

internal class PayloadLevelComparator : Comparator<PayloadItem> {

    override fun compare(first: PayloadItem, second: PayloadItem): Int =
        compareValues(first.level, second.level)
}
