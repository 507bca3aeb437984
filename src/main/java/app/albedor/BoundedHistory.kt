/*
 * Keeps a first-in-first-out history of at most capacity items, dropping the oldest on add; last
 * returns the newest or null.
 */
package app.albedor

import java.util.LinkedList

class BoundedHistory<T>(private val capacity: Int) {
    val items = LinkedList<T>()

    fun add(data: T) {
        while (items.isNotEmpty() && items.size >= capacity) {
            items.poll()
        }
        items.offer(data)
    }

    fun last(): T? {
        return items.peekLast()
    }
}
