package com.dalveren.react.modules.imageview

import android.graphics.Shader
import android.widget.ImageView
import com.facebook.react.bridge.JSApplicationIllegalArgumentException

object ResizeModeResolver {
  /**
   * Returns the ImageView.ScaleType for the given resize mode.
   *
   * @param resizeModeValue {string} - The ImageView props `resizeMode` associated to a
   * ImageResizeMode key.
   *
   * @return ScaleType for resizeModeValue
   *
   * @throws JSApplicationIllegalArgumentException if resizeModeValue is not a supported ImageView prop.
   */
  fun toScaleType(resizeModeValue: String?): ImageView.ScaleType {
    // Null gives the default (CENTER_CROP) and an unknown string throws.
    return if ("center" == resizeModeValue) {
      ImageView.ScaleType.CENTER_INSIDE
    } else if ("contain" == resizeModeValue) {
      ImageView.ScaleType.FIT_CENTER
    } else if ("cover" == resizeModeValue) {
      ImageView.ScaleType.CENTER_CROP
    } else if ("stretch" == resizeModeValue) {
      ImageView.ScaleType.FIT_XY
    } else if ("repeat" == resizeModeValue) {
      // CENTER leaves the image unscaled so it can be tiled
      ImageView.ScaleType.CENTER
    } else if (resizeModeValue == null) {
      defaultScaleType()
    } else {
      throw JSApplicationIllegalArgumentException("Invalid resize mode: '$resizeModeValue'")
    }
  }

  /**
   * Returns the Shader.TileMode for the given resize mode.
   *
   * @param resizeModeValue {string} - The ImageView props `resizeMode` associated to a
   * ImageResizeMode key.
   *
   * @return TileMode for resizeModeValue
   *
   * @throws JSApplicationIllegalArgumentException if resizeModeValue is not a supported ImageView prop.
   */
  fun toTileMode(resizeModeValue: String?): Shader.TileMode {
    // Every non-repeating mode clamps the edges, so only "repeat" tiles the image.
    return if ("contain" == resizeModeValue ||
      "cover" == resizeModeValue ||
      "stretch" == resizeModeValue ||
      "center" == resizeModeValue
    ) {
      Shader.TileMode.CLAMP
    } else if ("repeat" == resizeModeValue) {
      Shader.TileMode.REPEAT
    } else if (resizeModeValue == null) {
      // Null gives CLAMP, the same as the non-repeating modes.
      defaultTileMode()
    } else {
      // An unknown mode throws here too, matching toScaleType.
      throw JSApplicationIllegalArgumentException("Invalid resize mode: '$resizeModeValue'")
    }
  }

  fun defaultTileMode(): Shader.TileMode {
    return Shader.TileMode.CLAMP
  }

  /**
   * Same value as "cover", used when resizeMode is unset.
   */
  fun defaultScaleType(): ImageView.ScaleType {
    return ImageView.ScaleType.CENTER_CROP
  }
}
