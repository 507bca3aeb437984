/*
 * Immutable Wire protobuf message holding an address tax record: an id, a metric type, hashed and
 * normalized address strings, an amount and an effective time. Callers fill a Builder through its
 * chained setters, and build() passes that builder to the private constructor, which copies each
 * field and registers the builder with the Message base class. Builder(AddressTaxV2) copies a
 * message back into a builder, so one field can change while the rest stay. equals compares all
 * six fields, and hashCode combines them and caches the result.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;

public final class AddressTaxV2 extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * These are defaults readers can fall back on when a field is null; neither constructor
     * applies them, so an unset field stays null.
     */
    public static final Long DEFAULT_ID = 0L;
    public static final Integer DEFAULT_METRIC_TYPE = 0;
    public static final String DEFAULT_HASHED_ADDR = "";
    public static final String DEFAULT_NORMALIZED_ADDR = "";
    public static final Long DEFAULT_AMOUNT = 0L;
    public static final Integer DEFAULT_EFFECTIVE_TIME = 0;

    @ProtoField(tag = 1, type = INT64)
    public final Long id;

    @ProtoField(tag = 2, type = INT32)
    public final Integer metric_type;

    @ProtoField(tag = 3, type = STRING)
    public final String hashed_addr;

    @ProtoField(tag = 4, type = STRING)
    public final String normalized_addr;

    @ProtoField(tag = 5, type = INT64)
    public final Long amount;

    /**
     * The field is declared UINT32 but held in an Integer, so wire values above Integer.MAX_VALUE
     * read back as negative numbers.
     */
    @ProtoField(tag = 6, type = UINT32)
    public final Integer effective_time;

    public AddressTaxV2(Long id, Integer metric_type, String hashed_addr, String normalized_addr, Long amount, Integer effective_time) {
        this.id = id;
        this.metric_type = metric_type;
        this.hashed_addr = hashed_addr;
        this.normalized_addr = normalized_addr;
        this.amount = amount;
        this.effective_time = effective_time;
    }

    private AddressTaxV2(Builder builder) {
        this(builder.id, builder.metric_type, builder.hashed_addr, builder.normalized_addr, builder.amount, builder.effective_time);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AddressTaxV2)) return false;
        AddressTaxV2 o = (AddressTaxV2) other;
        // The base class's equals helper is used per field, so two null fields count as equal.
        return equals(id, o.id)
                && equals(metric_type, o.metric_type)
                && equals(hashed_addr, o.hashed_addr)
                && equals(normalized_addr, o.normalized_addr)
                && equals(amount, o.amount)
                && equals(effective_time, o.effective_time);
    }

    @Override
    public int hashCode() {
        // Zero doubles as "not yet computed", so a message whose hash works out to 0, such as one
        // with all fields null, recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            // Null fields add 0, and each later step multiplies by 37, so id=1 with the rest null
            // gives 1*37^5 = 69343957.
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (metric_type != null ? metric_type.hashCode() : 0);
            result = result * 37 + (hashed_addr != null ? hashed_addr.hashCode() : 0);
            result = result * 37 + (normalized_addr != null ? normalized_addr.hashCode() : 0);
            result = result * 37 + (amount != null ? amount.hashCode() : 0);
            result = result * 37 + (effective_time != null ? effective_time.hashCode() : 0);
            // Caching holds because all six fields are final and cannot change after construction.
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<AddressTaxV2> {

        /**
         * These mutable public fields mirror the message; each setter below assigns one and
         * returns this for chaining.
         */
        public Long id;
        public Integer metric_type;
        public String hashed_addr;
        public String normalized_addr;
        public Long amount;
        public Integer effective_time;

        public Builder() {
        }

        public Builder(AddressTaxV2 message) {
            super(message);
            // A null message leaves every field null, giving the same empty builder as the
            // no-argument constructor.
            if (message == null) return;
            this.id = message.id;
            this.metric_type = message.metric_type;
            this.hashed_addr = message.hashed_addr;
            this.normalized_addr = message.normalized_addr;
            this.amount = message.amount;
            this.effective_time = message.effective_time;
        }

        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public Builder metric_type(Integer metric_type) {
            this.metric_type = metric_type;
            return this;
        }

        public Builder hashed_addr(String hashed_addr) {
            this.hashed_addr = hashed_addr;
            return this;
        }

        public Builder normalized_addr(String normalized_addr) {
            this.normalized_addr = normalized_addr;
            return this;
        }

        public Builder amount(Long amount) {
            this.amount = amount;
            return this;
        }

        public Builder effective_time(Integer effective_time) {
            this.effective_time = effective_time;
            return this;
        }

        @Override
        public AddressTaxV2 build() {
            // No field is checked here, so a builder with nothing set yields a message whose
            // fields are all null.
            return new AddressTaxV2(this);
        }
    }
}
