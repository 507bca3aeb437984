/*
 * Immutable width and height pair with value equality, so two instances with the same dimensions
 * compare equal and hash alike.
 */
package com.dalveren.react.modules.imageview

class Size {
    val width: Int
    val height: Int

    constructor(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width
        // Example: `Size(2, 3)` hashes to 31 * 2 + 3 = 65.
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }
}
