/*
 * Defines a live chat dialog type that inherits MaterialDialog.Builder unchanged.
 */
package app.resources5

import android.content.Context
import com.dalveren.materialdialogs.MaterialDialog

class LiveChatDialog(context: Context) : MaterialDialog.Builder(context)
