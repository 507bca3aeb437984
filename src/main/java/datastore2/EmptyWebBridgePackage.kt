/*
 * A module registry with no bridge modules, used as the default web-bridge package.
 */
package datastore2

import webbridge.BridgeModule
import webbridge.ModuleRegistry

class EmptyWebBridgePackage: ModuleRegistry() {
  override fun getModules(): List<BridgeModule<*, *>> {
    return emptyList()
  }

}
