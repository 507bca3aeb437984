/*
 * Carries twelve tagged protobuf fields (numeric ids, a region, a raw byte payload, a topic, a
 * retry count and a reason) as an immutable Wire message. Callers either pass all twelve values to
 * the public constructor or fill the nested Builder and call build, which routes the builder's
 * values through that same constructor. equals compares all twelve fields null-safely. hashCode
 * folds the same fields into a value cached in the hashCode field inherited from Message.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class MessageRetry
  extends Message
{
  /**
   * Empty-string defaults for the three string fields; the constructor does not apply them, so a
   * string left unset stays null.
   */
  public static final String DEFAULT_REASON = "";
  public static final String DEFAULT_REGION = "";
  public static final String DEFAULT_TOPIC = "";
  private static final long serialVersionUID = 0L;
  /**
   * The numeric and bytes defaults have no initializer here; the static block below assigns them.
   */
  public static final Long DEFAULT_ID;
  public static final Long DEFAULT_PROMOTION_ID;
  public static final Integer DEFAULT_PROMOTION_TYPE;
  public static final Integer DEFAULT_SHOP_ID;
  public static final Long DEFAULT_ITEM_ID;
  public static final Long DEFAULT_OLD_MODEL_ID;
  public static final Long DEFAULT_NEW_MODEL_ID;
  public static final ByteString DEFAULT_SET_ITEM_PROMOTION_REQUEST;
  public static final Integer DEFAULT_RETRY;
  
  /**
   * Each numeric default is chained to one of two boxed zeros: the Long defaults all share the
   * instance made for DEFAULT_ID, and the Integer defaults share the one made for
   * DEFAULT_PROMOTION_TYPE, so each reads as 0.
   */
  static
  {
    DEFAULT_ID = Long.valueOf(0L);
    DEFAULT_PROMOTION_ID = DEFAULT_ID;
    DEFAULT_PROMOTION_TYPE = Integer.valueOf(0);
    DEFAULT_SHOP_ID = DEFAULT_PROMOTION_TYPE;
    DEFAULT_ITEM_ID = DEFAULT_PROMOTION_ID;
    DEFAULT_OLD_MODEL_ID = DEFAULT_ITEM_ID;
    DEFAULT_NEW_MODEL_ID = DEFAULT_OLD_MODEL_ID;
    // The bytes default is the empty ByteString, not null.
    DEFAULT_SET_ITEM_PROMOTION_REQUEST = ByteString.EMPTY;
    DEFAULT_RETRY = DEFAULT_SHOP_ID;
  }
  
  /**
   * The tag numbers and wire types define the encoding, so changing one breaks compatibility with
   * data already encoded. id is signed INT64 while the other Long ids are UINT64, and retry is
   * signed INT32 while the other Integer fields are UINT32.
   */
  @ProtoField(tag = 1, type = Message.Datatype.INT64)
  public final Long id;
  @ProtoField(tag = 2, type = Message.Datatype.UINT64)
  public final Long promotion_id;
  @ProtoField(tag = 3, type = Message.Datatype.UINT32)
  public final Integer promotion_type;
  @ProtoField(tag = 4, type = Message.Datatype.STRING)
  public final String region;
  @ProtoField(tag = 5, type = Message.Datatype.UINT32)
  public final Integer shop_id;
  @ProtoField(tag = 6, type = Message.Datatype.UINT64)
  public final Long item_id;
  @ProtoField(tag = 7, type = Message.Datatype.UINT64)
  public final Long old_model_id;
  @ProtoField(tag = 8, type = Message.Datatype.UINT64)
  public final Long new_model_id;
  /**
   * Kept as raw bytes; nothing in this class parses it.
   */
  @ProtoField(tag = 9, type = Message.Datatype.BYTES)
  public final ByteString set_item_promotion_request;
  @ProtoField(tag = 10, type = Message.Datatype.STRING)
  public final String topic;
  @ProtoField(tag = 11, type = Message.Datatype.INT32)
  public final Integer retry;
  @ProtoField(tag = 12, type = Message.Datatype.STRING)
  public final String reason;
  
  /**
   * Stores each argument exactly as given, nulls included; none of the DEFAULT_ constants is
   * substituted here.
   */
  public MessageRetry(Long id, Long promotion_id, Integer promotion_type, String region, Integer shop_id, Long item_id, Long old_model_id, Long new_model_id, ByteString set_item_promotion_request, String topic, Integer retry, String reason)
  {
    this.id = id;
    this.promotion_id = promotion_id;
    this.promotion_type = promotion_type;
    this.region = region;
    this.shop_id = shop_id;
    this.item_id = item_id;
    this.old_model_id = old_model_id;
    this.new_model_id = new_model_id;
    this.set_item_promotion_request = set_item_promotion_request;
    this.topic = topic;
    this.retry = retry;
    this.reason = reason;
  }
  
  /**
   * Copies the builder's twelve fields through the public constructor, then hands the builder to
   * the base Message through setBuilder.
   */
  private MessageRetry(Builder builder)
  {
    this(builder.id, builder.promotion_id, builder.promotion_type, builder.region, builder.shop_id, builder.item_id, builder.old_model_id, builder.new_model_id, builder.set_item_promotion_request, builder.topic, builder.retry, builder.reason);
    setBuilder(builder);
  }
  
  @Override
  public boolean equals(Object obj)
  {
    // The same instance returns true at once, and null or any other type returns false before the
    // cast.
    if (obj != this) {
      if (!(obj instanceof MessageRetry)) {
        return false;
      }
    } else {
      return true;
    }
    MessageRetry other = (MessageRetry)obj;
    // Fields are compared with the base class's null-safe equals in tag order, so two messages
    // that both leave a field null still match on it. reason is checked last.
    if (equals(id, other.id) && equals(promotion_id, other.promotion_id) && equals(promotion_type, other.promotion_type) && equals(region, other.region) && equals(shop_id, other.shop_id) && equals(item_id, other.item_id) && equals(old_model_id, other.old_model_id) && equals(new_model_id, other.new_model_id) && equals(set_item_promotion_request, other.set_item_promotion_request) && equals(topic, other.topic) && equals(retry, other.retry)) {
      return equals(reason, other.reason);
    }
    return false;
  }
  
  @Override
  public int hashCode()
  {
    // hashCode is an inherited cache field in which 0 means not yet computed, so a message whose
    // hash really is 0 recomputes it on every call.
    int i = hashCode;
    if (i == 0)
    {
      // j holds only reason's hash, the final term, which is added without the trailing multiply
      // by 37.
      int j = 0;
      if (id != null) {
        i = id.hashCode();
      } else {
        i = 0;
      }
      // Each field's hash, or 0 for null, is added and the running sum is multiplied by 37. The
      // total is h(id)*37^11 + h(promotion_id)*37^10 + ... + h(reason), and int overflow simply
      // wraps. With only reason set, the result is reason.hashCode().
      int result = i * 37;
      if (promotion_id != null) {
        i = promotion_id.hashCode();
      } else {
        i = 0;
      }
      result = (result + i) * 37;
      if (promotion_type != null) {
        i = promotion_type.hashCode();
      } else {
        i = 0;
      }
      result = (result + i) * 37;
      if (region != null) {
        i = region.hashCode();
      } else {
        i = 0;
      }
      result = (result + i) * 37;
      if (shop_id != null) {
        i = shop_id.hashCode();
      } else {
        i = 0;
      }
      result = (result + i) * 37;
      if (item_id != null) {
        i = item_id.hashCode();
      } else {
        i = 0;
      }
      result = (result + i) * 37;
      if (old_model_id != null) {
        i = old_model_id.hashCode();
      } else {
        i = 0;
      }
      result = (result + i) * 37;
      if (new_model_id != null) {
        i = new_model_id.hashCode();
      } else {
        i = 0;
      }
      result = (result + i) * 37;
      if (set_item_promotion_request != null) {
        i = set_item_promotion_request.hashCode();
      } else {
        i = 0;
      }
      result = (result + i) * 37;
      if (topic != null) {
        i = topic.hashCode();
      } else {
        i = 0;
      }
      result = (result + i) * 37;
      if (retry != null) {
        i = retry.hashCode();
      } else {
        i = 0;
      }
      result = (result + i) * 37;
      if (reason != null) {
        j = reason.hashCode();
      }
      i = result + j;
      // Cached so later calls skip the work; the fields are final, so the stored value stays
      // valid.
      hashCode = i;
    }
    return i;
  }
  
  /**
   * A mutable builder with public fields whose setters return this for chaining. build may be
   * called repeatedly, and each call makes a new message from the current values.
   */
  public static final class Builder
    extends Message.Builder<MessageRetry>
  {
    public Long id;
    public Long item_id;
    public Long new_model_id;
    public Long old_model_id;
    public Long promotion_id;
    public Integer promotion_type;
    public String reason;
    public String region;
    public Integer retry;
    public ByteString set_item_promotion_request;
    public Integer shop_id;
    public String topic;
    
    public Builder() {}
    
    /**
     * Starts from an existing message's values so a copy can be altered. A null message returns
     * after the base constructor and leaves every field null.
     */
    public Builder(MessageRetry message)
    {
      super(message);
      if (message == null) {
        return;
      }
      id = message.id;
      promotion_id = message.promotion_id;
      promotion_type = message.promotion_type;
      region = message.region;
      shop_id = message.shop_id;
      item_id = message.item_id;
      old_model_id = message.old_model_id;
      new_model_id = message.new_model_id;
      set_item_promotion_request = message.set_item_promotion_request;
      topic = message.topic;
      retry = message.retry;
      reason = message.reason;
    }
    
    @Override
    public MessageRetry build()
    {
      // No field is checked for null or presence, so an untouched builder yields a message whose
      // twelve fields are all null.
      return new MessageRetry(this);
    }
    
    public Builder id(Long id)
    {
      this.id = id;
      return this;
    }
    
    public Builder item_id(Long item_id)
    {
      this.item_id = item_id;
      return this;
    }
    
    public Builder new_model_id(Long new_model_id)
    {
      this.new_model_id = new_model_id;
      return this;
    }
    
    public Builder old_model_id(Long old_model_id)
    {
      this.old_model_id = old_model_id;
      return this;
    }
    
    public Builder promotion_id(Long promotion_id)
    {
      this.promotion_id = promotion_id;
      return this;
    }
    
    public Builder promotion_type(Integer promotion_type)
    {
      this.promotion_type = promotion_type;
      return this;
    }
    
    public Builder reason(String reason)
    {
      this.reason = reason;
      return this;
    }
    
    public Builder region(String region)
    {
      this.region = region;
      return this;
    }
    
    public Builder retry(Integer retry)
    {
      this.retry = retry;
      return this;
    }
    
    public Builder set_item_promotion_request(ByteString set_item_promotion_request)
    {
      this.set_item_promotion_request = set_item_promotion_request;
      return this;
    }
    
    public Builder shop_id(Integer shop_id)
    {
      this.shop_id = shop_id;
      return this;
    }
    
    public Builder topic(String topic)
    {
      this.topic = topic;
      return this;
    }
  }
}
