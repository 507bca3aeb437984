/*
 * Lists the floating view kinds that FloatViewFactory builds; currently only one.
 */
package com.dalveren.inappcall.ui.callfloatingbar

enum class ViewType {
    VIEW_TYPE_IM_MSG_NOTIFY
}
