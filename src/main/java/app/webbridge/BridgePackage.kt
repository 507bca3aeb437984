/*
 * Groups app bridge modules so that BridgeHost.Builder.addPackage can register them together.
 */
package app.webbridge

abstract class BridgePackage {

    abstract fun getModules(): List<BridgeModule<*, *>>
}
