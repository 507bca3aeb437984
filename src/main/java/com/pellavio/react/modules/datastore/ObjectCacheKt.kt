/*
 * Extension functions that fill ObjectCache under fixed keys, either by parsing JSON strings into
 * typed DTOs or by building those DTOs directly. putParsed decodes four known keys with Gson and
 * stores the string as-is for any other key. The setters write those same keys, so both paths
 * produce the same kind of entry.
 */
package com.pellavio.react.modules.datastore

import app.navigator.core.JsonHelper2

internal fun ObjectCache.putParsed(key: String, data: String?) {
    // Null or blank data is replaced by JsonHelper2.emptyJsonObject before parsing or storing.
    val jsonString = if(data.isNullOrBlank()) JsonHelper2.emptyJsonObject else data
    when (key) {
            "navigateToOrder" -> {
                put(key, JsonHelper2.gson.fromJson(jsonString, NavigateToOrderDto::class.java))
            }
            "shouldReloadHistoryPageMyOrder" -> {
                put(key, JsonHelper2.gson.fromJson(jsonString, ReloadTabDto::class.java))
            }
            "selectedTabIndexWhenMyOrderAppear" -> {
                put(key, JsonHelper2.gson.fromJson(jsonString, SelectedTabDto::class.java))
            }
            "shouldReloadIncomingPageMyOrder" -> {
                put(key, JsonHelper2.gson.fromJson(jsonString, ReloadTabDto::class.java))
            }
            "shouldReloadDraftPageMyOrder"-> {
                put(key, JsonHelper2.gson.fromJson(jsonString, ReloadTabDto::class.java))
            }
            else -> {
                // Unknown keys keep the string itself, or the substitute for blank input, rather
                // than a parsed object.
                put(key, jsonString)
            }
    }
}


internal fun ObjectCache.setNavigateToOrder(orderCode: String, foodyServiceId: Int?) {
    put(
        "navigateToOrder",
        NavigateToOrderDto(orderCode = orderCode, foodyServiceId = foodyServiceId)
    )
}

internal fun ObjectCache.setSelectedTab(selectedTab: MyOrderTabEnum) {
    // Stores the ordinal, e.g. HISTORY becomes 1.
    put(
        "selectedTabIndexWhenMyOrderAppear",
        SelectedTabDto(selectedTab = selectedTab.ordinal)
    )
}

internal fun ObjectCache.setReloadTab(tab: MyOrderTabEnum) {
    val reloadTabDTO = ReloadTabDto(shouldReload = true)
    // Each tab maps to its own reload key, matching the keys putParsed decodes into ReloadTabDto.
    val reloadKey = when (tab) {
        MyOrderTabEnum.INCOMING -> "shouldReloadIncomingPageMyOrder"
        MyOrderTabEnum.HISTORY -> "shouldReloadHistoryPageMyOrder"
        MyOrderTabEnum.DRAFT -> "shouldReloadDraftPageMyOrder"
    }
    put(reloadKey, reloadTabDTO)
}

/**
 * Sets the reload flag for every tab given; with no arguments nothing is stored.
 */
internal fun ObjectCache.setReloadTabs(vararg tabs: MyOrderTabEnum) {
    tabs.forEach {
        setReloadTab(it)
    }
}
