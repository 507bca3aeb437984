/*
 * Contract for an object that supplies an optional view and can be released.
 */
package app.adapter

import android.view.View

interface ItemView {

  fun getView(): View?

  fun release()
}
