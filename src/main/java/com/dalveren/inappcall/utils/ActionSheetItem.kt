/*
 * Holds one action sheet row's title, optional hint and id.
 */
package com.dalveren.inappcall.utils

internal data class ActionSheetItem(var title: String = "", var hint: String? = null, val itemId: Int = 0)
