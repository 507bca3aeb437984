/*
 * Immutable Wire protobuf message holding a minimum and a maximum as nullable 64-bit values under
 * tags 1 and 2. It is created directly or through Builder.build, which hands the builder to the
 * base class. Both fields take part in null-safe equality and in a hash that is computed once and
 * then cached.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ValueRange extends Message
{
    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_MIN_VALUE = Long.valueOf(0L);
    /**
     * This is a blank final, assigned in the static block at the end of the class, so it refers to
     * the same Long object as DEFAULT_MIN_VALUE.
     */
    public static final Long DEFAULT_MAX_VALUE;

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long min_value;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long max_value;

    public ValueRange(Long min_value, Long max_value)
    {
        this.min_value = min_value;
        this.max_value = max_value;
    }

    private ValueRange(Builder builder)
    {
        this(builder.min_value, builder.max_value);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other)
    {
        if(other == this)
            return true;
        if(!(other instanceof ValueRange))
        {
            return false;
        } else
        {
            ValueRange o = (ValueRange)other;
            return equals(min_value, o.min_value) && equals(max_value, o.max_value);
        }
    }

    @Override
    public int hashCode()
    {
        int hashCode = this.hashCode;
        // Example: a minimum of 10 and a maximum of 20 give 10*37+20 = 390. A result of zero is
        // not cached and is recomputed on each call.
        if(hashCode == 0)
            hashCode = (min_value != null ? min_value.hashCode() : 0) * 37 + (max_value != null ? max_value.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ValueRange>
    {

        public Long min_value;
        public Long max_value;

        /**
         * Each setter returns this so calls can be chained before build.
         */
        public Builder max_value(Long max_value)
        {
            this.max_value = max_value;
            return this;
        }

        public Builder min_value(Long min_value)
        {
            this.min_value = min_value;
            return this;
        }

        /**
         * Copies both bounds from an existing range; with a null source both fields stay null.
         */
        public Builder(ValueRange valuerange)
        {
            super(valuerange);
            if(valuerange == null)
            {
                return;
            } else
            {
                min_value = valuerange.min_value;
                max_value = valuerange.max_value;
                return;
            }
        }

        public Builder()
        {
        }

        public ValueRange build()
        {
            return new ValueRange(this);
        }
    }

    static 
    {
        // Static initialisers run in textual order, so DEFAULT_MIN_VALUE is already set here and
        // the maximum default is also zero.
        DEFAULT_MAX_VALUE = DEFAULT_MIN_VALUE;
    }
}
