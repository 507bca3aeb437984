/*
 * Pairs an action string with a ChatDataEntity payload. Both fields start null and are set only
 * through the setters.
 */
package com.dalveren.sz.chatbot.entity;

import base.BaseEntity;

public class SendDataEntity extends BaseEntity {

  private ChatDataEntity data;

  private String action;

  public String getAction() {
    return action;
  }

  public ChatDataEntity getData() {
    return data;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public void setData(ChatDataEntity data) {
    this.data = data;
  }
}
