/*
 * Defines a protobuf message that holds a shop ID (tag 1), a repeated list of VoucherWalletVoucher
 * messages (tag 2) and a flag named show_voucher_entrance (tag 3). Callers fill the nested
 * Builder, whose build() runs the private constructor; that constructor hands the fields to the
 * public constructor, which keeps the voucher list through immutableCopyOf, and then records the
 * builder. equals and hashCode both cover all three fields in the same order, so two messages that
 * are equal also hash alike.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ShopVoucherList extends Message {

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_SHOPID = 0L;
    public static final List<VoucherWalletVoucher> DEFAULT_VOUCHERS = Collections.emptyList();
    /**
     * The defaults are zero for the shop ID, an empty list for the vouchers and false for the
     * flag.
     */
    public static final Boolean DEFAULT_SHOW_VOUCHER_ENTRANCE = false;

    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long shopid;

    @ProtoField(tag = 2, messageType = VoucherWalletVoucher.class, label = Label.REPEATED)
    public final List<VoucherWalletVoucher> vouchers;

    @ProtoField(tag = 3, type = Datatype.BOOL)
    public final Boolean show_voucher_entrance;

    private ShopVoucherList(Builder builder) {
        this(builder.shopid, builder.vouchers, builder.show_voucher_entrance);
        // The builder is recorded only after the public constructor has set the fields.
        setBuilder(builder);
    }

    public ShopVoucherList(Long shopid, List<VoucherWalletVoucher> vouchers, Boolean show_voucher_entrance) {
        this.shopid = shopid;
        this.vouchers = immutableCopyOf(vouchers);
        this.show_voucher_entrance = show_voucher_entrance;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ShopVoucherList)) return false;
        ShopVoucherList o = (ShopVoucherList) other;
        return equals(shopid, o.shopid)
                && equals(vouchers, o.vouchers)
                && equals(show_voucher_entrance, o.show_voucher_entrance);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means not yet computed.
        // Example: shopid 1, an empty voucher list and a flag of true give 1 * 37 + 1 = 38, then
        // 38 * 37 + 1231 = 2637, since Boolean.TRUE hashes to 1231.
        int result = hashCode;
        if (result == 0) {
            result = shopid != null ? shopid.hashCode() : 0;
            result = result * 37 + (vouchers != null ? vouchers.hashCode() : 1);
            // A null flag adds 0 here, while a null list on the line above adds 1.
            result = result * 37 + (show_voucher_entrance != null ? show_voucher_entrance.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ShopVoucherList> {

        public Long shopid;
        public List<VoucherWalletVoucher> vouchers;
        public Boolean show_voucher_entrance;

        public Builder() {
        }

        public Builder(ShopVoucherList message) {
            super(message);
            // With a null message, all three fields stay null.
            if (message == null) return;
            this.shopid = message.shopid;
            this.vouchers = copyOf(message.vouchers);
            this.show_voucher_entrance = message.show_voucher_entrance;
        }

        public Builder shopid(Long shopid) {
            this.shopid = shopid;
            return this;
        }

        public Builder vouchers(List<VoucherWalletVoucher> vouchers) {
            // The list must pass the inherited null-element check before it replaces the current
            // one.
            this.vouchers = checkForNulls(vouchers);
            return this;
        }

        public Builder show_voucher_entrance(Boolean show_voucher_entrance) {
            this.show_voucher_entrance = show_voucher_entrance;
            return this;
        }

        @Override
        public ShopVoucherList build() {
            return new ShopVoucherList(this);
        }
    }
}
