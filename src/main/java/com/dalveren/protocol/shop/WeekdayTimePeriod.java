package com.dalveren.protocol.shop;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class WeekdayTimePeriod extends Message {

    private static final long serialVersionUID = 0L;

    public WeekdayTimePeriod() {
    }

    private WeekdayTimePeriod(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WeekdayTimePeriod;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<WeekdayTimePeriod> {

        public Builder() {
        }

        public Builder(WeekdayTimePeriod message) {
            super(message);
        }

        @Override
        public WeekdayTimePeriod build() {
            return new WeekdayTimePeriod(this);
        }
    }
}
