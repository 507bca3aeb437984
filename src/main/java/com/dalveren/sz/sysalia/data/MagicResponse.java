/*
 * Wrapper holding a list of magic effect entities in the field magic, which stays null until set.
 */
package com.dalveren.sz.sysalia.data;

import com.dalveren.sz.sysalia.magic.SSZMediaMagicEffectEntity;

import java.util.List;

public class MagicResponse {
  private List<SSZMediaMagicEffectEntity> magic;

  public List<SSZMediaMagicEffectEntity> getMagic() {
    return magic;
  }

  public void setMagic(List<SSZMediaMagicEffectEntity> magic) {
    this.magic = magic;
  }
}
