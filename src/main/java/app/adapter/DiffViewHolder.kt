/*
 * Contract for holders that bind an item together with the previous item's data.
 */
package app.adapter

import android.view.View

interface DiffViewHolder<T> {

  fun getView(): View?

  fun bindDataWithPrevious(data: T, preItemData: T?)

  fun bindListener(listener: ItemClickListener<T>?, position: Int)
}
