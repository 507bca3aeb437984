package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {
    private val initializers = mutableListOf<ViewModelInitializer<*>>()

    /**
     * The factory gets a copy of the list taken now, so initializers added later do not reach
     * factories that are already built.
     */
    fun build(): ViewModelProvider.Factory = ViewModelFactory(*initializers.toTypedArray())

    /**
     * Registers an initializer for the ViewModel class T, used by the factory from [build].
     *
     * @param initializer A lambda that takes in [CreationExtras] and returns an instance of T
     */
    fun <T : ViewModel> addInitializer(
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
