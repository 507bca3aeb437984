/*
 * Gives view models a one-time onInit hook that initOnce runs on its first call only, returning
 * the model cast to the caller's type.
 */
package com.dalveren.sz.library.livechat.view.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {

    var initialized = false

    @Suppress("UNCHECKED_CAST")
    fun <T : BaseViewModel> initOnce() : T {
        if (!initialized) {
            initialized = true
            onInit()
        }
        return this as T
    }

    abstract fun onInit()
}
