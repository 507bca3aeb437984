/*
 * Immutable Wire protobuf message holding a start time and an end time as nullable 64-bit values
 * under tags 1 and 2. It is created directly or through Builder.build, which hands the builder to
 * the base class. Both fields take part in null-safe equality and in a hash that is computed once
 * and then cached.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TimeRange extends Message
{
    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_START_TIME = Long.valueOf(0L);
    /**
     * This is a blank final, assigned in the static block at the end of the class, so it refers to
     * the same Long object as DEFAULT_START_TIME.
     */
    public static final Long DEFAULT_END_TIME;

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long start_time;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long end_time;

    public TimeRange(Long start_time, Long end_time)
    {
        this.start_time = start_time;
        this.end_time = end_time;
    }

    private TimeRange(Builder builder)
    {
        this(builder.start_time, builder.end_time);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other)
    {
        if(other == this)
            return true;
        if(!(other instanceof TimeRange))
        {
            return false;
        } else
        {
            TimeRange o = (TimeRange)other;
            return equals(start_time, o.start_time) && equals(end_time, o.end_time);
        }
    }

    @Override
    public int hashCode()
    {
        int hashCode = this.hashCode;
        if(hashCode == 0)
            hashCode = (start_time != null ? start_time.hashCode() : 0) * 37 + (end_time != null ? end_time.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<TimeRange>
    {

        public Long start_time;
        public Long end_time;

        /**
         * Each setter returns this so calls can be chained before build.
         */
        public Builder end_time(Long end_time)
        {
            this.end_time = end_time;
            return this;
        }

        public TimeRange build()
        {
            return new TimeRange(this);
        }

        public Builder start_time(Long start_time)
        {
            this.start_time = start_time;
            return this;
        }

        /**
         * Copies both times from an existing range; with a null source both fields stay null.
         */
        public Builder(TimeRange timerange)
        {
            super(timerange);
            if(timerange == null)
            {
                return;
            } else
            {
                start_time = timerange.start_time;
                end_time = timerange.end_time;
                return;
            }
        }

        public Builder()
        {
        }
    }

    static 
    {
        // Static initialisers run in textual order, so DEFAULT_START_TIME is already set here and
        // the end default is also zero.
        DEFAULT_END_TIME = DEFAULT_START_TIME;
    }
}
