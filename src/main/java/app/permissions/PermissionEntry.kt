/*
 * One permission's name, its grant state and an optional launch Intent.
 */
package app.permissions

import android.content.Intent

interface PermissionEntry {

    val isGranted: Boolean

    val name: String

    fun getIntent(): Intent?
}
