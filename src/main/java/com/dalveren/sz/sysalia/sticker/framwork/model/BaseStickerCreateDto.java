/*
 * Minimal sticker creation payload with a numeric type and an id; @Keep protects it from code
 * shrinking.
 */
package com.dalveren.sz.sysalia.sticker.framwork.model;

import androidx.annotation.Keep;

@Keep
public class BaseStickerCreateDto {
  public int type;
  public String id;

  /**
   * id stays null until assigned.
   */
  public BaseStickerCreateDto(int type) {
    this.type = type;
  }

  @Override public String toString() {
    return "BaseStickerCreateDto{" +
      " type=" + type +
      ", id='" + id + '\'' +
      '}';
  }
}
