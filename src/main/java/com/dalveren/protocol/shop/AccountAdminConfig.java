/*
 * Represents one configuration record as an immutable protobuf message with eight nullable fields.
 * The fields are set once, either through the public constructor or by assembling them in the
 * nested Builder, whose build() passes them to the private constructor. equals and hashCode both
 * cover every field, and because the fields are final the hash can be cached after its first
 * computation. A Builder seeded from an existing message gives a changed copy while the original
 * stays as it was.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AccountAdminConfig extends Message {

  public static final String DEFAULT_CONFIG_DATA = "";
  public static final String DEFAULT_CONFIG_TYPE = "";
  public static final String DEFAULT_DATA_HASH = "";
  public static final String DEFAULT_REGION = "";
  private static final long serialVersionUID = 0L;
  public static final Long DEFAULT_CONFIGID = 0L;
  public static final Integer DEFAULT_CONFIG_STATUS = 0;
  public static final Integer DEFAULT_CREATE_TIME = 0;
  public static final Integer DEFAULT_UPDATE_TIME = 0;
  /**
   * 配置
   */
  @ProtoField(tag = 1, type = Datatype.INT64)
  public final Long configid;
  /**
   * 配置类型
   */
  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String config_type;
  /**
   * Each field is keyed on the wire by its tag number, so renumbering a tag breaks decoding of
   * messages encoded earlier.
   */
  @ProtoField(tag = 3, type = Datatype.STRING)
  public final String region;
  /**
   * 配置可用状态
   */
  @ProtoField(tag = 4, type = Datatype.INT32)
  public final Integer config_status;
  /**
   * 配置数据
   */
  @ProtoField(tag = 5, type = Datatype.STRING)
  public final String config_data;
  /**
   * 配置数据 hash
   */
  @ProtoField(tag = 6, type = Datatype.STRING)
  public final String data_hash;
  /**
   * 创建时间
   */
  @ProtoField(tag = 7, type = Datatype.INT32)
  public final Integer create_time;
  /**
   * 更新时间
   */
  @ProtoField(tag = 8, type = Datatype.INT32)
  public final Integer update_time;

  /**
   * Delegates to the public constructor so field assignment lives in one place, then hands the
   * builder to the inherited setBuilder so state held in the Message.Builder base reaches the
   * message.
   */
  private AccountAdminConfig(Builder builder) {
    this(builder.configid, builder.config_type, builder.region, builder.config_status, builder.config_data, builder.data_hash, builder.create_time, builder.update_time);
    setBuilder(builder);
  }

  /**
   * Stores each argument as given, null included; all eight types are immutable, so sharing the
   * references with the caller is harmless.
   */
  public AccountAdminConfig(Long configid, String config_type, String region, Integer config_status, String config_data, String data_hash, Integer create_time, Integer update_time) {
    this.configid = configid;
    this.config_type = config_type;
    this.region = region;
    this.config_status = config_status;
    this.config_data = config_data;
    this.data_hash = data_hash;
    this.create_time = create_time;
    this.update_time = update_time;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AccountAdminConfig)) return false;
    AccountAdminConfig o = (AccountAdminConfig)other;
    return equals(configid, o.configid)
        && equals(config_type, o.config_type)
        && equals(region, o.region)
        && equals(config_status, o.config_status)
        && equals(config_data, o.config_data)
        && equals(data_hash, o.data_hash)
        && equals(create_time, o.create_time)
        && equals(update_time, o.update_time);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field acts as the cache, with zero meaning not yet computed, so a
    // message whose hash really is zero, such as one with every field null, recomputes on each
    // call.
    int result = hashCode;
    if (result == 0) {
      // Folds the fields in declaration order with multiplier 37, a null field counting as 0: with
      // only create_time = 2 set the result is 2 * 37 = 74, and int overflow simply wraps.
      result = configid != null ? configid.hashCode() : 0;
      result = result * 37 + (config_type != null ? config_type.hashCode() : 0);
      result = result * 37 + (region != null ? region.hashCode() : 0);
      result = result * 37 + (config_status != null ? config_status.hashCode() : 0);
      result = result * 37 + (config_data != null ? config_data.hashCode() : 0);
      result = result * 37 + (data_hash != null ? data_hash.hashCode() : 0);
      result = result * 37 + (create_time != null ? create_time.hashCode() : 0);
      result = result * 37 + (update_time != null ? update_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<AccountAdminConfig> {

    public Long configid;
    public String config_type;
    public String region;
    public Integer config_status;
    public String config_data;
    public String data_hash;
    public Integer create_time;
    public Integer update_time;

    public Builder() {
    }

    /**
     * Copies the message's values for a copy-and-modify edit; a null message leaves every field
     * null, as the no-argument constructor does.
     */
    public Builder(AccountAdminConfig message) {
      super(message);
      if (message == null) return;
      this.configid = message.configid;
      this.config_type = message.config_type;
      this.region = message.region;
      this.config_status = message.config_status;
      this.config_data = message.config_data;
      this.data_hash = message.data_hash;
      this.create_time = message.create_time;
      this.update_time = message.update_time;
    }

    @Override
    public AccountAdminConfig build() {
      return new AccountAdminConfig(this);
    }

    /**
     * Each setter overwrites the stored value, accepts null and returns this, so calls chain, as
     * in new Builder().configid(7L).build().
     */
    public Builder config_data(String config_data) {
      this.config_data = config_data;
      return this;
    }

    public Builder config_status(Integer config_status) {
      this.config_status = config_status;
      return this;
    }

    public Builder config_type(String config_type) {
      this.config_type = config_type;
      return this;
    }

    public Builder configid(Long configid) {
      this.configid = configid;
      return this;
    }

    public Builder create_time(Integer create_time) {
      this.create_time = create_time;
      return this;
    }

    public Builder data_hash(String data_hash) {
      this.data_hash = data_hash;
      return this;
    }

    public Builder region(String region) {
      this.region = region;
      return this;
    }

    public Builder update_time(Integer update_time) {
      this.update_time = update_time;
      return this;
    }
  }
}
