/*
 * No-argument callback that passes the weakly held referent, or null once it has been collected,
 * to the closure.
 */
package com.dalveren.android.foody.kit.common

import java.lang.ref.WeakReference

internal class WrapLambda(
    private val closure: Function1<Any?, Any?>,
    private val reference: WeakReference<Any>
) : () -> Unit {
    override fun invoke() {
        closure(reference.get())
    }
}
