/*
 * Mutable holder for a list of detail items, a drop count and a label. Equality and hashing use
 * only configLength, so two instances with different frames but the same configLength are equal.
 */
package app.fps.monitor

class SingleScrollInfo(var configLength: Int = 0) {
    var frames: MutableList<SingleScrollingDetailItem> = ArrayList()
    var dropCount: Int = 0
    var label: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleScrollInfo) return false
        return configLength == other.configLength
    }

    override fun hashCode(): Int = configLength

    override fun toString(): String = "SingleScrollInfo(configLength=$configLength)"
}
