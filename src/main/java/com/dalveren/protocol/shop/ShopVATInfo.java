/*
 * Immutable protobuf message on the Wire runtime, carrying one unsigned 32-bit setting (tag 1) and
 * two signed 64-bit amounts (tags 2 and 3). Callers either pass all three values to the public
 * constructor, or fill the nested Builder with chained setters and call build. build goes through
 * the private constructor, so the base class also receives the builder. Instances compare and hash
 * by the three field values, and the hash is computed lazily and cached in the inherited hashCode
 * field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ShopVATInfo extends Message {

    /**
     * Proto default values. The constructors don't substitute them, so a field left unset stays
     * null.
     */
    public static final Integer DEFAULT_SHOP_VAT_SETTING = 0;
    public static final Long DEFAULT_INITIAL_VAT_AMOUNT = 0L;
    public static final Long DEFAULT_FINAL_VAT_AMOUNT = 0L;
    private static final long serialVersionUID = 0L;
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer shop_vat_setting;
    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long initial_vat_amount;
    @ProtoField(tag = 3, type = Datatype.INT64)
    public final Long final_vat_amount;

    private ShopVATInfo(ShopVATInfo.Builder builder) {
        this(builder.shop_vat_setting, builder.initial_vat_amount, builder.final_vat_amount);
        setBuilder(builder);
    }

    public ShopVATInfo(
            Integer shop_vat_setting, Long initial_vat_amount, Long final_vat_amount) {
        this.shop_vat_setting = shop_vat_setting;
        this.initial_vat_amount = initial_vat_amount;
        this.final_vat_amount = final_vat_amount;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ShopVATInfo)) {
            return false;
        } else {
            ShopVATInfo o = (ShopVATInfo) other;
            return equals(shop_vat_setting, o.shop_vat_setting)
                    && equals(initial_vat_amount, o.initial_vat_amount)
                    && equals(final_vat_amount, o.final_vat_amount);
        }
    }

    public int hashCode() {
        // Zero means the hash is not yet computed. A hash that really works out to 0, as when all
        // three fields are null, is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = shop_vat_setting != null ? shop_vat_setting.hashCode() : 0;
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
            // For example, setting 1, initial 5 and final null give 1, then 42, then 1554.
            result =
                    result * 37
                            + (initial_vat_amount != null ? initial_vat_amount.hashCode() : 0);
            result = result * 37 + (final_vat_amount != null ? final_vat_amount.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ShopVATInfo> {

        public Integer shop_vat_setting;
        public Long initial_vat_amount;
        public Long final_vat_amount;

        public Builder() {
        }

        public Builder(ShopVATInfo message) {
            super(message);
            if (message == null) return;
            shop_vat_setting = message.shop_vat_setting;
            initial_vat_amount = message.initial_vat_amount;
            final_vat_amount = message.final_vat_amount;
        }

        public ShopVATInfo.Builder shop_vat_setting(Integer shop_vat_setting) {
            this.shop_vat_setting = shop_vat_setting;
            return this;
        }

        public ShopVATInfo.Builder initial_vat_amount(Long initial_vat_amount) {
            this.initial_vat_amount = initial_vat_amount;
            return this;
        }

        public ShopVATInfo.Builder final_vat_amount(Long final_vat_amount) {
            this.final_vat_amount = final_vat_amount;
            return this;
        }

        public ShopVATInfo build() {
            return new ShopVATInfo(this);
        }
    }
}
