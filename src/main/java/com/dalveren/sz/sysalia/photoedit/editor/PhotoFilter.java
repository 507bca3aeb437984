/*
 * Lists the photo filter choices as plain enum constants, starting with NONE, with no fields or
 * behaviour attached.
 */
package com.dalveren.sz.sysalia.photoedit.editor;

public enum PhotoFilter {
  NONE,
  AUTO_FIX,
  BLACK_WHITE,
  BRIGHTNESS,
  CONTRAST,
  CROSS_PROCESS,
  DOCUMENTARY,
  DUE_TONE,
  FILL_LIGHT,
  FISH_EYE,
  FLIP_VERTICAL,
  FLIP_HORIZONTAL,
  GRAIN,
  GRAY_SCALE,
  LOMISH,
  NEGATIVE,
  POSTERIZE,
  ROTATE,
  SATURATE,
  SEPIA,
  SHARPEN,
  TEMPERATURE,
  TINT,
  VIGNETTE
}
