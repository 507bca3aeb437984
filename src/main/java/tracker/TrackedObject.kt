package tracker

import com.dalveren.apm.base.pool.KeyedWeakReference

/**
 * An object the leak inspector watches: a weak reference to it, the key it is inspected under
 * (its toString), the caller's hint and the object's class name. Kept in an ObjectPool and reset
 * when recycled.
 */
class TrackedObject {
    var reference: KeyedWeakReference<Any>? = null
    var uuidChars: CharArray = CharArray(0)
    var hint: String = ""
    var className: String = ""

    fun reset() {
        reference = null
        uuidChars = CharArray(0)
        hint = ""
        className = ""
    }

    override fun toString(): String = String(uuidChars)
}
