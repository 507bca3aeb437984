/*
 * Names the buyer programs as Wire protocol enum constants; getValue returns the number each
 * constant is written as on the wire.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

public enum BuyerProgram
    implements ProtoEnum
{
    
    BUYER_PROGRAM_NONE(0),

    
    BUYER_PROGRAM_SHOPEE_CREDIT(1);

    private final int value;

    private BuyerProgram(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }
}
