package com.dalveren.shpssdk.config;

import com.dalveren.shpssdk.codec.StringCodec;

public final class AppConstants {

    /**
     * Decoded once when the class loads. NetworkConfig places these entries ahead of any
     * caller-supplied hosts.
     */
    public static final String[] ENCODED_KEYS = new String[]{
            StringCodec.decodeXor("031C1A135B16181105181C135816181B", "wuwvuwvuw"),
            StringCodec.decodeXor("0611580719191A5B19010658180411", "uvvwvvvuw"),
            StringCodec.decodeXor("1C135B06181A1A591901075B190512", "uwuvwuvww"),
            StringCodec.decodeXor("161858071A191B5B19010658180711", "uvvwuvwuw")
    };

    public static final int DEFAULT_ENABLED = 1;
    public static final int DEFAULT_BATCH_SIZE = 10;
    public static final int DEFAULT_MAX_ENTRIES = 200;
    public static final int DEFAULT_ATTEMPTS = 5;

    /**
     * These are in seconds, and callers multiply by 1000 before comparing with Clock.now(). For
     * example, the 300 s window becomes 300000 ms.
     */
    public static final long DEFAULT_WINDOW_SECONDS = 5 * 60;
    public static final long DEFAULT_INTERVAL_SECONDS = 2 * 60 * 60;
    public static final long DEFAULT_DELAY_SECONDS = 5;

    /**
     * These are in milliseconds and match the NetworkConfig.Builder defaults.
     */
    public static final int DEFAULT_TIMEOUT_MS = 10 * 1000;
    public static final int DEFAULT_INTERVAL_MS = 60 * 1000;
    public static final int DEFAULT_RETRY_COUNT = 3;
}
