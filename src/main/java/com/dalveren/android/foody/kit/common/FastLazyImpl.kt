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
            // If the initializer throws, hasInit stays true while the value stays unset, so every
            // later caller spins forever.
            if (hasInit.compareAndSet(false, true)) {
                _value = initializer()
            }
            // Relies on the @Volatile write to _value to end this loop.
            while (_value === UninitializedValue) {
                // spin until the initializing thread has stored the value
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
