/*
 * Holds one string key and one string value as an immutable Wire protocol message, with tags 1 and
 * 2. It is built either directly or through the nested Builder, whose build() passes the builder
 * into the private constructor; equality and the cached hash cover both strings.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class AlgoEntry extends Message {

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_KEY = "";
  public static final String DEFAULT_VALUE = "";

  @ProtoField(tag = 1, type = STRING)
  public final String key;

  @ProtoField(tag = 2, type = STRING)
  public final String value;

  /**
   * Copies both builder fields, then hands the builder to the base class; an unset field stays
   * null, because DEFAULT_KEY and DEFAULT_VALUE are never substituted.
   */
  private AlgoEntry(Builder builder) {
    this(builder.key, builder.value);
    setBuilder(builder);
  }

  public AlgoEntry(String key, String value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof AlgoEntry)) return false;
    AlgoEntry o = (AlgoEntry) obj;
    return equals(key, o.key)
        && equals(value, o.value);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; two empty
    // strings hash to 0, so that case is recalculated on every call.
    int result = hashCode;
    if (result == 0) {
      result = key != null ? key.hashCode() : 0;
      result = result * 37 + (value != null ? value.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<AlgoEntry> {

    public String key;
    public String value;

    public Builder() {
    }

    public Builder(AlgoEntry message) {
      super(message);
      if (message == null) return;
      this.key = message.key;
      this.value = message.value;
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    public Builder value(String value) {
      this.value = value;
      return this;
    }

    @Override
    public AlgoEntry build() {
      return new AlgoEntry(this);
    }
  }
}
