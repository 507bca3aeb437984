package com.dalveren.apm.base.extension

import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import com.dalveren.android.foody.kit.common.FastInitializedLazyImpl

internal class FastLazyImpl<T>(private val initializer: () -> T) :
    Lazy<T>,
    Serializable {

    /**
     * Volatile so threads spinning below see the value the winning thread writes.
     */
    @Volatile
    private var _value: Any? = UninitializedValue
    private val hasInit = AtomicBoolean(false)

    override val value: T
        get() {
            if (_value === UninitializedValue) {
                // Only the thread that flips this flag runs the initializer; the others busy-wait
                // until it has published the value, or retry it once a failed run resets the flag.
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
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    override fun toString(): String = value.toString()

    /**
     * Serialization hook: computes the value first and writes that instead of the initializer.
     */
    fun writeReplace(): Any = FastInitializedLazyImpl(value)
}
