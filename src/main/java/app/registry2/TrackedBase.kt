/*
 * Each instance owns its own items list, while allInstances is shared by all.
 */
package app.registry2

abstract class TrackedBase {
    var items = mutableListOf<Any>()

    companion object {
        val allInstances = mutableListOf<TrackedBase>()
    }
}
