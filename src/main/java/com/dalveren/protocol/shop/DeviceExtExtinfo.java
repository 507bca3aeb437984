/*
 * Immutable Wire protobuf message holding an OS version string (tag 1) and a web flag (tag 2),
 * usually made through the nested Builder, whose build() copies its two fields into a new
 * instance. Equality compares both fields null-safely, and the hash is computed once and cached in
 * the inherited hashCode field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DeviceExtExtinfo extends Message {
  private static final long serialVersionUID = 0;
  
  /**
   * These defaults are not applied by the constructors, so an unset field stays null.
   */
  public static final Boolean DEFAULT_IS_WEB = Boolean.valueOf(false);
  
  public static final String DEFAULT_OS_VERSION = "";
  
  @ProtoField(tag = 2, type = Message.Datatype.BOOL)
  public final Boolean is_web;
  
  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String os_version;
  
  private DeviceExtExtinfo(Builder builder) {
    this(builder.os_version, builder.is_web);
    setBuilder(builder);
  }
  
  public DeviceExtExtinfo(String os_version, Boolean is_web) {
    this.os_version = os_version;
    this.is_web = is_web;
  }
  
  public boolean equals(Object other) {
    boolean bool = true;
    if (other == this)
      return true; 
    if (!(other instanceof DeviceExtExtinfo))
      return false; 
    if (!equals(this.os_version, ((DeviceExtExtinfo)other).os_version) || 
      !equals(this.is_web, ((DeviceExtExtinfo)other).is_web))
      bool = false; 
    return bool;
  }
  
  public int hashCode() {
    int i = this.hashCode;
    int j = i;
    // Zero means "not yet computed"; with both fields null the result is 0*37+0 = 0, so that
    // message recomputes its hash on every call.
    if (i == 0) {
      String str = this.os_version;
      if (str != null) {
        j = str.hashCode();
      } else {
        j = 0;
      } 
      j *= 37;
      Boolean bool = this.is_web;
      if (bool != null) {
        i = bool.hashCode();
      } else {
        i = 0;
      } 
      j = j + i;
      this.hashCode = j;
    } 
    return j;
  }
  
  public static final class Builder extends Message.Builder<DeviceExtExtinfo> {
    public Boolean is_web;
    
    public String os_version;
    
    public Builder() {}
    
    public Builder(DeviceExtExtinfo message) {
      super(message);
      // A null source leaves both fields null, like the no-argument constructor.
      if (message == null)
        return; 
      this.os_version = message.os_version;
      this.is_web = message.is_web;
    }
    
    public DeviceExtExtinfo build() {
      return new DeviceExtExtinfo(this);
    }
    
    public Builder is_web(Boolean is_web) {
      this.is_web = is_web;
      return this;
    }
    
    public Builder os_version(String os_version) {
      this.os_version = os_version;
      return this;
    }
  }
}
