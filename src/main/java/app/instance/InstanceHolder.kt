/*
 * Holds one SessionProvider and hands out the Logger2 its getSession returns.
 */
package app.instance

import app.logging.Logger2
import bz.SessionProvider

internal object InstanceHolder {
    private var factory: SessionProvider? = null

    @JvmStatic
    fun create(): app.logging.Logger2 {
        // create throws IllegalStateException until setFactory has run.
        val instanceFactory: SessionProvider = factory ?: throw IllegalStateException("InstanceFactory not set!")
        return instanceFactory.getSession()
    }

    fun setFactory(factory: SessionProvider) {
        // Only the first call takes effect; later factories are ignored.
        if (this.factory == null) {
            this.factory = factory
        }
    }
}
