package com.dalveren.android.foody.kit.common

import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Only the thread that wins the CAS runs the initializer. Other threads busy-wait instead of
 * blocking on a lock.
 */
internal class FastLazyImpl<T>(private val initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile
    private var _value: Any? = UninitializedValue

    private val hasInit: AtomicBoolean = AtomicBoolean(false)

    override val value: T
        get() {
            if (_value !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return _value as T
            }
            // If the initializer throws, hasInit is reset so a later or waiting caller can run it
            // again. Relies on the @Volatile write to _value to end this loop.
            while (_value === UninitializedValue) {
                if (hasInit.compareAndSet(false, true)) {
                    try {
                        _value = initializer()
                    } catch (e: Throwable) {
                        hasInit.set(false)
                        throw e
                    }
                }
            }
            @Suppress("UNCHECKED_CAST") return _value as T
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    /**
     * Reading value here forces initialization.
     */
    override fun toString(): String = value.toString()

    /**
     * Serialization stores the computed value, not the initializer, so the initializer runs first.
     */
    fun writeReplace(): Any = FastInitializedLazyImpl(value)
}
