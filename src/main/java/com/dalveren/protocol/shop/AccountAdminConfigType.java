package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

/**
 * Protobuf enum for configuration types; getValue returns the wire number, so existing numbers
 * must not be reused or changed.
 */
public enum AccountAdminConfigType implements ProtoEnum {
	/**
	* 语音 OTP 黑名单
	*/
	VOICE_OTP_BLACKLIST(1),

	/**
	* anti fraud 项目的配置
	*/
	ANTI_FRAUD_CONFIG(2),

	/**
	* bot 防控的 IP 白名单
	*/
	BOT_REG_IP_WHITELIST(3);

	private final int value;

	private AccountAdminConfigType(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return this.value;
	}
}
