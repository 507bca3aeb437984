package app.viewmodel

import androidx.lifecycle.p0_2
import androidx.lifecycle.r0_2
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {
    private val initializers = mutableListOf<ViewModelInitializer<*>>()

    /**
     * The factory gets a copy of the list taken now, so initializers added later do not reach
     * factories that are already built.
     */
    fun build(): r0_2.b_2 = ViewModelFactory(*initializers.toTypedArray())

    /**
     * Registers an initializer for the ViewModel class T, used by the factory from [build].
     *
     * @param initializer A lambda that takes in [CreationExtras] and returns an instance of T
     */
    fun <T : p0_2> addInitializer(
        clazz: KClass<T>,
        initializer: (CreationExtras) -> T,
    ) {
        // Registering the same class twice keeps both; the factory uses the last one added.
        initializers.add(
            ViewModelInitializer(
                clazz = clazz.java,
                initializer = initializer
            )
        )
    }
}
