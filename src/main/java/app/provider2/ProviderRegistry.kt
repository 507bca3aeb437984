/*
 * Holds one NetworkService. getProvider throws NullPointerException unless setProvider ran
 * earlier.
 */
package app.provider2

object ProviderRegistry : ProviderBase() {

    private var provider: NetworkService? = null

    fun setProvider(provider: NetworkService) {
        this.provider = provider
    }

    fun getProvider(): NetworkService {
        return provider!!
    }
}
