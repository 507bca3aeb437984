package collections

import java.util.concurrent.CopyOnWriteArraySet

/**
 * A mutable set holding the given elements, safe to read while another thread changes it
 * (the SSL pinning trust manager reads its pin set while key updates add to it).
 */
fun <T> newSetOf(vararg elements: T): MutableSet<T> = CopyOnWriteArraySet(elements.asList())
