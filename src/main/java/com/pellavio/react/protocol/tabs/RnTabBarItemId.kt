package com.pellavio.react.protocol.tabs

/**
 * The bottom-tab items a navigation path can select through its "selectTab" parameter; the
 * parameter carries the item's value, here the constant's own name.
 */
enum class RnTabBarItemId {
    TAB_BAR_ITEM_HOME,
    TAB_BAR_ITEM_ORDER,
    TAB_BAR_ITEM_NOTIFICATION,
    TAB_BAR_ITEM_ME;

    val value: String
        get() = name

    companion object {
        /** The item with the given value, or null for an unknown one. */
        @JvmStatic
        fun fromValue(value: String?): RnTabBarItemId? = values().firstOrNull { it.value == value }
    }
}
