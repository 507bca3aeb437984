/*
 * Holds an immutable protobuf message for the Wire library that pairs an item id (field tag 1,
 * unsigned 64-bit) with a display sequence number (tag 2, 32-bit). Callers fill a Builder, and
 * build() passes the Builder to the private constructor. Equality and hashing use both fields.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;

public final class ItemSeq extends Message {

  public static final Long DEFAULT_ITEM_ID = 0L;
  public static final Integer DEFAULT_DISPLAY_SEQ = 0;
  private static final long serialVersionUID = 0L;
  @com.squareup.wire.ProtoField(
    tag = 1,
    type = com.squareup.wire.Message.Datatype.UINT64
  )
  public final Long item_id;
  @com.squareup.wire.ProtoField(
    tag = 2,
    type = com.squareup.wire.Message.Datatype.INT32
  )
  public final Integer display_seq;

  public ItemSeq(Long item_id, Integer display_seq) {
    this.item_id = item_id;
    this.display_seq = display_seq;
  }

  /**
   * Copies both fields, then registers the builder with the Message base class.
   */
  private ItemSeq(Builder builder) {
    this(builder.item_id, builder.display_seq);
    super.setBuilder(builder);
  }

  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ItemSeq)) {
      return false;
    }
    ItemSeq seq = (ItemSeq) other;
    // Uses the base class helper for comparison, so two null fields count as equal.
    return (equals(this.item_id, seq.item_id)) && (equals(this.display_seq, seq.display_seq));
  }

  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed.
    int i = this.hashCode;
    int j = i;
    if (i == 0) {
      Long itemId = this.item_id;
      int k = 0;
      if (itemId != null) {
        i = itemId.hashCode();
      } else {
        i = 0;
      }
      // For example, item_id 2 and display_seq 5 give 2*37+5 = 79.
      i *= 37;
      Integer displaySeq = this.display_seq;
      if (displaySeq != null) {
        k = displaySeq.hashCode();
      }
      j = i + k;
      this.hashCode = j;
    }
    return j;
  }

  public static final class Builder
    extends Message.Builder<ItemSeq> {
    public Long item_id;
    public Integer display_seq;

    public Builder() {
    }

    public Builder(ItemSeq seq) {
      super(seq);
      // A null source yields a builder with both fields null.
      if (seq == null) {
        return;
      }
      this.item_id = seq.item_id;
      this.display_seq = seq.display_seq;
    }

    public Builder display_seq(Integer display_seq) {
      this.display_seq = display_seq;
      return this;
    }

    public Builder item_id(Long item_id) {
      this.item_id = item_id;
      return this;
    }

    public ItemSeq build() {
      return new ItemSeq(this);
    }
  }
}
