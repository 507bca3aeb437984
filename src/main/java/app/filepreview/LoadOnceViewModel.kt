/*
 * Base ViewModel whose loadOnce runs onLoad only on the first call for the instance, then returns
 * the same instance cast to the caller's chosen type.
 */
package app.filepreview

import androidx.lifecycle.ViewModel

abstract class LoadOnceViewModel : ViewModel() {
    private var loaded = false

    abstract fun onLoad()

    fun <T : LoadOnceViewModel> loadOnce(): T {
        if (!loaded) {
            loaded = true
            onLoad()
        }
        return this as T
    }
}
