/*
 * Providers are collected through the Builder and searched by name in insertion order.
 */
package app.registry

import provider.NamedProvider

/**
 * Registry of providers, looked up by name.
 */
class ProviderRegistry private constructor(private val providers: List<NamedProvider>) {

    class Builder {
        private val providers: MutableList<NamedProvider> = mutableListOf()

        fun addProvider(provider: NamedProvider): Builder {
            providers.add(provider)
            return this
        }

        fun build(): ProviderRegistry {
            return ProviderRegistry(providers)
        }
    }

    fun findProvider(name: String): NamedProvider? {
        // Returns the first provider whose name matches, so among duplicates the earliest added
        // wins, and null when none matches.
        return providers.find { it.name == name }
    }
}
