package debugbutton

import android.view.View

/** A button of the APM debug panel. */
class DebugButton(val name: String, val listener: View.OnClickListener)
