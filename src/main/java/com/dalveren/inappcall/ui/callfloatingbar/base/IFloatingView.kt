/*
 * Contract for a floating view: the wrapper calls initView, bindData, setOnClickListener and then
 * attach, and observes the view on the activity lifecycle.
 */
package com.dalveren.inappcall.ui.callfloatingbar.base

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleObserver

interface IFloatingView<T> : LifecycleObserver {

    val view: View?
    fun initView()
    fun attach(container: FrameLayout)
    fun remove()
    fun setOnClickListener(listener: OnClickListener?)
    fun bindData(data: T?)

    interface OnClickListener {
        fun onClick()
        fun onScrollUp()
    }
}
