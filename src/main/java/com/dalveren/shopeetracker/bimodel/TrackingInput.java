package com.dalveren.shopeetracker.bimodel;

/**
 * Input payload, serialized inside an input event's "info".
 */
@Deprecated
public class TrackingInput {
}
