/*
 * Holds a protocol-buffer IN condition over int64 values as two repeated fields: tag 1 lists the
 * values to match and tag 2 the values to exclude. The nested Builder collects both lists through
 * chained setters. build hands the builder to the private constructor, which forwards the lists to
 * the public constructor and then calls setBuilder. Both constructors store the lists through
 * immutableCopyOf, and equals and hashCode cover exactly those two fields.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 *  Condition for an IN clause. All the values in an IN clause are a list of int64 values.
 */
public final class QueryInCondition extends Message {

  private static final long serialVersionUID = 0L;

  public static final List<Long> DEFAULT_VALUES = Collections.emptyList();
  public static final List<Long> DEFAULT_NON_VALUES = Collections.emptyList();

  /**
   * Condition 1 : value belongs to { 1,2,3 }
   * values: { 1, 2, 3 }
   */
  @ProtoField(label = REPEATED, tag = 1, type = INT64)
  public final List<Long> values;

  /**
   * Condition 2 : value out of { 4, 5, 6}
   * non_values:  { 4, 5, 6}
   */
  @ProtoField(label = REPEATED, tag = 2, type = INT64)
  public final List<Long> non_values;

  private QueryInCondition(Builder builder) {
    // Java requires the this(...) call to come first, so setBuilder can only run after both fields
    // are assigned.
    this(builder.values, builder.non_values);
    setBuilder(builder);
  }

  public QueryInCondition(List<Long> values, List<Long> non_values) {
    this.values = immutableCopyOf(values);
    this.non_values = immutableCopyOf(non_values);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof QueryInCondition)) return false;
    QueryInCondition o = (QueryInCondition) obj;
    return equals(values, o.values)
        && equals(non_values, o.non_values);
  }

  @Override
  public int hashCode() {
    // Reuses the inherited hashCode field as a cache, where zero means not yet computed, so a hash
    // that really comes out as zero is recomputed on every call. For example, values [1] gives 32
    // from List.hashCode, and an empty non_values then gives 32*37+1 = 1185.
    int result = hashCode;
    if (result == 0) {
      result = values != null ? values.hashCode() : 1;
      result = result * 37 + (non_values != null ? non_values.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<QueryInCondition> {

    public List<Long> values;
    public List<Long> non_values;

    public Builder() {
      super();
    }

    public Builder(QueryInCondition message) {
      super(message);
      // With a null message both builder lists stay null, the same as with the no-argument
      // constructor.
      if (message == null) return;
      this.values = copyOf(message.values);
      this.non_values = copyOf(message.non_values);
    }

    /**
     * Condition 1 : value belongs to { 1,2,3 }
     * values: { 1, 2, 3 }
     */
    public Builder values(List<Long> values) {
      this.values = checkForNulls(values);
      return this;
    }

    /**
     * Condition 2 : value out of { 4, 5, 6}
     * non_values:  { 4, 5, 6}
     */
    public Builder non_values(List<Long> non_values) {
      this.non_values = checkForNulls(non_values);
      return this;
    }

    @Override
    public QueryInCondition build() {
      return new QueryInCondition(this);
    }
  }

}
