/*
 * Defines an immutable protocol-buffer message of ten tagged fields for the Wire runtime, plus a
 * mutable nested Builder that produces it. Callers fill the Builder through chained setters or
 * copy an existing message into it, then call build(), which hands the whole Builder to a private
 * constructor. That constructor passes every field to the public constructor and then records the
 * Builder on the message. equals compares all ten fields, and hashCode computes a combined hash
 * once and caches it in a field inherited from Message.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class OrderKyc extends Message {

  private static final long serialVersionUID = 0L;
/**
 * Nothing in this class substitutes these defaults for missing values, so a field left null stays
 * null in the built message.
 */
public static final Integer DEFAULT_KYC_PROGRAM = 0;
  public static final Integer DEFAULT_KYC_STATUS = 0;
  public static final String DEFAULT_KYC_NAME = "";
  public static final Long DEFAULT_KYC_ID = 0L;
  public static final Long DEFAULT_EXPIRY_TIME = 0L;
  public static final List<Integer> DEFAULT_REJECT_REASONS = Collections.emptyList();
  public static final String DEFAULT_REJECT_REASON_TEXT = "";
  public static final Integer DEFAULT_BLACKLIST_STATUS = 0;
  public static final Long DEFAULT_KYC_STATUS_UPDATE_TIME = 0L;
  /**
   * Each tag number fixes a field's identity in the encoded bytes, so changing a tag or its
   * datatype breaks reading of data written with the old one. UINT32 values sit in a Java Integer,
   * so values above 2^31-1 show up as negative numbers.
   */
  public static final Long DEFAULT_BLACKLIST_STATUS_UPDATE_TIME = 0L;  @ProtoField(
    tag = 1,
    type = Message.Datatype.UINT32
  )
public final Integer kyc_program;
  @ProtoField(
    tag = 2,
    type = Message.Datatype.UINT32
  )
public final Integer kyc_status;
  @ProtoField(
    tag = 3,
    type = Message.Datatype.STRING
  )
public final String kyc_name;
  @ProtoField(
    tag = 4,
    type = Message.Datatype.UINT64
  )
public final Long kyc_id;
  @ProtoField(
    tag = 5,
    type = Message.Datatype.UINT64
  )
public final Long expiry_time;
  /**
   * REPEATED makes this the only list field; its values are unsigned 32-bit integers held as
   * Integers.
   */
  @ProtoField(
    tag = 6,
    label = Message.Label.REPEATED,
    type = Message.Datatype.UINT32
  )
public final List<Integer> reject_reasons;
  @ProtoField(
    tag = 7,
    type = Message.Datatype.STRING
  )
public final String reject_reason_text;
  @ProtoField(
    tag = 8,
    type = Message.Datatype.UINT32
  )
public final Integer blacklist_status;
  @ProtoField(
    tag = 9,
    type = Message.Datatype.UINT64
  )
public final Long kyc_status_update_time;
  @ProtoField(
    tag = 10,
    type = Message.Datatype.UINT64
  )
public final Long blacklist_status_update_time;

/**
 * Every scalar is stored exactly as passed, null included; only the list goes through
 * immutableCopyOf before it is stored.
 */
