package com.dalveren.react.modules.imageview

/**
 * Values accepted by the `resizeMethod` prop: AUTO, RESIZE and SCALE.
 */
public enum class ImageResizeMethod {
  /**
   * AUTO is what a null or "auto" resizeMethod maps to.
   */
  AUTO, RESIZE, SCALE
}
