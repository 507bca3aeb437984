package com.pellavio.react.protocol.tabs

/**
 * The bottom tabs a route's selectTab param names; the value is the id's own name.
 */
enum class RnTabBarItemId {
    TAB_BAR_ITEM_HOME,
    TAB_BAR_ITEM_ORDER,
    TAB_BAR_ITEM_NOTIFICATION,
    TAB_BAR_ITEM_ME;

    val value: String
        get() = name

    companion object {
        /** Null for an unknown value. */
        @JvmStatic
        fun fromValue(value: String?): RnTabBarItemId? = entries.firstOrNull { it.value == value }
    }
}
