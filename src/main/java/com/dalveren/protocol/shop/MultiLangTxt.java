/*
 * Holds two optional strings, language and value, as an immutable Wire protobuf message that is
 * built directly or through its nested Builder. equals and hashCode both cover the two fields, and
 * the hash is cached in the hashCode field inherited from Message.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MultiLangTxt
  extends Message
{
  public static final String DEFAULT_LANGUAGE = "";
  public static final String DEFAULT_VALUE = "";
  private static final long serialVersionUID = 0L;
  
  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String language;
  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String value;
  
  public MultiLangTxt(String language, String value)
  {
    this.language = language;
    this.value = value;
  }
  
  private MultiLangTxt(Builder builder)
  {
    this(builder.language, builder.value);
    setBuilder(builder);
  }
  
  @Override
  public boolean equals(Object obj)
  {
    // Checks identity first, then type, then compares language and value with the base class's
    // null-safe equals.
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof MultiLangTxt)) {
      return false;
    }
    MultiLangTxt other = (MultiLangTxt)obj;
    if (!equals(language, other.language)) {
      return false;
    }
    return equals(value, other.value);
  }
  
  @Override
  public int hashCode()
  {
    int i = hashCode;
    // Zero means not yet computed. The result is h(language)*37 + h(value), with 0 for null; for
    // example, language "a" (hash 97) with a null value gives 3589.
    if (i == 0)
    {
      String str = language;
      int j = 0;
      if (str != null) {
        i = language.hashCode();
      } else {
        i = 0;
      }
      i *= 37;
      str = value;
      if (str != null) {
        j = value.hashCode();
      }
      i += j;
      hashCode = i;
    }
    return i;
  }
  
  public static final class Builder
    extends Message.Builder<MultiLangTxt>
  {
    public String language;
    public String value;
    
    public Builder() {}
    
    /**
     * A null message yields an empty builder; otherwise both fields are copied so they can be
     * changed before build.
     */
    public Builder(MultiLangTxt message)
    {
      super(message);
      if (message == null) {
        return;
      }
      language = message.language;
      value = message.value;
    }
    
    @Override
    public MultiLangTxt build()
    {
      return new MultiLangTxt(this);
    }
    
    public Builder language(String language)
    {
      this.language = language;
      return this;
    }
    
    public Builder value(String value)
    {
      this.value = value;
      return this;
    }
  }
}