public OrderKyc(Integer kyc_program, Integer kyc_status, String kyc_name, Long kyc_id, Long expiry_time, List<Integer> reject_reasons, String reject_reason_text, Integer blacklist_status, Long kyc_status_update_time, Long blacklist_status_update_time) {
    this.kyc_program = kyc_program;
    this.kyc_status = kyc_status;
    this.kyc_name = kyc_name;
    this.kyc_id = kyc_id;
    this.expiry_time = expiry_time;
    this.reject_reasons = Message.immutableCopyOf(reject_reasons);
    this.reject_reason_text = reject_reason_text;
    this.blacklist_status = blacklist_status;
    this.kyc_status_update_time = kyc_status_update_time;
    this.blacklist_status_update_time = blacklist_status_update_time;    
  }

  private OrderKyc(OrderKyc.Builder builder) {
    this(
      builder.kyc_program,
      builder.kyc_status,
      builder.kyc_name,
      builder.kyc_id,
      builder.expiry_time,
      builder.reject_reasons,
      builder.reject_reason_text,
      builder.blacklist_status,
      builder.kyc_status_update_time,
      builder.blacklist_status_update_time
    );
    // This runs only after all ten fields have been assigned by the delegated constructor.
    setBuilder(builder);
  }

  public boolean equals(Object other) {
    if (other == this) {
    return true;
  } else if (!(other instanceof OrderKyc)) {
    return false;
  } else {
    OrderKyc o = (OrderKyc)other;
    // Two messages are equal only when all ten fields match pairwise, the reason list included.
    return equals(this.kyc_program, o.kyc_program) && equals(this.kyc_status, o.kyc_status) && equals(this.kyc_name, o.kyc_name) && equals(this.kyc_id, o.kyc_id) && equals(this.expiry_time, o.expiry_time) && equals(this.reject_reasons, o.reject_reasons) && equals(this.reject_reason_text, o.reject_reason_text) && equals(this.blacklist_status, o.blacklist_status) && equals(this.kyc_status_update_time, o.kyc_status_update_time) && equals(this.blacklist_status_update_time, o.blacklist_status_update_time);
  }
  }

  /**
   * The inherited hashCode field doubles as the cache, with 0 meaning not yet computed. A message
   * whose hash really works out to 0 is therefore recomputed on every call.
   */
  public int hashCode() {
    int result = hashCode;
          if (result == 0) {
              // Worked example with kyc_program = 1 and every other field null: the result is 1,
              // then 37, 1369, 50653 and 1874161 after the next four fields. The null
              // reject_reasons then adds 1 instead of 0, giving 69343958. Later steps may overflow
              // int, which the arithmetic allows.
              result = kyc_program != null ? kyc_program.hashCode() : 0;
        result = result * 37 + (kyc_status != null ? kyc_status.hashCode() : 0);
        result = result * 37 + (kyc_name != null ? kyc_name.hashCode() : 0);
        result = result * 37 + (kyc_id != null ? kyc_id.hashCode() : 0);
        result = result * 37 + (expiry_time != null ? expiry_time.hashCode() : 0);
        result = result * 37 + (reject_reasons != null ? reject_reasons.hashCode() : 1);
        result = result * 37 + (reject_reason_text != null ? reject_reason_text.hashCode() : 0);
        result = result * 37 + (blacklist_status != null ? blacklist_status.hashCode() : 0);
        result = result * 37 + (kyc_status_update_time != null ? kyc_status_update_time.hashCode() : 0);
        result = result * 37 + (blacklist_status_update_time != null ? blacklist_status_update_time.hashCode() : 0);
        hashCode = result;
          }

    return result;
  }

  
  /**
   * Holds plain public fields that callers may set directly or through the setters below. Each
   * setter returns this, so calls can be chained.
   */
  public static final class Builder extends Message.Builder<OrderKyc> {

    public Integer kyc_program;
    public Integer kyc_status;
    public String kyc_name;
    public Long kyc_id;
    public Long expiry_time;
    public List<Integer> reject_reasons;
    public String reject_reason_text;
    public Integer blacklist_status;
    public Long kyc_status_update_time;
    public Long blacklist_status_update_time;

    public Builder() {
    }

    /**
     * super(message) runs before the null check, so a null message still reaches the base Builder
     * and then leaves every field here null.
     */
    public Builder(OrderKyc message) {
      super(message);
      if (message == null) {
        return;
      }
      this.kyc_program = message.kyc_program;
      this.kyc_status = message.kyc_status;
      this.kyc_name = message.kyc_name;
      this.kyc_id = message.kyc_id;
      this.expiry_time = message.expiry_time;
      this.reject_reasons = Message.copyOf(message.reject_reasons);
      this.reject_reason_text = message.reject_reason_text;
      this.blacklist_status = message.blacklist_status;
      this.kyc_status_update_time = message.kyc_status_update_time;
      this.blacklist_status_update_time = message.blacklist_status_update_time;
    }

    public OrderKyc.Builder kyc_program(Integer kyc_program) {      
        this.kyc_program = kyc_program;
        return this;
    }

    public OrderKyc.Builder kyc_status(Integer kyc_status) {      
        this.kyc_status = kyc_status;
        return this;
    }

    public OrderKyc.Builder kyc_name(String kyc_name) {      
        this.kyc_name = kyc_name;
        return this;
    }

    public OrderKyc.Builder kyc_id(Long kyc_id) {      
        this.kyc_id = kyc_id;
        return this;
    }

    public OrderKyc.Builder expiry_time(Long expiry_time) {      
        this.expiry_time = expiry_time;
        return this;
    }

    public OrderKyc.Builder reject_reasons(List<Integer> reject_reasons) {      
        // Only the list setter passes its argument through checkForNulls. The scalar setters store
        // whatever they receive.
        this.reject_reasons = checkForNulls(reject_reasons);
        return this;
    }

    public OrderKyc.Builder reject_reason_text(String reject_reason_text) {      
        this.reject_reason_text = reject_reason_text;
        return this;
    }

    public OrderKyc.Builder blacklist_status(Integer blacklist_status) {      
        this.blacklist_status = blacklist_status;
        return this;
    }

    public OrderKyc.Builder kyc_status_update_time(Long kyc_status_update_time) {      
        this.kyc_status_update_time = kyc_status_update_time;
        return this;
    }

    public OrderKyc.Builder blacklist_status_update_time(Long blacklist_status_update_time) {      
        this.blacklist_status_update_time = blacklist_status_update_time;
        return this;
    }

    @Override
    public OrderKyc build() {
      return new OrderKyc(this);
    }
  }
}
