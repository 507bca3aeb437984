/*
 * A Wire protocol enum of four constants; getValue returns the integer each one carries, from 0
 * for ACCOUNT_NS_INVALID up to 3, which is the number used on the wire.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

public enum AccountNS
  implements ProtoEnum
{
  ACCOUNT_NS_INVALID(0),
  ACCOUNT_NS_USER_NAME(1),
  ACCOUNT_NS_SHOP_NAME(2),
  ACCOUNT_NS_VIDEO_USER_NAME(3);

  private AccountNS(int value)
  {
    this.value = value;
  }

  public int getValue()
  {
    return value;
  }

  private final int value;
}
