/*
 * Carries one 32-bit integer mask, tag 1, as an immutable Wire protocol message; the nested
 * Builder collects the value and build() passes it through the private constructor.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;

public final class BlockplatformCacheData extends Message {

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_MASK = 0;

  @ProtoField(tag = 1, type = INT32)
  public final Integer mask;

  /**
   * The mask stays null if it was never set, because DEFAULT_MASK is not applied here.
   */
  private BlockplatformCacheData(Builder builder) {
    this(builder.mask);
    setBuilder(builder);
  }

  public BlockplatformCacheData(Integer mask) {
    this.mask = mask;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof BlockplatformCacheData)) return false;
    BlockplatformCacheData o = (BlockplatformCacheData) obj;
    return equals(mask, o.mask);
  }

  @Override
  public int hashCode() {
    // The hash is the mask's own value, cached in the inherited field; a mask of 5 hashes to 5,
    // but a mask of 0 or null yields 0, which reads as uncomputed and is recalculated every call.
    int result = hashCode;
    if (result == 0) {
      result = mask != null ? mask.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<BlockplatformCacheData> {

    public Integer mask;

    public Builder() {
    }

    public Builder(BlockplatformCacheData message) {
      super(message);
      if (message == null) return;
      this.mask = message.mask;
    }

    public Builder mask(Integer mask) {
      this.mask = mask;
      return this;
    }

    @Override
    public BlockplatformCacheData build() {
      return new BlockplatformCacheData(this);
    }
  }
}
