/*
 * Immutable Wire protobuf message carrying three optional unsigned 32-bit fields, hour, minute and
 * second, under tags 1 to 3. Instances come either from the public constructor or from Builder,
 * whose setters chain and whose build passes its fields through the private constructor.
 * Builder(DayTime) starts from a copy of an existing message so that one field can be changed.
 * equals and hashCode both read all three fields, so equal messages hash alike.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Represents a time of day.
 */
public final class DayTime extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ values are not applied by this class, so an unset field stays null rather than
     * 0.
     */
    public static final Integer DEFAULT_HOUR = 0;
    public static final Integer DEFAULT_MINUTE = 0;
    public static final Integer DEFAULT_SECOND = 0;

    /**
     * Hours of day time.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer hour;

    /**
     * Minutes of day time.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer minute;

    /**
     * Seconds of day time.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer second;

    public DayTime(Integer hour, Integer minute, Integer second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    private DayTime(Builder builder) {
        this(builder.hour, builder.minute, builder.second);
        // Hands the builder to the Message base, letting it take builder state beyond the three
        // fields, such as unknown fields.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof DayTime))
            return false;
        DayTime o = (DayTime)other;
        return equals(hour, o.hour)
                && equals(minute, o.minute)
                && equals(second, o.second);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A cached value of 0 also means "not yet computed", so a message whose hash really is 0
        // recomputes it on every call. For hour 1, minute 2 and second 3 the steps give 1, 39,
        // then 1446.
        if (result == 0) {
            result = hour != null ? hour.hashCode() : 0;
            result = result * 37 + (minute != null ? minute.hashCode() : 0);
            result = result * 37 + (second != null ? second.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<DayTime> {

        public Integer hour;
        public Integer minute;
        public Integer second;

        public Builder() {
        }

        public Builder(DayTime message) {
            super(message);
            // A null source leaves all three fields null, the same as the no-argument constructor.
            if (message == null)
                return;
            this.hour = message.hour;
            this.minute = message.minute;
            this.second = message.second;
        }

        @Override
        public DayTime build() {
            return new DayTime(this);
        }

        public Builder hour(Integer val) {
            this.hour = val;
            return this;
        }

        public Builder minute(Integer val) {
            this.minute = val;
            return this;
        }

        public Builder second(Integer val) {
            this.second = val;
            return this;
        }
    }

}
