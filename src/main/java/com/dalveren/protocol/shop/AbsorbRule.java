/*
 * Immutable Wire protobuf message with an int32 type and two int64 values, max_count and amount,
 * on tags 1 to 3. It is built either directly or through its Builder. Equality compares the three
 * fields null-safely, and hashCode caches its result in the base class once that result is
 * nonzero.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AbsorbRule extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Build does not apply these defaults, so fields left unset on the builder stay null in the
     * message.
     */
    public static final Integer DEFAULT_TYPE = 0;
    public static final Long DEFAULT_MAX_COUNT = 0L;
    public static final Long DEFAULT_AMOUNT = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer type;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long max_count;

    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long amount;

    private AbsorbRule(AbsorbRule.Builder builder) {
        this(builder.type, builder.max_count, builder.amount);
        // Passes the builder to the base Message so that any state it holds beyond the three
        // fields is kept.
        setBuilder(builder);
    }

    public AbsorbRule(Integer type, Long max_count, Long amount) {
        this.type = type;
        this.max_count = max_count;
        this.amount = amount;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AbsorbRule)) return false;
        AbsorbRule o = (AbsorbRule) other;
        return equals(type, o.type)
                && equals(max_count, o.max_count)
                && equals(amount, o.amount);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A message with all fields null hashes to 0, so its hash is recomputed on each call.
        if (result == 0) {
            result = type != null ? type.hashCode() : 0;
            // Long.hashCode folds the high 32 bits into the low ones, so small positive values
            // hash to themselves. For type 1, max_count 5 and amount 100, the result is
            // (1*37+5)*37+100 = 1654.
            result = result * 37 + (max_count != null ? max_count.hashCode() : 0);
            result = result * 37 + (amount != null ? amount.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<AbsorbRule> {

        public Integer type;
        public Long max_count;
        public Long amount;

        public Builder() {
        }

        public Builder(AbsorbRule message) {
            super(message);
            // With a null source the builder stays empty, like the no-argument one.
            if (message == null) return;
            this.type = message.type;
            this.max_count = message.max_count;
            this.amount = message.amount;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder max_count(Long max_count) {
            this.max_count = max_count;
            return this;
        }

        public Builder amount(Long amount) {
            this.amount = amount;
            return this;
        }

        @Override
        public AbsorbRule build() {
            return new AbsorbRule(this);
        }
    }
}
