/*
 * Holds one attribute value as an immutable protobuf message with nine optional fields, each bound
 * by @ProtoField to a tag and wire type so the Wire runtime can encode and decode it. Callers fill
 * a Builder through chained setters or its copy constructor and call build(), which passes every
 * builder field to the public constructor. equals and hashCode compare and hash only those nine
 * fields, and the hash is cached in the inherited hashCode field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GlobalAttributeValue extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are never applied here: a field left unset on the Builder is stored as null, so
   * readers must fall back to these constants themselves.
   */
  public static final Integer DEFAULT_ATTR_ID = 0;
  public static final Integer DEFAULT_ATTR_VAL_ID = 0;
  public static final String DEFAULT_FORMATTED_VALUE = "";
  public static final Integer DEFAULT_STATUS = 0;
  public static final String DEFAULT_CUSTOMISED_VALUE = "";
  public static final String DEFAULT_RAW_VAL = "";
  public static final String DEFAULT_UNIT = "";
  public static final String DEFAULT_SOURCE = "";
  public static final Integer DEFAULT_CONFIDENCE_SCORE = 0;

  
  /**
   * UINT32 values live in a signed Integer, so an unsigned value above 2147483647 reads back
   * negative in Java.
   */
  @ProtoField(tag = 1, type = Datatype.UINT32)
  public final Integer attr_id;
  
  @ProtoField(tag = 2, type = Datatype.UINT32)
  public final Integer attr_val_id;
  
  @ProtoField(tag = 3, type = Datatype.STRING)
  public final String formatted_value;
  
  /**
   * Unlike the unsigned ids above, INT32 encodes a negative status as a ten-byte varint.
   */
  @ProtoField(tag = 4, type = Datatype.INT32)
  public final Integer status;
  
  @ProtoField(tag = 5, type = Datatype.STRING)
  public final String customised_value;
  
  @ProtoField(tag = 6, type = Datatype.STRING)
  public final String raw_val;
  
  @ProtoField(tag = 7, type = Datatype.STRING)
  public final String unit;
  
  @ProtoField(tag = 8, type = Datatype.STRING)
  public final String source;
  
  @ProtoField(tag = 9, type = Datatype.INT32)
  public final Integer confidence_score;

  /**
   * Stores the arguments as given, with no null checks, so any field may be null.
   */
  public GlobalAttributeValue(Integer attr_id, Integer attr_val_id, String formatted_value, Integer status, String customised_value, String raw_val, String unit, String source, Integer confidence_score) {
    this.attr_id = attr_id;
    this.attr_val_id = attr_val_id;
    this.formatted_value = formatted_value;
    this.status = status;
    this.customised_value = customised_value;
    this.raw_val = raw_val;
    this.unit = unit;
    this.source = source;
    this.confidence_score = confidence_score;
  }

  /**
   * Reached only from Builder.build(); setBuilder hands the builder to the Message base class
   * after all fields are assigned.
   */
  private GlobalAttributeValue(Builder builder) {
    this(builder.attr_id, builder.attr_val_id, builder.formatted_value, builder.status, builder.customised_value, builder.raw_val, builder.unit, builder.source, builder.confidence_score);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof GlobalAttributeValue)) return false;
    GlobalAttributeValue o = (GlobalAttributeValue) obj;
    // Uses the null-tolerant Message.equals helper on every field, so two messages with the same
    // fields unset are equal, while an explicit 0 and a null are not.
    return equals(attr_id, o.attr_id)
        && equals(attr_val_id, o.attr_val_id)
        && equals(formatted_value, o.formatted_value)
        && equals(status, o.status)
        && equals(customised_value, o.customised_value)
        && equals(raw_val, o.raw_val)
        && equals(unit, o.unit)
        && equals(source, o.source)
        && equals(confidence_score, o.confidence_score);
  }

  @Override
  public int hashCode() {
    // Zero marks the cache as empty, so a message whose computed hash really is 0, such as one
    // with every field null, is rehashed on each call.
    int result = hashCode;
    if (result == 0) {
      // Folds the fields in declaration order with multiplier 37, and null counts as 0: attr_id 1
      // and attr_val_id 2 with the rest null give 1*37+2 = 39, then 39 times 37 for each of the
      // seven later fields, wrapping on int overflow.
      result = attr_id != null ? attr_id.hashCode() : 0;
      result = result * 37 + (attr_val_id != null ? attr_val_id.hashCode() : 0);
      result = result * 37 + (formatted_value != null ? formatted_value.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (customised_value != null ? customised_value.hashCode() : 0);
      result = result * 37 + (raw_val != null ? raw_val.hashCode() : 0);
      result = result * 37 + (unit != null ? unit.hashCode() : 0);
      result = result * 37 + (source != null ? source.hashCode() : 0);
      result = result * 37 + (confidence_score != null ? confidence_score.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Its public fields may be set directly or through the chained setters, and build() accepts any
   * combination, including all null.
   */
  public static final class Builder extends Message.Builder<GlobalAttributeValue> {

    public Integer attr_id;
    public Integer attr_val_id;
    public String formatted_value;
    public Integer status;
    public String customised_value;
    public String raw_val;
    public String unit;
    public String source;
    public Integer confidence_score;

    public Builder() {
    }

    /**
     * Copies all nine fields so an existing message can be changed and rebuilt; a null message
     * leaves an empty builder once super(message) has run.
     */
    public Builder(GlobalAttributeValue message) {
      super(message);
      if (message == null) return;
      this.attr_id = message.attr_id;
      this.attr_val_id = message.attr_val_id;
      this.formatted_value = message.formatted_value;
      this.status = message.status;
      this.customised_value = message.customised_value;
      this.raw_val = message.raw_val;
      this.unit = message.unit;
      this.source = message.source;
      this.confidence_score = message.confidence_score;
    }

    public GlobalAttributeValue.Builder attr_id(Integer attr_id) {
      this.attr_id = attr_id;
      return this;
    }
    
    public GlobalAttributeValue.Builder attr_val_id(Integer attr_val_id) {
      this.attr_val_id = attr_val_id;
      return this;
    }
    
    public GlobalAttributeValue.Builder formatted_value(String formatted_value) {
      this.formatted_value = formatted_value;
      return this;
    }
    
    public GlobalAttributeValue.Builder status(Integer status) {
      this.status = status;
      return this;
    }
    
    public GlobalAttributeValue.Builder customised_value(String customised_value) {
      this.customised_value = customised_value;
      return this;
    }
    
    public GlobalAttributeValue.Builder raw_val(String raw_val) {
      this.raw_val = raw_val;
      return this;
    }
    
    public GlobalAttributeValue.Builder unit(String unit) {
      this.unit = unit;
      return this;
    }
    
    public GlobalAttributeValue.Builder source(String source) {
      this.source = source;
      return this;
    }
    
    public GlobalAttributeValue.Builder confidence_score(Integer confidence_score) {
      this.confidence_score = confidence_score;
      return this;
    }
    

    /**
     * Performs no validation, and each call creates a new message from the builder's current
     * fields, so one builder can produce several messages.
     */
    @Override
    public GlobalAttributeValue build() {
      return new GlobalAttributeValue(this);
    }
  }

}
