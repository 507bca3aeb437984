package com.dalveren.sz.livelogreport.config.model;

/**
 * The live RTC part of the live-log config that ConfigManager holds beside the player and log
 * parts; no caller reads a setting of it.
 */
public class RtcConfigData {
}
