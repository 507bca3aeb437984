/*
 * Lists three unread states, each tied by its constructor to the fixed integer code that getValue
 * returns for Wire encoding.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

public enum ActionUnreadStatus
    implements ProtoEnum
{
    ACTION_UNREAD_STATUS_UNDEFINED(0),
    ACTION_UNREAD_STATUS_UNREAD(1),
    ACTION_UNREAD_STATUS_READ(2);

    private final int value;

    private ActionUnreadStatus(int i)
    {
        value = i;
    }

    public final int getValue()
    {
        return value;
    }
}
