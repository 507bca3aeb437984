package com.dalveren.protocol.action;

import com.squareup.wire.Message;

/**
 * Protocol message that the messages carry without reading its fields; the fields it is sent with
 * are kept as unknown fields and written back unchanged.
 */
public final class VoucherWalletVoucher extends Message {

    private static final long serialVersionUID = 0L;

    public VoucherWalletVoucher() {
    }

    private VoucherWalletVoucher(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof VoucherWalletVoucher;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<VoucherWalletVoucher> {

        public Builder() {
        }

        public Builder(VoucherWalletVoucher message) {
            super(message);
        }

        @Override
        public VoucherWalletVoucher build() {
            return new VoucherWalletVoucher(this);
        }
    }
}
