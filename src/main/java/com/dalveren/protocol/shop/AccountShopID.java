/*
 * A Wire protocol message with one nullable integer field, shopid, at tag 1. It is built either
 * directly or through the Builder, and equality and hash depend only on shopid.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AccountShopID extends Message
{
  public static final class Builder extends com.squareup.wire.Message.Builder<AccountShopID>
  {

    public AccountShopID build()
    {
      return new AccountShopID(this);
    }

    public Builder shopid(Integer shopid)
    {
      this.shopid = shopid;
      return this;
    }

    public Integer shopid;

    public Builder()
    {
    }

    public Builder(AccountShopID accountshopid)
    {
      super(accountshopid);
      if(accountshopid == null)
        return;
      else
        shopid = accountshopid.shopid;
    }
  }


  public AccountShopID(Integer shopid)
  {
    this.shopid = shopid;
  }

  private AccountShopID(Builder builder)
  {
    this(builder.shopid);
    setBuilder(builder);
  }


  public boolean equals(Object obj)
  {
    if(obj == this)
      return true;
    if(!(obj instanceof AccountShopID))
      return false;
    else
      return equals(shopid, ((AccountShopID)obj).shopid);
  }

  /**
   * Caches the hash in the inherited hashCode field, with 0 meaning not yet computed; shopid 42
   * yields 42, which is stored, while a null or zero shopid gives 0 and is recomputed on every
   * call.
   */
  public int hashCode()
  {
    int i = hashCode;
    if(i == 0)
    {
      if(shopid != null)
        i = shopid.hashCode();
      else
        i = 0;
      hashCode = i;
    }
    return i;
  }

  private static final long serialVersionUID = 0L;
  public static final Integer DEFAULT_SHOPID = Integer.valueOf(0);
  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer shopid;
}
