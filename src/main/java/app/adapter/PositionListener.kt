/*
 * Callback notified with the start position of inserted or removed items.
 */
package app.adapter

interface PositionListener {

    fun onItemInserted(positionStart: Int)

    fun onItemRemoved(positionStart: Int)
}
