/*
 * Single-method callback that receives the clicked item and an integer which argument.
 */
package app.adapter

interface ItemClickListener<T> {

    fun onItemClick(item: T, which: Int)
}
