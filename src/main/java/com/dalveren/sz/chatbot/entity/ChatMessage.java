/*
 * Plain data holder for one chat message: the user and agent ids, a display name, the text, an
 * unread count, a position and a queue position, each with a getter and setter.
 */
package com.dalveren.sz.chatbot.entity;

import base.BaseEntity;

public class ChatMessage extends BaseEntity {
  private String userId;
  private String text;
  private String agentId;
  /**
   * unReadNum, position and queuePosition are ints that stay 0 until set, and nothing here limits
   * their range.
   */
  private int unReadNum;
  private int position;
  private int queuePosition;
  private String name;


  public String getAgentId() {
    return agentId;
  }

  public String getName() {
    return name;
  }

  public int getPosition() {
    return position;
  }

  public int getQueuePosition() {
    return queuePosition;
  }

  public String getText() {
    return text;
  }

  public int getUnReadNum() {
    return unReadNum;
  }

  public String getUserId() {
    return userId;
  }

  public void setAgentId(String agentId) {
    this.agentId = agentId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setQueuePosition(int queuePosition) {
    this.queuePosition = queuePosition;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setUnReadNum(int unReadNum) {
    this.unReadNum = unReadNum;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
