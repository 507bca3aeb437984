/*
 * Holds an activity-result provider and, by default, passes it through ContextModuleList to the
 * bridge modules.
 */
package fendato

import android.content.Context
import app.webbridge.BridgePackage

abstract class ProviderPackage(
  val provider: ActivityResultModule,
) {
  open fun createModules(context: Context?): BridgePackage {
    return ContextModuleList(context, this)
  }
}
