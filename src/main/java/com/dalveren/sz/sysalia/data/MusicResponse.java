/*
 * Holds a list of background music entities in the public field bgm, also reachable through the
 * getter and setter.
 */
package com.dalveren.sz.sysalia.data;


import java.util.List;

public class MusicResponse {
  public List<SSZMediaMusicEntity> bgm;

  public List<SSZMediaMusicEntity> getBgm() {
    return bgm;
  }

  public void setBgm(
      List<SSZMediaMusicEntity> bgm) {
    this.bgm = bgm;
  }
}
