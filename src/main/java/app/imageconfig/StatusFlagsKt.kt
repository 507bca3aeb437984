/*
 * Treats status codes 1, 4 and 6 as terminal; every other value returns false.
 */
package app.imageconfig

fun Int.isTerminalStatus(): Boolean = this == 1 || this == 4 || this == 6
