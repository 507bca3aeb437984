/*
 * A Wire protocol message whose only content is a nullable integer userid at tag 1. Messages come
 * from the public constructor or from the Builder, and both equals and hashCode look only at
 * userid.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AccountUserID extends Message
{
  public static final class Builder extends com.squareup.wire.Message.Builder<AccountUserID>
  {

    public AccountUserID build()
    {
      return new AccountUserID(this);
    }

    public Builder userid(Integer userid)
    {
      this.userid = userid;
      return this;
    }

    public Integer userid;

    public Builder()
    {
    }

    public Builder(AccountUserID accountuserid)
    {
      super(accountuserid);
      if(accountuserid == null)
        return;
      else
        userid = accountuserid.userid;
    }
  }


  public AccountUserID(Integer userid)
  {
    this.userid = userid;
  }

  private AccountUserID(Builder builder)
  {
    this(builder.userid);
    setBuilder(builder);
  }


  public boolean equals(Object obj)
  {
    if(obj == this)
      return true;
    if(!(obj instanceof AccountUserID))
      return false;
    else
      return equals(userid, ((AccountUserID)obj).userid);
  }

  /**
   * The hash is kept in the inherited hashCode field once it is nonzero; userid 7 gives 7 and is
   * cached, whereas a null or zero userid gives 0, so it is recalculated on each call.
   */
  public int hashCode()
  {
    int i = hashCode;
    if(i == 0)
    {
      if(userid != null)
        i = userid.hashCode();
      else
        i = 0;
      hashCode = i;
    }
    return i;
  }

  private static final long serialVersionUID = 0L;
  public static final Integer DEFAULT_USERID = Integer.valueOf(0);
  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer userid;
}
