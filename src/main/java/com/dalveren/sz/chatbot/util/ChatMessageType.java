/*
 * Chat event kinds, each paired with a string value. The value can differ from the constant name:
 * CHATEND maps to ChatEnded.
 */
package com.dalveren.sz.chatbot.util;

public enum ChatMessageType {

  CHATREQUESTSUCCESS("ChatRequestSuccess"),

  QUEUEUPDATE("QueueUpdate"),

  CHATESTABLISHED("ChatEstablished"),

  CHATMESSAGE("ChatMessage"),

  AGENTTYPING("AgentTyping"),

  AGENTNOTTYPING("AgentNotTyping"),

  CHATEND("ChatEnded"),

  CHATREQUESTFAIL("ChatRequestFail"),

  AGENTDISCONNECT("AgentDisconnect");

  public String value;

  ChatMessageType(String val) {
    this.value = val;
  }


  public String getValue() {
    return value;
  }
}
