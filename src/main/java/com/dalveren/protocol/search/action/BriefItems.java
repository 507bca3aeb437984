/*
 * Pairs a repeated list of BriefItem messages, tag 1, with an integer total, tag 2, in an
 * immutable Wire protocol message. Lists enter through the Builder, which checks them for null
 * elements, and the constructor keeps its own immutable copy, so later edits to the caller's or
 * the builder's list don't reach the built message.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class BriefItems extends Message {

  private static final long serialVersionUID = 0L;

  public static final List<BriefItem> DEFAULT_ITEMS = Collections.emptyList();
  public static final Integer DEFAULT_TOTAL = 0;

  @ProtoField(tag = 1, messageType = BriefItem.class, label = REPEATED)
  public final List<BriefItem> items;

  @ProtoField(tag = 2, type = INT32)
  public final Integer total;

  private BriefItems(Builder builder) {
    this(builder.items, builder.total);
    setBuilder(builder);
  }

  public BriefItems(List<BriefItem> items, Integer total) {
    this.items = immutableCopyOf(items);
    this.total = total;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof BriefItems)) return false;
    BriefItems o = (BriefItems) obj;
    return equals(items, o.items)
        && equals(total, o.total);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null list counts as 1, the same as an empty list's hash, and total is then mixed in with
      // a multiplier of 37; an empty list with total 3 gives 1 * 37 + 3 = 40.
      result = items != null ? items.hashCode() : 1;
      result = result * 37 + (total != null ? total.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<BriefItems> {

    public List<BriefItem> items;
    public Integer total;

    public Builder() {
    }

    public Builder(BriefItems message) {
      super(message);
      if (message == null) return;
      // Takes a separate copy, because the message's list is immutable while the builder's public
      // list may still be edited.
      this.items = copyOf(message.items);
      this.total = message.total;
    }

    public Builder items(List<BriefItem> items) {
      this.items = checkForNulls(items);
      return this;
    }

    public Builder total(Integer total) {
      this.total = total;
      return this;
    }

    @Override
    public BriefItems build() {
      return new BriefItems(this);
    }
  }
}
