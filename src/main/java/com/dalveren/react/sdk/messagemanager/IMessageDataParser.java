/*
 * Converts a raw message string into a typed value T.
 */
package com.dalveren.react.sdk.messagemanager;

public interface IMessageDataParser<T> {
    T parse(String message);
}
