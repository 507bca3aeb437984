/*
 * Maps seven constants to protobuf enum numbers 0 through 6 in declaration order, and getValue
 * returns the number Wire encodes for each.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

public enum NegotitationStatus
  implements ProtoEnum
{
  NEGOTIATION_NOT_APPLICABLE(0),
  NEGOTIATION_INITIAL_STAGE(1),
  NEGOTIATION_PENDING(2),
  NEGOTIATION_NOT_INITIATED(3),
  NEGOTIATION_ONGOING(4),
  NEGOTIATION_TERMINATED(5),
  NEGOTIATION_NOT_ELIGIBLE(6);
  
  private final int value;
  
  private NegotitationStatus(int value)
  {
    this.value = value;
  }
  
  @Override
  public int getValue()
  {
    return value;
  }
}
