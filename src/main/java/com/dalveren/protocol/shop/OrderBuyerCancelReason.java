/*
 * Lists the reasons a buyer can give for cancelling an order, each paired with a fixed protobuf
 * number. The reasons fall into two ranges, 501 to 509 and 601 to 605 for the names containing
 * MIDWAY. Wire encodes each constant by the number returned from getValue, not by its ordinal.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

public enum OrderBuyerCancelReason implements ProtoEnum {
	BUYER_CANCEL_REASON_UPDATE_DELIVERY_ADDRESS(501),
	BUYER_CANCEL_REASON_UPDATE_VOUCHER_CODE(502),
	BUYER_CANCEL_REASON_MODIFY_ORDER(503),
	BUYER_CANCEL_REASON_PAYMENT_PROCEDURE_TROUBLESOME(504),
	BUYER_CANCEL_REASON_FOUND_CHEAPER_ALTERNATIVE(505),
	BUYER_CANCEL_REASON_CHANGE_OF_MIND(506),
	BUYER_CANCEL_REASON_OTHERS(507),
	BUYER_CANCEL_REASON_APPROVAL_REJECTED(508),
	BUYER_CANCEL_REASON_CANNOT_PLACE_ORDER(509),
	/**
	 * The numbering jumps from 509 to 601 here; the gap holds no constants.
	 */
	BUYER_CANCEL_REASON_MIDWAY_CANCEL_UPDATE_DELIVERY_ADDRESS(601),
	BUYER_CANCEL_REASON_MIDWAY_CANCEL_TOO_LONG_DELIVERY_TIME(602),
	BUYER_CANCEL_REASON_MIDWAY_CANCEL_MODIFY_ORDER(603),
	BUYER_CANCEL_REASON_MIDWAY_CANCEL_CHANGE_OF_MIND(604),
	BUYER_CANCEL_REASON_MIDWAY_CANCEL_OTHERS(605);

	private final int value;

	private OrderBuyerCancelReason(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
}
