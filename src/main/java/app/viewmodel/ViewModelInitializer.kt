package app.viewmodel

import androidx.lifecycle.p0_2

/**
 * Pairs a ViewModel class with the lambda that creates it from CreationExtras.
 */
class ViewModelInitializer<T : p0_2>(
    internal val clazz: Class<T>,
    internal val initializer: (CreationExtras) -> T,
)
