/*
 * Holds two integer ids, root and child, with value-based equality from the data class.
 */
package app.auth2

data class AppType(val root: Int, val child: Int)
