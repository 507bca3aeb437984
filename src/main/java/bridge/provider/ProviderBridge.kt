package bridge.provider

import provider.BaseProviderBridge
import provider.BridgeProvider

/**
 * All behaviour comes from the base class; this only binds it to the given provider.
 */
class ProviderBridge(
    provider: BridgeProvider
) : BaseProviderBridge(provider)
