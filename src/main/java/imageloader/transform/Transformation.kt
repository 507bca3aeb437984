/*
 * Resizes a resource to a target width and height; getKey names the transformation.
 */
package imageloader.transform

interface Transformation<T> {
  fun transform(resource: T, outWidth: Int, outHeight: Int): T

  fun getKey(): String
}
