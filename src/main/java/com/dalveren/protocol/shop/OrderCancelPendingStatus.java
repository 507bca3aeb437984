/*
 * Wire enum of an order's cancel-pending state, where 0 means none and 1 means seller approved.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

public enum OrderCancelPendingStatus implements ProtoEnum {
	CANCEL_PENDING_NONE(0),
	CANCEL_PENDING_SELLER_APPROVED(1);

	private final int value;

	private OrderCancelPendingStatus(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
}
