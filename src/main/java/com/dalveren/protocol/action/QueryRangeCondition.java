/*
 * Immutable Wire protobuf message carrying two int64 bounds and two bool flags, tagged 1 to 4.
 * Callers either use the public constructor directly or fill the nested Builder's public fields
 * through its fluent setters, then call build(), which copies those fields into the final ones.
 * Equality and hashing cover all four fields and accept nulls.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class QueryRangeCondition extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are zero and false, but neither constructor applies them, so a field left
     * unset on the Builder stays null.
     */
    public static final Long DEFAULT_LOWER_VALUE = 0L;
    public static final Long DEFAULT_UPPER_VALUE = 0L;
    public static final Boolean DEFAULT_IS_GREATER_THAN_LOWER = false;
    public static final Boolean DEFAULT_IS_LESS_THAN_UPPER = false;
    /**
     * The tag numbers identify fields on the wire, so changing one breaks compatibility with data
     * that is already encoded.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long lower_value;
    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long upper_value;
    @ProtoField(tag = 3, type = Message.Datatype.BOOL)
    public final Boolean is_greater_than_lower;
    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public final Boolean is_less_than_upper;

    private QueryRangeCondition(Builder builder) {
        this(builder.lower_value, builder.upper_value, builder.is_greater_than_lower, builder.is_less_than_upper);
        setBuilder(builder);
    }

    public QueryRangeCondition(Long lower_value, Long upper_value, Boolean is_greater_than_lower, Boolean is_less_than_upper) {
        this.lower_value = lower_value;
        this.upper_value = upper_value;
        this.is_greater_than_lower = is_greater_than_lower;
        this.is_less_than_upper = is_less_than_upper;
    }

    public boolean equals(Object obj) {
        if(obj == this)
            return true;
        if(!(obj instanceof QueryRangeCondition))
            return false;
        QueryRangeCondition msg = (QueryRangeCondition)obj;
        // Compares field by field through the base class's two-argument equals helper, so messages
        // whose fields hold the same values, or are both null, are equal.
        return equals(lower_value, msg.lower_value) && equals(upper_value, msg.upper_value) && equals(is_greater_than_lower, msg.is_greater_than_lower) && equals(is_less_than_upper, msg.is_less_than_upper);
    }

    public int hashCode()
    {
        // The hash is cached in the inherited hashCode field, and zero means not yet computed. A
        // message whose hash really is zero, such as one with all fields null, is recomputed on
        // every call.
        int result = hashCode;
        if(result == 0)
        {
            int lowerValueHash = lower_value == null ? 0 : lower_value.hashCode();
            int upperValueHash = upper_value == null ? 0 : upper_value.hashCode();
            int greaterThanLowerHash = is_greater_than_lower == null ? 0 : is_greater_than_lower.hashCode();
            int lessThanUpperHash = is_less_than_upper == null ? 0 : is_less_than_upper.hashCode();
            // For example, lower 1, upper 2 and both flags null give ((1*37+2)*37+0)*37+0 = 53391.
            // Larger values simply wrap around in int arithmetic.
            result = (((lowerValueHash * 37 + upperValueHash) * 37 + greaterThanLowerHash) * 37) + lessThanUpperHash;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<QueryRangeCondition> {

        public Long lower_value;
        public Long upper_value;
        public Boolean is_greater_than_lower;
        public Boolean is_less_than_upper;

        public Builder(){
        }

        /**
         * Seeds a new builder from an existing message for modification. A null message leaves
         * every field null.
         */
        public Builder(QueryRangeCondition message) {
            super(message);
            if(message == null) {
                return;
            } else {
                lower_value = message.lower_value;
                upper_value = message.upper_value;
                is_greater_than_lower = message.is_greater_than_lower;
                is_less_than_upper = message.is_less_than_upper;
                return;
            }
        }

        /**
         * Performs no validation, so any field may still be null in the built message.
         */
        public QueryRangeCondition build() {
            return new QueryRangeCondition(this);
        }

        public Builder is_greater_than_lower(Boolean is_greater_than_lower){
            this.is_greater_than_lower = is_greater_than_lower;
            return this;
        }

        public Builder is_less_than_upper(Boolean is_less_than_upper){
            this.is_less_than_upper = is_less_than_upper;
            return this;
        }

        public Builder lower_value(Long lower_value){
            this.lower_value = lower_value;
            return this;
        }

        public Builder upper_value(Long upper_value){
            this.upper_value = upper_value;
            return this;
        }

    }
}
