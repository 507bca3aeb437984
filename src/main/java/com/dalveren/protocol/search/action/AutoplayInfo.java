/*
 * Wraps a single boolean flag, tag 1, as an immutable Wire protocol message, made directly or
 * through the nested Builder.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;

public final class AutoplayInfo extends Message {

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_TRIGGERED = false;

  @ProtoField(tag = 1, type = BOOL)
  public final Boolean triggered;

  /**
   * Leaves triggered null when the builder never set it, since DEFAULT_TRIGGERED is not filled in.
   */
  private AutoplayInfo(Builder builder) {
    this(builder.triggered);
    setBuilder(builder);
  }

  public AutoplayInfo(Boolean triggered) {
    this.triggered = triggered;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof AutoplayInfo)) return false;
    AutoplayInfo o = (AutoplayInfo) obj;
    return equals(triggered, o.triggered);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the inherited field: false gives Boolean's 1237 and true gives 1231,
    // while null gives 0, which reads as uncomputed and is recalculated on each call.
    int result = hashCode;
    if (result == 0) {
      result = triggered != null ? triggered.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<AutoplayInfo> {

    public Boolean triggered;

    public Builder() {
    }

    /**
     * Accepts null and returns an empty builder once the base constructor has run.
     */
    public Builder(AutoplayInfo message) {
      super(message);
      if (message == null) return;
      this.triggered = message.triggered;
    }

    public Builder triggered(Boolean triggered) {
      this.triggered = triggered;
      return this;
    }

    @Override
    public AutoplayInfo build() {
      return new AutoplayInfo(this);
    }
  }
}
