/*
 * Holds one immutable Wire protobuf message of six optional numeric fields: three 64-bit values
 * and three 32-bit rates. A message is made directly with the constructor or by filling Builder
 * and calling build(), which routes through the private constructor. equals and hashCode both
 * cover all six fields with null meaning unset, and the hash is cached once it is nonzero.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class IDCategoryTax extends Message {
    private static final long serialVersionUID = 0;
    /**
     * Zero fallbacks a reader can use when a field is null; the class never applies them itself.
     */
    public static final Long DEFAULT_CIF_OFFSET_A = 0L;
    public static final Long DEFAULT_CIF_OFFSET_B = 0L;
    public static final Long DEFAULT_CIF_FLOOR = 0L;
    public static final Integer DEFAULT_INCOME_TAX_RATE = 0;
    public static final Integer DEFAULT_IMPORT_TAX_RATE = 0;
    public static final Integer DEFAULT_VAT_GST_TAX_RATE = 0;
    /**
     * Tags 1 to 6 fix each field's place on the wire, so renumbering breaks encoded data; UINT64
     * and UINT32 values beyond the signed range arrive as negative Long or Integer values.
     */
    @ProtoField(tag = 1, type = Datatype.UINT64)
    public final Long cif_offset_a;
    @ProtoField(tag = 2, type = Datatype.UINT64)
    public final Long cif_offset_b;
    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long cif_floor;
    /**
     * The rates are plain unsigned integers; nothing in this class fixes their scale or unit.
     */
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer income_tax_rate;
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer import_tax_rate;
    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer vat_gst_tax_rate;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof IDCategoryTax)) return false;
        IDCategoryTax other = (IDCategoryTax) o;
        // Two messages are equal only when all six fields match, two nulls counting as a match.
        return equals(cif_offset_a, other.cif_offset_a)
                && equals(cif_offset_b, other.cif_offset_b)
                && equals(cif_floor, other.cif_floor)
                && equals(income_tax_rate, other.income_tax_rate)
                && equals(import_tax_rate, other.import_tax_rate)
                && equals(vat_gst_tax_rate, other.vat_gst_tax_rate);
    }

    @Override
    public int hashCode() {
        // Reuses the inherited cache when nonzero; e.g. with only vat_gst_tax_rate = 3 set, every
        // earlier step gives 0 and the last gives 0 × 37 + 3 = 3, which is then stored.
        int result = hashCode;
        if (result == 0) {
            result = cif_offset_a != null ? cif_offset_a.hashCode() : 0;
            result = result * 37 + (cif_offset_b != null ? cif_offset_b.hashCode()
                    : 0);
            result = result * 37 + (cif_floor != null ? cif_floor.hashCode() : 0);
            result = result * 37 + (income_tax_rate != null ? income_tax_rate.hashCode()
                    : 0);
            result = result * 37 + (import_tax_rate != null ? import_tax_rate.hashCode()
                    : 0);
            result = result * 37 + (vat_gst_tax_rate != null ? vat_gst_tax_rate.hashCode()
                    : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Assigns the arguments unchanged, with no range or null checks.
     */
    public IDCategoryTax(Long cif_offset_a, Long cif_offset_b, Long cif_floor, Integer income_tax_rate,
            Integer import_tax_rate, Integer vat_gst_tax_rate) {
        this.cif_offset_a = cif_offset_a;
        this.cif_offset_b = cif_offset_b;
        this.cif_floor = cif_floor;
        this.income_tax_rate = income_tax_rate;
        this.import_tax_rate = import_tax_rate;
        this.vat_gst_tax_rate = vat_gst_tax_rate;
    }

    /**
     * After the six values are copied, setBuilder lets the Wire base class carry over builder
     * state such as unknown fields.
     */
    private IDCategoryTax(Builder builder) {
        this(builder.cif_offset_a, builder.cif_offset_b, builder.cif_floor, builder.income_tax_rate,
                builder.import_tax_rate, builder.vat_gst_tax_rate);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<IDCategoryTax> {
        public Long cif_offset_a;
        public Long cif_offset_b;
        public Long cif_floor;
        public Integer income_tax_rate;
        public Integer import_tax_rate;
        public Integer vat_gst_tax_rate;

        public Builder() {
        }

        /**
         * A null message leaves every field null, the same state as the no-argument constructor.
         */
        public Builder(IDCategoryTax message) {
            super(message);
            if (message == null) {
                return;
            }
            this.cif_offset_a = message.cif_offset_a;
            this.cif_offset_b = message.cif_offset_b;
            this.cif_floor = message.cif_floor;
            this.income_tax_rate = message.income_tax_rate;
            this.import_tax_rate = message.import_tax_rate;
            this.vat_gst_tax_rate = message.vat_gst_tax_rate;
        }

        @Override
        public IDCategoryTax build() {
            // Builds from the current values without validation; the builder stays usable
            // afterwards.
            return new IDCategoryTax(this);
        }

        /**
         * Each setter assigns one field and returns this for chaining; null clears the field.
         */
        public Builder cif_floor(Long cif_floor) {
            this.cif_floor = cif_floor;
            return this;
        }

        public Builder cif_offset_a(Long cif_offset_a) {
            this.cif_offset_a = cif_offset_a;
            return this;
        }

        public Builder cif_offset_b(Long cif_offset_b) {
            this.cif_offset_b = cif_offset_b;
            return this;
        }

        public Builder import_tax_rate(Integer import_tax_rate) {
            this.import_tax_rate = import_tax_rate;
            return this;
        }

        public Builder income_tax_rate(Integer income_tax_rate) {
            this.income_tax_rate = income_tax_rate;
            return this;
        }

        public Builder vat_gst_tax_rate(Integer vat_gst_tax_rate) {
            this.vat_gst_tax_rate = vat_gst_tax_rate;
            return this;
        }
    }
}
