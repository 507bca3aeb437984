/*
 * Label plus an optional click listener describing one debug-window button.
 */
package ui.debug

import android.view.View

class ButtonItem(val content: String, val itemClickListener: View.OnClickListener?)
