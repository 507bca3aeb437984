package com.pellavio.app;

/**
 * Lists two push notification service kinds, GMS and HMS.
 */
public enum PushNotificationService {
    GMS,
    HMS
}
