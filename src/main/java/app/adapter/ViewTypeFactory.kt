/*
 * Maps each data item to an integer view type, then creates a view for that type.
 */
package app.adapter

import android.content.Context
import android.view.View

interface ViewTypeFactory<T> {

    fun getViewType(data: T): Int

    fun createView(context: Context, viewType: Int): View
}
