/*
 * Adds a nullable view of type V to ResourceTargetBase targets.
 */
package app.target

import android.view.View

abstract class ViewResourceTarget<V : View, T> : ResourceTargetBase<T>() {

    @JvmField
    var view: V? = null

    fun getView(): V? = view
}
