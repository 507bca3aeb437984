/*
 * A Wire protobuf message for one chat call record: who called whom, when the call ended, how long
 * it lasted, and what kind of record it is. Instances are immutable and are made either directly
 * or through Builder, whose build() hands itself to the private constructor. Equality and the hash
 * both cover all six fields.
 */
package com.dalveren.foody.driver.im.business.network.coreserver.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChatCallRecordInfo extends Message {
  public static final Integer DEFAULT_CALL_BIZ_ID = 0;

  public static final Long DEFAULT_CALLER_ID = 0L;

  public static final Long DEFAULT_RECEIVER_ID = 0L;

  public static final Long DEFAULT_CALL_END_TIME = 0L;

  public static final Long DEFAULT_CALL_DURATION = 0L;

  public static final Integer DEFAULT_RECORD_TYPE = 0;

  private static final long serialVersionUID = 0L;

  /**
   * Tag numbers identify the fields in the encoded bytes, so changing one breaks decoding of
   * messages that are already encoded. A uint32 held in an Integer shows values above
   * Integer.MAX_VALUE as negative.
   */
  @ProtoField(tag = 1, type = Datatype.UINT32)
  public final Integer call_biz_id;

  @ProtoField(tag = 2, type = Datatype.INT64)
  public final Long caller_id;

  @ProtoField(tag = 3, type = Datatype.INT64)
  public final Long receiver_id;

  @ProtoField(tag = 4, type = Datatype.INT64)
  public final Long call_end_time;

  @ProtoField(tag = 5, type = Datatype.INT64)
  public final Long call_duration;

  @ProtoField(tag = 6, type = Datatype.INT32)
  public final Integer record_type;

  public ChatCallRecordInfo(Integer call_biz_id, Long caller_id, Long receiver_id,
      Long call_end_time, Long call_duration, Integer record_type) {
    this.call_biz_id = call_biz_id;
    this.caller_id = caller_id;
    this.receiver_id = receiver_id;
    this.call_end_time = call_end_time;
    this.call_duration = call_duration;
    this.record_type = record_type;
  }

  /**
   * build() is the only caller. It copies the six fields and then passes the builder itself to the
   * base Message.
   */
  private ChatCallRecordInfo(Builder builder) {
    this(builder.call_biz_id, builder.caller_id, builder.receiver_id, builder.call_end_time, builder.call_duration, builder.record_type);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChatCallRecordInfo)) {
      return false;
    }
    ChatCallRecordInfo other = (ChatCallRecordInfo) o;
    // Compares field by field in declaration order and stops at the first mismatch.
    return equals(call_biz_id, other.call_biz_id)
        && equals(caller_id, other.caller_id)
        && equals(receiver_id, other.receiver_id)
        && equals(call_end_time, other.call_end_time)
        && equals(call_duration, other.call_duration)
        && equals(record_type, other.record_type);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed; a hash
    // that really comes out as 0, as when all fields are null, is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = call_biz_id != null ? call_biz_id.hashCode() : 0;
      // Each step multiplies by 37 before adding the next field, so with call_biz_id 1 and every
      // other field null the hash is 37^5, which is 69343957.
      result = result * 37 + (caller_id != null ? caller_id.hashCode() : 0);
      result = result * 37 + (receiver_id != null ? receiver_id.hashCode() : 0);
      result = result * 37 + (call_end_time != null ? call_end_time.hashCode() : 0);
      result = result * 37 + (call_duration != null ? call_duration.hashCode() : 0);
      result = result * 37 + (record_type != null ? record_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ChatCallRecordInfo> {
    public Integer call_biz_id;

    public Long caller_id;

    public Long receiver_id;

    public Long call_end_time;

    public Long call_duration;

    public Integer record_type;

    public Builder() {
    }

    /**
     * A null message gives a builder with every field null once the super call has run.
     */
    public Builder(ChatCallRecordInfo message) {
      super(message);
      if (message == null) return;
      this.call_biz_id = message.call_biz_id;
      this.caller_id = message.caller_id;
      this.receiver_id = message.receiver_id;
      this.call_end_time = message.call_end_time;
      this.call_duration = message.call_duration;
      this.record_type = message.record_type;
    }

    public Builder call_biz_id(Integer call_biz_id) {
      this.call_biz_id = call_biz_id;
      return this;
    }

    public Builder caller_id(Long caller_id) {
      this.caller_id = caller_id;
      return this;
    }

    public Builder receiver_id(Long receiver_id) {
      this.receiver_id = receiver_id;
      return this;
    }

    public Builder call_end_time(Long call_end_time) {
      this.call_end_time = call_end_time;
      return this;
    }

    public Builder call_duration(Long call_duration) {
      this.call_duration = call_duration;
      return this;
    }

    public Builder record_type(Integer record_type) {
      this.record_type = record_type;
      return this;
    }

    @Override
    public ChatCallRecordInfo build() {
      return new ChatCallRecordInfo(this);
    }
  }
}
