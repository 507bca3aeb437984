/*
 * Builds a ViewModel by running the initializer registered for exactly the requested class,
 * passing the creation extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelFactory(
    private vararg val initializers: ViewModelInitializer<*>,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras,
    ): T {
        // The last initializer registered for the class wins
        var viewModel: T? = null
        for (initializer in initializers) {
            // Matches on Class equality only, so an initializer for a superclass or subclass is
            // never used.
            if (initializer.clazz == modelClass) {
                viewModel = initializer.initializer(extras) as? T
            }
        }
        // With no matching initializer, or a null result, creation fails with
        // IllegalArgumentException.
        return viewModel ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}",
        )
    }
}
