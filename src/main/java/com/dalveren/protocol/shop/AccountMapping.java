/*
 * A Wire protocol message with six nullable fields, four strings and two integers, each bound to a
 * tag number by its ProtoField annotation. Instances come from the public constructor or from the
 * Builder, whose build call goes through the private constructor. Fields are final, so equals
 * compares all six and hashCode caches its result in the inherited hashCode field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AccountMapping extends Message
{
  /**
   * Mutable staging area: each setter stores its value and returns this so calls can chain;
   * nothing is checked, so build accepts any field left null.
   */
  public static final class Builder extends com.squareup.wire.Message.Builder<AccountMapping>
  {

    public Builder acct_id(String acct_id)
    {
      this.acct_id = acct_id;
      return this;
    }

    public Builder acct_scope(String acct_scope)
    {
      this.acct_scope = acct_scope;
      return this;
    }

    public Builder acct_type(String acct_type)
    {
      this.acct_type = acct_type;
      return this;
    }

    public AccountMapping build()
    {
      return new AccountMapping(this);
    }

    public Builder create_time(Integer create_time)
    {
      this.create_time = create_time;
      return this;
    }

    public Builder region(String region)
    {
      this.region = region;
      return this;
    }

    public Builder userid(Integer userid)
    {
      this.userid = userid;
      return this;
    }

    public String acct_id;
    public String acct_scope;
    public String acct_type;
    public Integer create_time;
    public String region;
    public Integer userid;

    public Builder()
    {
    }

    /**
     * Copies all six fields from the given message after super has handled it; a null source
     * leaves every field null, as with the no-argument Builder.
     */
    public Builder(AccountMapping accountmapping)
    {
      super(accountmapping);
      if(accountmapping == null)
      {
        return;
      } else
      {
        acct_id = accountmapping.acct_id;
        acct_type = accountmapping.acct_type;
        acct_scope = accountmapping.acct_scope;
        region = accountmapping.region;
        userid = accountmapping.userid;
        create_time = accountmapping.create_time;
        return;
      }
    }
  }


  /**
   * Parameters follow tag order 1 to 6, not field declaration order; with three adjacent String
   * parameters, a swapped argument still compiles.
   */
  public AccountMapping(String acct_id, String acct_type, String acct_scope, String region, Integer userid, Integer create_time)
  {
    this.acct_id = acct_id;
    this.acct_type = acct_type;
    this.acct_scope = acct_scope;
    this.region = region;
    this.userid = userid;
    this.create_time = create_time;
  }

  private AccountMapping(Builder builder)
  {
    this(builder.acct_id, builder.acct_type, builder.acct_scope, builder.region, builder.userid, builder.create_time);
    setBuilder(builder);
  }


  public boolean equals(Object obj)
  {
    if(obj == this)
      return true;
    if(!(obj instanceof AccountMapping))
      return false;
    obj = (AccountMapping)obj;
    // Every field must match under the base class's two-argument equals; the first mismatch
    // returns false.
    if(!equals(acct_id, ((AccountMapping) (obj)).acct_id) || !equals(acct_type, ((AccountMapping) (obj)).acct_type) || !equals(acct_scope, ((AccountMapping) (obj)).acct_scope) || !equals(region, ((AccountMapping) (obj)).region) || !equals(userid, ((AccountMapping) (obj)).userid) || !equals(create_time, ((AccountMapping) (obj)).create_time))
      return false;

    return true;
  }

  public int hashCode()
  {
    // A cached value of 0 means not yet computed, so a message whose fields all hash to 0, such as
    // one with every field null, is rehashed on each call.
    int result = hashCode;
    int acctTypeHash;
    if(result == 0)
    {
      if(acct_id != null)
        result = acct_id.hashCode();
      else
        result = 0;
      if(acct_type != null)
        acctTypeHash = acct_type.hashCode();
      else
        acctTypeHash = 0;
      int acctScopeHash;
      if(acct_scope != null)
        acctScopeHash = acct_scope.hashCode();
      else
        acctScopeHash = 0;
      int regionHash;
      if(region != null)
        regionHash = region.hashCode();
      else
        regionHash = 0;
      int useridHash;
      if(userid != null)
        useridHash = userid.hashCode();
      else
        useridHash = 0;
      int createTimeHash;
      if(create_time != null)
        createTimeHash = create_time.hashCode();
      else
        createTimeHash = 0;
      // Folds the six hashes with multiplier 37, letting int overflow wrap; for example, with only
      // userid 1 and create_time 2 set this gives ((((0*37+0)*37+0)*37+0)*37+1)*37+2 = 39.
      result = ((((result * 37 + acctTypeHash) * 37 + acctScopeHash) * 37 + regionHash) * 37 + useridHash) * 37 + createTimeHash;
      hashCode = result;
    }
    return result;
  }

  private static final long serialVersionUID = 0L;
  public static final String DEFAULT_ACCT_ID = "";
  public static final Integer DEFAULT_CREATE_TIME;
  public static final String DEFAULT_ACCT_SCOPE = "";
  public static final String DEFAULT_ACCT_TYPE = "";
  public static final String DEFAULT_REGION = "";
  public static final Integer DEFAULT_USERID = Integer.valueOf(0);
  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String acct_id;
  @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String acct_scope;
  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String acct_type;
  @ProtoField(tag = 6, type = Message.Datatype.INT32)
  public final Integer create_time;
  @ProtoField(tag = 4, type = Message.Datatype.STRING)
  public final String region;
  @ProtoField(tag = 5, type = Message.Datatype.INT32)
  public final Integer userid;

  /**
   * Runs after DEFAULT_USERID's initializer, since static initialization follows text order, so
   * DEFAULT_CREATE_TIME receives the same Integer 0 rather than null.
   */
  static 
  {
    DEFAULT_CREATE_TIME = DEFAULT_USERID;
  }
}
