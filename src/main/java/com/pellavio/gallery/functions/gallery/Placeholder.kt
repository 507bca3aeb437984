/*
 * Empty marker type with one shared instance, EMPTY, exposed to Java as a static field.
 */
package com.pellavio.gallery.functions.gallery

class Placeholder {
    companion object {
        @JvmField
        val EMPTY: Placeholder = Placeholder()
    }
}
