/*
 * Supplies the bridge modules for a context: none when the context is null, otherwise one
 * navigation module built from the context and the owning package's provider.
 */
package fendato

import android.content.Context
import app.webbridge.BridgeModule
import app.webbridge.BridgePackage
import app.navigation.bridge.NavigateAppRlModule

class ContextModuleList(
  private val context: Context?,
  private val owner: ProviderPackage,
) : BridgePackage() {
  override fun getModules(): List<BridgeModule<*, *>> {
    if (context == null) {
      return emptyList()
    }

    return listOf(NavigateAppRlModule(context, owner.provider))
  }
}
