/*
 * Immutable value tying a share app id to drawableId and labelId integers.
 */
package app.share

data class NewShareInfo(
    val appId: String,
    val drawableId: Int,
    val labelId: Int
)
