package provider

/**
 * A provider that a registry finds by its name.
 */
interface NamedProvider {
    val name: String
}
