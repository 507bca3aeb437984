/*
 * Globally shared, replaceable DataFilter slot, null when unset.
 */
package app.filter

object DataHolder2 {
    var filter: DataFilter? = null
}
