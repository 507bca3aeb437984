package com.dalveren.sdk.modules.chat

/**
 * Callback for tracking all impression events
 */
public interface SDKChatImpressionTrackingProvider {
}
