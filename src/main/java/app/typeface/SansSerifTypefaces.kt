/*
 * Turns a weight and style pair into one of eight sans-serif typeface indexes and creates each
 * Typeface at most once per index, caching it in a SparseArray. createTypefaceFromStyle maps the
 * pair to an index. getCachedTypeface then looks the index up or builds the typeface through
 * createTypeface. Unsupported values throw IllegalArgumentException at either step.
 */
package app.typeface

import android.graphics.Typeface
import android.util.SparseArray

/**
 * It provides `Typeface` instances for the `"sans-serif"` fontFamily name property.
 */
internal object SansSerifTypefaces {
  /**
   * The keys are the indexes 0–7 that createTypeface understands.
   */
  val typefaceCache = SparseArray<Typeface>(32)

  @JvmStatic
  fun createTypefaceFromStyle(textWeight: Int, textStyle: Int): Typeface {
    // Weight 0 picks from the regular family, weight 1 from the light family
    val textWeightStyle: Int = when (textWeight) {
      0 -> when (textStyle) {
        0 -> 0
        1 -> 4
        2 -> 1
        3 -> 5
        else -> throw IllegalArgumentException("`textStyle` attribute value $textStyle is not supported for sans-serif fontFamily ")
      }
      1 -> when (textStyle) {
        0 -> 6
        2 -> 7
        else -> throw IllegalArgumentException("`textStyle` attribute value $textStyle is not supported for sans-serif fontFamily ")
      }
      else -> throw IllegalArgumentException("`textStyle` attribute value $textStyle is not supported for sans-serif fontFamily ")
    }
    return getCachedTypeface(textWeightStyle)
  }

  @JvmStatic
  fun getCachedTypeface(typefaceValue: Int): Typeface {
    var typeface = typefaceCache[typefaceValue]
    if (typeface == null) {
      typeface = createTypeface(typefaceValue)
      typefaceCache.put(typefaceValue, typeface)
    }
    return typeface
  }

  fun createTypeface(typefaceValue: Int): Typeface {
    val familyName: String
    val textStyle: Int
    // Indexes 2 and 3 (the medium family) are never produced by createTypefaceFromStyle and can be
    // reached only by calling getCachedTypeface directly.
    when (typefaceValue) {
      0 -> {
        familyName = "sans-serif"
        textStyle = Typeface.NORMAL
      }
      1 -> {
        familyName = "sans-serif"
        textStyle = Typeface.ITALIC
      }
      2 -> {
        familyName = "sans-serif-medium"
        textStyle = Typeface.NORMAL
      }
      3 -> {
        familyName = "sans-serif-medium"
        textStyle = Typeface.ITALIC
      }
      4 -> {
        familyName = "sans-serif"
        textStyle = Typeface.BOLD
      }
      5 -> {
        familyName = "sans-serif"
        textStyle = Typeface.BOLD_ITALIC
      }
      6 -> {
        familyName = "sans-serif-light"
        textStyle = Typeface.NORMAL
      }
      7 -> {
        familyName = "sans-serif-light"
        textStyle = Typeface.ITALIC
      }
      else -> {
        throw IllegalArgumentException("Unknown `typeface` attribute value $typefaceValue")
      }
    }
    return Typeface.create(familyName, textStyle)
  }
}
