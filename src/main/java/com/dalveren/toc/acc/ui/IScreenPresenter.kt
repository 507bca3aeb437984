/*
 * takeView stores the view and then runs onInit; onDestroy clears the view, so it is null before
 * attach and after destroy.
 */
package com.dalveren.toc.acc.ui

import androidx.annotation.CallSuper

abstract class IScreenPresenter<View> {
    var view: View? = null

    open fun takeView(view: View) {
        this.view = view
        onInit()
    }

    abstract fun onInit()

    @CallSuper
    open fun onDestroy() {
        this.view = null
    }
}
