/*
 * No-argument callback that runs the closure on the referent only while the weak reference still
 * holds it.
 */
package com.dalveren.android.foody.kit.common

import java.lang.ref.WeakReference

internal class SafelyWrapLambda(
    private val reference: WeakReference<Any>,
    private val closure: Function1<Any, Unit>
) : () -> Unit {
    override fun invoke() {
        reference.get()?.let {
            closure(it)
        }
    }
}
