package com.dalveren.protocol.shop;

import com.squareup.wire.ProtoEnum;

/**
 * withdrawal target types
 */
public enum WithdrawalTargetType
    implements ProtoEnum
{
  /**
   * bank account
   */
  BANK_ACCOUNT(1),

  /**
   * ShopeePay account
   */
  SHOPEEPAY_ACCOUNT(2);

  /**
   * Wire number sent for this constant on the wire; changing it breaks decoding of messages
   * already encoded with the old number.
   */
  private final int value;

  private WithdrawalTargetType(int value)
  {
    this.value = value;
  }

  /**
   * Return the constant value of this enum.
   */
  @Override
  public int getValue()
  {
    return value;
  }
}
