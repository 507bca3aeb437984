/*
 * Defines a callback that receives a file event's integer type and its path.
 */
package app.io

interface FileEventListener {
    fun onFileEvent(type: Int, path: String)
}
