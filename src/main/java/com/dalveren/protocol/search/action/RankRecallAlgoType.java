/*
 * Wire enum of type codes whose getValue returns the number sent on the wire, grouped as 0, 10 to
 * 12, and 20.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.ProtoEnum;

public enum RankRecallAlgoType
  implements ProtoEnum
{
  DEFAULT(0),

  I2I(10),

  I2I_SWING(11),

  I2I_CF(12),

  U2I(20);

  private final int value;

  private RankRecallAlgoType(int paramInt)
  {
    this.value = paramInt;
  }

  public int getValue() {
    return this.value;
  }
}
