/*
 * Callback that receives image information as an untyped object.
 */
package app.trace

interface ImageInfoListener {
  fun onImageInfo(imageInfo: Any)
}
