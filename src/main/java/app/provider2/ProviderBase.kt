/*
 * Empty abstract base with no members, extended by ProviderRegistry.
 */
package app.provider2

abstract class ProviderBase
