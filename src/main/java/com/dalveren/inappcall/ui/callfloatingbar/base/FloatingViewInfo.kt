/*
 * Bundles a view type, its data of type T and an optional click listener.
 */
package com.dalveren.inappcall.ui.callfloatingbar.base

import com.dalveren.inappcall.ui.callfloatingbar.ViewType

data class FloatingViewInfo<T>(
    val viewType: ViewType,
    val data: T,
    val onClickListener: IFloatingView.OnClickListener? = null
)
