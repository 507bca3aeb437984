/*
 * Names five player variants as enum constants and defines nothing else.
 */
package com.dalveren.sz.player.api;

public enum PlayerType {
	TX,
	SHOPEE,
	AGORA,
	MMCRTC,
	MMC;
}
