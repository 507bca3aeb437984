package com.dalveren.foody.driver.im.business.network.coreserver.models;

import com.squareup.wire.ProtoEnum;

/**
 * The call outcomes a record can carry, with getValue giving the numbers used on the wire; 0
 * matches none of these constants.
 */
public enum ChatCallRecordType implements ProtoEnum {
  CHAT_CALL_RECORD_TYPE_CALL_ENDED(1),

  CHAT_CALL_RECORD_TYPE_CALLER_CANCELLED(2),

  CHAT_CALL_RECORD_TYPE_RECEIVER_DECLINED(3);

  private final int value;

  private ChatCallRecordType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
