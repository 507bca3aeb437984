/*
 * Builds an ObjectArrayList presized to the given elements and fills it with them in order.
 */
package util.collect

@JvmName("of")
fun <T> of(vararg elements: T): ObjectArrayList<T> {
    val list = ObjectArrayList<T>(elements.size)
    elements.forEach {
        list.add(it)
    }
    return list
}
