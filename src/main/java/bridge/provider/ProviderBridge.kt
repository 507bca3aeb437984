/*
 * Lets the aliased base bridge class be built from the given provider, adding no behavior of its
 * own.
 */
package bridge.provider

import app.firebase.bridge.FirebaseReactPackage as BaseProviderBridge
import app.firebase.bridge.FirebaseTrackerProvider2 as BridgeProvider

class ProviderBridge(
    provider: BridgeProvider
) : BaseProviderBridge(provider)
