/*
 * Hands out a fresh TabItem on every create call.
 */
package bottomtab.factory

class TabItemFactory {
    fun create(): TabItem {
        return TabItem()
    }
}
