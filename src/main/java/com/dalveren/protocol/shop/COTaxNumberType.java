/*
 * Gives the two tax number kinds, numbered 1 and 2 on the wire, with no constant for 0.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

public enum COTaxNumberType
    implements ProtoEnum
{
    
    NATIONAL(1),

    
    FOREIGN(2);

    private final int value;

    private COTaxNumberType(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }
}
