/*
 * Narrows Transformation to Bitmap resources for the transformation objects.
 */
package imageloader.transform

import android.graphics.Bitmap

abstract class BitmapTransformation : Transformation<Bitmap>
