package chatui.scroll

/**
 * Holds the items a chat list shows, in display order.
 */
class ItemProvider<T> {
    private val items = ArrayList<T>()

    val size: Int
        get() = items.size

    fun get(position: Int): T = items[position]

    fun getOrNull(position: Int): T? = items.getOrNull(position)

    fun replaceAll(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
    }
}
