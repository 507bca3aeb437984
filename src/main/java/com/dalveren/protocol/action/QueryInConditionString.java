/*
 * Same shape as the int64 IN condition, but with repeated string fields: tag 1 holds the values to
 * match and tag 2 the values to exclude. Builder setters fill two public lists, and build passes
 * the builder to the private constructor, which forwards the lists to the public one and then
 * calls setBuilder. equals compares both lists through the inherited helper. hashCode folds them
 * as first*37+second and caches the result.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 *  Condition for an IN clause. All the values in an IN clause are a list of string values.
 */
public final class QueryInConditionString extends Message {

  private static final long serialVersionUID = 0L;

  public static final List<String> DEFAULT_VALUES = Collections.emptyList();
  public static final List<String> DEFAULT_NON_VALUES = Collections.emptyList();

  /**
   * Values the IN clause matches, as a repeated string field with tag 1, numbered the same as the
   * int64 variant.
   */
  @ProtoField(label = REPEATED, tag = 1, type = STRING)
  public final List<String> values;

  /**
   * Condition : value out of { 'key1', 'key2'}
   */
  @ProtoField(label = REPEATED, tag = 2, type = STRING)
  public final List<String> non_values;

  private QueryInConditionString(Builder builder) {
    this(builder.values, builder.non_values);
    setBuilder(builder);
  }

  public QueryInConditionString(List<String> values, List<String> non_values) {
    this.values = immutableCopyOf(values);
    this.non_values = immutableCopyOf(non_values);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof QueryInConditionString)) return false;
    QueryInConditionString o = (QueryInConditionString) obj;
    return equals(values, o.values)
        && equals(non_values, o.non_values);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null list contributes 1, the same as an empty list's hashCode. For example, values ["a"]
      // gives 31+97 = 128, and an empty non_values then gives 128*37+1 = 4737.
      result = values != null ? values.hashCode() : 1;
      result = result * 37 + (non_values != null ? non_values.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<QueryInConditionString> {

    public List<String> values;
    public List<String> non_values;

    public Builder() {
      super();
    }

    public Builder(QueryInConditionString message) {
      super(message);
      if (message == null) return;
      this.values = copyOf(message.values);
      this.non_values = copyOf(message.non_values);
    }

    public Builder values(List<String> values) {
      // Returns this so calls can chain, as in new Builder().values(a).non_values(b).build().
      this.values = checkForNulls(values);
      return this;
    }

    public Builder non_values(List<String> non_values) {
      this.non_values = checkForNulls(non_values);
      return this;
    }

    @Override
    public QueryInConditionString build() {
      return new QueryInConditionString(this);
    }
  }

}
