/*
 * Holds at most one promise resolver; resolveIfPending passes it the value and clears it, so a
 * stored resolver is resolved at most once.
 */
package foody.vn.deliverynow.react.modules.auth

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver

class PendingPromise<T> {

    @Volatile
    private var mPromiseResolver: PromiseResolver<T>? = null

    val isPending: Boolean
        get() = mPromiseResolver != null

    fun resolveIfPending(data: T) {
        mPromiseResolver?.resolve(data)
        mPromiseResolver = null
    }

    fun setPromise(promiseResolver: PromiseResolver<T>) {
        mPromiseResolver = promiseResolver
    }

}
