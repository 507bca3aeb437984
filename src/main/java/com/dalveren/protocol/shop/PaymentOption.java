/*
 * Holds an immutable three-field Wire message pairing an integer payment method with an integer
 * enabled value and a byte parameter, built directly or through its nested Builder in the same way
 * as OtpRecord.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PaymentOption extends Message {

    public static final ByteString DEFAULT_PARAM = ByteString.EMPTY;
    /**
     * As in OtpRecord, these defaults are never applied by the constructors or the builder, so
     * unset fields stay null.
     */
    public static final Integer DEFAULT_ENABLED = 0;
    public static final Integer DEFAULT_PAYMENT_METHOD = 0;
    private static final long serialVersionUID = 0;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer payment_method;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer enabled;

    /**
     * The bytes are not interpreted here; equality and hashing use their contents.
     */
    @ProtoField(tag = 3, type = Message.Datatype.BYTES)
    public final ByteString param;

    public PaymentOption(
            Integer payment_method, Integer enabled, ByteString param) {
        this.payment_method = payment_method;
        this.enabled = enabled;
        this.param = param;
    }

    private PaymentOption(Builder builder) {

        this(
                builder.payment_method, builder.enabled, builder.param);
        setBuilder (builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof PaymentOption))
            return false;
        PaymentOption o = (PaymentOption) obj;
        return equals(payment_method, o.payment_method) && equals(enabled, o.enabled) && equals(param, o.param);
    }

    /**
     * Cached in the inherited field. For payment_method = 2, enabled = 1 and param null, the steps
     * give 2, then 2 × 37 + 1 = 75, then 75 × 37 + 0 = 2775. An all-null option hashes to 0 and is
     * recomputed on every call.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = payment_method != null ? payment_method.hashCode() : 0;
            result = result * 37 + (enabled != null ? enabled.hashCode() : 0);
            result = result * 37 + (param != null ? param.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PaymentOption> {

        public Integer enabled;

        public ByteString param;

        public Integer payment_method;

        public Builder() {
        }

        /**
         * Copies an existing option for editing; a null message leaves all three fields null.
         */
        public Builder(PaymentOption message) {
            super(message);
            if (message == null) return;
            this.payment_method = message.payment_method;
            this.enabled = message.enabled;
            this.param = message.param;
        }

        @Override
        public PaymentOption build() {
            return new PaymentOption(this);
        }

        /**
         * enabled is an Integer rather than a boolean, so any int can be stored; this class does
         * not limit it to 0 or 1.
         */
        public Builder enabled(Integer enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder param(ByteString param) {
            this.param = param;
            return this;
        }

        public Builder payment_method(Integer payment_method) {
            this.payment_method = payment_method;
            return this;
        }
    }
}
