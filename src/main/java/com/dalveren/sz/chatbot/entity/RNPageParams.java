/*
 * Parameters for a React Native page. They are built through the constructor, and ProxyActivity
 * converts them with toJsonObject when it opens the feedback dialog.
 */
package com.dalveren.sz.chatbot.entity;

import base.BaseEntity;

public class RNPageParams extends BaseEntity {

  private String chatKey; // chat key
  private String backdropColor; // 背景色，评分页背景色#0000007F，其他为空
  /**
   * ProxyActivity passes 3 here, the same number as its jump case that opens the feedback page.
   */
  private int enterType;

  public RNPageParams(String chatKey, String backdropColor, int enterType) {
    this.chatKey = chatKey;
    this.backdropColor = backdropColor;
    this.enterType = enterType;
  }


  public String getBackdropColor() {
    return backdropColor;
  }

  public String getChatKey() {
    return chatKey;
  }

  public int getEnterType() {
    return enterType;
  }

  public void setBackdropColor(String backdropColor) {
    this.backdropColor = backdropColor;
  }

  public void setChatKey(String chatKey) {
    this.chatKey = chatKey;
  }

  public void setEnterType(int enterType) {
    this.enterType = enterType;
  }
}
