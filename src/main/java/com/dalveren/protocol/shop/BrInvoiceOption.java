/*
 * Holds an immutable Wire protobuf message of seven optional string settings for an invoice
 * option: ncm, same_state_cfop, diff_state_cfop, csosn, origin, cest and measurement_unit, tagged
 * 1 to 7. Values are set all at once through the seven-argument constructor or one at a time on
 * Builder. Builder's build() passes through the private constructor so the base Message also sees
 * the builder. Builder setters do no checks, so any field may stay null. equals and hashCode cover
 * all seven fields in declaration order, and the hash is cached only when it is nonzero.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BrInvoiceOption extends Message {

    public static final String DEFAULT_NCM = "";
    public static final String DEFAULT_SAME_STATE_CFOP = "";
    public static final String DEFAULT_DIFF_STATE_CFOP = "";
    public static final String DEFAULT_CSOSN = "";
    public static final String DEFAULT_ORIGIN = "";
    public static final String DEFAULT_CEST = "";
    public static final String DEFAULT_MEASUREMENT_UNIT = "";

    private static final long serialVersionUID = 0L;

    /**
     * Tags 1 to 7 follow declaration order; protobuf encodes each field by its tag, so changing a
     * tag breaks compatibility with data already serialized.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String ncm;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String same_state_cfop;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String diff_state_cfop;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String csosn;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String origin;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String cest;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String measurement_unit;

    private BrInvoiceOption(BrInvoiceOption.Builder builder) {
        // Argument order must match the public constructor's parameter order exactly, since all
        // seven are Strings and a swap would still compile.
        this(builder.ncm, builder.same_state_cfop, builder.diff_state_cfop, builder.csosn, builder.origin, builder.cest, builder.measurement_unit);
        setBuilder(builder);
    }

    public BrInvoiceOption(String ncm, String same_state_cfop, String diff_state_cfop, String csosn, String origin, String cest, String measurement_unit) {
        this.ncm = ncm;
        this.same_state_cfop = same_state_cfop;
        this.diff_state_cfop = diff_state_cfop;
        this.csosn = csosn;
        this.origin = origin;
        this.cest = cest;
        this.measurement_unit = measurement_unit;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof BrInvoiceOption)) return false;
        BrInvoiceOption other = (BrInvoiceOption) obj;
        // Each comparison goes through the base class's null-aware equals helper, so two messages
        // that leave the same fields null are equal.
        return equals(ncm, other.ncm)
                && equals(same_state_cfop, other.same_state_cfop)
                && equals(diff_state_cfop, other.diff_state_cfop)
                && equals(csosn, other.csosn)
                && equals(origin, other.origin)
                && equals(cest, other.cest)
                && equals(measurement_unit, other.measurement_unit);
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 37, counting null as 0. With ncm
        // hashing to h and every other field null, the result is h*37^6, and int overflow simply
        // wraps. A result of 0, as when all fields are null, is not cached and is recomputed on
        // each call.
        int result = hashCode;
        if (result == 0) {
            result = ncm != null ? ncm.hashCode() : 0;
            result = result * 37 + (same_state_cfop != null ? same_state_cfop.hashCode() : 0);
            result = result * 37 + (diff_state_cfop != null ? diff_state_cfop.hashCode() : 0);
            result = result * 37 + (csosn != null ? csosn.hashCode() : 0);
            result = result * 37 + (origin != null ? origin.hashCode() : 0);
            result = result * 37 + (cest != null ? cest.hashCode() : 0);
            result = result * 37 + (measurement_unit != null ? measurement_unit.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BrInvoiceOption> {

        public String ncm;
        public String same_state_cfop;
        public String diff_state_cfop;
        public String csosn;
        public String origin;
        public String cest;
        public String measurement_unit;

        public Builder() {
        }

        /**
         * Copies each field from the given message so a modified copy can be built; a null message
         * leaves every field null.
         */
        public Builder(BrInvoiceOption message) {
            super(message);
            if (message == null) return;
            this.ncm = message.ncm;
            this.same_state_cfop = message.same_state_cfop;
            this.diff_state_cfop = message.diff_state_cfop;
            this.csosn = message.csosn;
            this.origin = message.origin;
            this.cest = message.cest;
            this.measurement_unit = message.measurement_unit;
        }

        @Override
        public BrInvoiceOption build() {
            // Builds from the builder's current field values, so later setter calls on the same
            // builder do not affect a message already built.
            return new BrInvoiceOption(this);
        }

        /**
         * Each setter stores the value unchecked, null included, and returns this so calls can be
         * chained before build().
         */
        public BrInvoiceOption.Builder ncm(String ncm) {
            this.ncm = ncm;
            return this;
        }

        public BrInvoiceOption.Builder same_state_cfop(String same_state_cfop) {
            this.same_state_cfop = same_state_cfop;
            return this;
        }

        public BrInvoiceOption.Builder diff_state_cfop(String diff_state_cfop) {
            this.diff_state_cfop = diff_state_cfop;
            return this;
        }

        public BrInvoiceOption.Builder csosn(String csosn) {
            this.csosn = csosn;
            return this;
        }

        public BrInvoiceOption.Builder origin(String origin) {
            this.origin = origin;
            return this;
        }

        public BrInvoiceOption.Builder cest(String cest) {
            this.cest = cest;
            return this;
        }

        public BrInvoiceOption.Builder measurement_unit(String measurement_unit) {
            this.measurement_unit = measurement_unit;
            return this;
        }
    }
}
