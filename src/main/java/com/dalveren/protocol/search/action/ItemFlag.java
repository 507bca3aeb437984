/*
 * Maps the single item flag to wire number 1, which getValue returns for protobuf encoding.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.ProtoEnum;

public enum ItemFlag implements ProtoEnum {

	ITEM_FLAG_INTERESTING_SHOP(1);

	private final int value;

	ItemFlag(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

}
