/*
 * Wire protobuf enum of voucher market types, each constant bound to the wire number that getValue
 * returns; the numbers are distinct powers of two.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

public enum VoucherMarketType implements ProtoEnum {
	DEFAULT_MARKET_PLACE(1),
	DIGITAL_PURCHASE(2),
	VMT_OFFLINE_PAYMENT(4),
	VMT_SHOPEE_FOOD(8);

	private final int value;

	private VoucherMarketType(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
}
