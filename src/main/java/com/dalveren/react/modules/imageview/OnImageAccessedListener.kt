/*
 * Callback that receives the file name of a local image that `resolveLocalUri` found on disk as a
 * file.
 */
package com.dalveren.react.modules.imageview

interface OnImageAccessedListener {
    fun onImageAccessed(name: String)
}
