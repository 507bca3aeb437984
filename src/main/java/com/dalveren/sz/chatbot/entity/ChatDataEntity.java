/*
 * Mutable holder for chat session data: an access token and its remaining time, chat and polling
 * URLs, queue details, session identifiers and display flags. It has no logic: each of its fields
 * has a plain getter and setter, and SendDataEntity wraps an instance as its data. @Keep stops
 * code shrinking from removing or renaming the class.
 */
package com.dalveren.sz.chatbot.entity;

import base.BaseEntity;

import androidx.annotation.Keep;

@Keep
public class ChatDataEntity extends BaseEntity {

  /**
   * Field names keep their snake_case form. Some accessors are camel-case (getChatAccessToken,
   * getEntryPoint, getTokenSuffix) while others repeat the underscores, so search by field name
   * when tracing a value.
   */
  private String agent_avatar;
  private String channel;
  private String chat_access_token;

  /**
   * Held as an int; nothing in this class defines its time unit.
   */
  private int chat_access_token_remain_time;
  /**
   * has_show and show are two separate flags, each with its own accessors, isHas_show and isShow.
   */
  private boolean has_show;
  private String url;
  private String pooling_domain;
  private String chat_url;

  private String entry_point;
  /**
   * chat_status and status_num are independent ints, and nothing here checks their ranges.
   */
  private int chat_status;
  private String chat_key;
  private String session_key;
  private boolean show;
  private int status_num;
  private String queuing_avatar;
  private String session_id;
  private int sequence;
  /**
   * The only long field. Its setter takes a long, so an int argument is widened automatically.
   */
  private long queue_position_max;
  private String token_suffix;


  public String getAgent_avatar() {
    return agent_avatar;
  }

  public String getChannel() {
    return channel;
  }

  public String getChatAccessToken() {
    return chat_access_token;
  }

  public int getChatAccessTokenRemainTime() {
    return chat_access_token_remain_time;
  }

  public String getChatUrl() {
    return chat_url;
  }

  public String getEntryPoint() {
    return entry_point;
  }

  public String getPooling_domain() {
    return pooling_domain;
  }

  public long getQueue_position_max() {
    return queue_position_max;
  }

  public String getQueuing_avatar() {
    return queuing_avatar;
  }

  public int getSequence() {
    return sequence;
  }

  public String getSession_id() {
    return session_id;
  }

  public String getSession_key() {
    return session_key;
  }

  public int getStatus_num() {
    return status_num;
  }

  public String getUrl() {
    return url;
  }

  public boolean isHas_show() {
    return has_show;
  }

  /**
   * Reads show, not has_show.
   */
  public boolean isShow() {
    return show;
  }

  public void setAgent_avatar(String agent_avatar) {
    this.agent_avatar = agent_avatar;
  }

  public void setChannel(String channel) {
    this.channel = channel;
  }

  public void setChatAccessToken(String chat_access_token) {
    this.chat_access_token = chat_access_token;
  }

  public void setChatAccessTokenRemainTime(int chat_access_token_remain_time) {
    this.chat_access_token_remain_time = chat_access_token_remain_time;
  }

  public void setChatUrl(String chat_url) {
    this.chat_url = chat_url;
  }

  public void setEntryPoint(String entry_point) {
    this.entry_point = entry_point;
  }

  public void setHas_show(boolean has_show) {
    this.has_show = has_show;
  }

  public void setPooling_domain(String pooling_domain) {
    this.pooling_domain = pooling_domain;
  }

  public void setQueue_position_max(long queue_position_max) {
    this.queue_position_max = queue_position_max;
  }

  public void setQueuing_avatar(String queuing_avatar) {
    this.queuing_avatar = queuing_avatar;
  }

  public void setSequence(int sequence) {
    this.sequence = sequence;
  }

  public void setSession_id(String session_id) {
    this.session_id = session_id;
  }

  public void setSession_key(String session_key) {
    this.session_key = session_key;
  }

  public void setShow(boolean show) {
    this.show = show;
  }

  public void setStatus_num(int status_num) {
    this.status_num = status_num;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getTokenSuffix(){
    return token_suffix;
  }

  public void setTokenSuffix(String token_suffix) {
    this.token_suffix = token_suffix;
  }

  public int getChat_status() {
    return chat_status;
  }

  public String getChat_key() {
    return chat_key;
  }

  public void setChat_status(int chat_status) {
    this.chat_status = chat_status;
  }

  public void setChat_key(String chat_key) {
    this.chat_key = chat_key;
  }
}
