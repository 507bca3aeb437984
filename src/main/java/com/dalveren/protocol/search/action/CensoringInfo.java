/*
 * Describes one censoring decision as an immutable Wire protocol message: an enum type, the
 * censored keyword, a country, scene and platform codes, the client's country and IP, and a
 * repeated list of integer request tags. Values are gathered in the nested Builder, and build()
 * routes them through the private constructor into the public one. That constructor stores every
 * value as given except the tag list, which it keeps as an immutable copy. Equality and the cached
 * hash both cover all eight fields in declaration order.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class CensoringInfo extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are published for readers only; neither constructor substitutes them, so an
   * unset field stays null.
   */
  public static final CensoringType DEFAULT_CENSORING_TYPE = CensoringType.CENSORING_FULL_KEYWORD;
  public static final String DEFAULT_CENSORED_KEYWORD = "";
  public static final String DEFAULT_COUNTRY = "";
  public static final Integer DEFAULT_SCENE = 0;
  public static final Integer DEFAULT_PLATFORM = 0;
  public static final String DEFAULT_CLIENTCOUNTRY = "";
  public static final String DEFAULT_CLIENTIP = "";
  public static final List<Integer> DEFAULT_REQUESTTAG = Collections.emptyList();

  @ProtoField(tag = 1, type = ENUM)
  public final CensoringType censoring_type;

  @ProtoField(tag = 2, type = STRING)
  public final String censored_keyword;

  @ProtoField(tag = 3, type = STRING)
  public final String country;

  @ProtoField(tag = 4, type = INT32)
  public final Integer scene;

  @ProtoField(tag = 5, type = INT32)
  public final Integer platform;

  @ProtoField(tag = 6, type = STRING)
  public final String clientCountry;

  @ProtoField(tag = 7, type = STRING)
  public final String clientIP;

  @ProtoField(tag = 8, type = INT32, label = REPEATED)
  public final List<Integer> requestTag;

  private CensoringInfo(Builder builder) {
    // The argument order must match the public constructor's parameters exactly; several
    // neighbouring parameters share the type String or Integer, so a swap would still compile.
    this(builder.censoring_type, builder.censored_keyword, builder.country, builder.scene, builder.platform, builder.clientCountry, builder.clientIP, builder.requestTag);
    setBuilder(builder);
  }

  public CensoringInfo(CensoringType censoring_type, String censored_keyword, String country, Integer scene, Integer platform, String clientCountry, String clientIP, List<Integer> requestTag) {
    this.censoring_type = censoring_type;
    this.censored_keyword = censored_keyword;
    this.country = country;
    this.scene = scene;
    this.platform = platform;
    this.clientCountry = clientCountry;
    this.clientIP = clientIP;
    // Only the list is copied; the other fields are strings, boxed integers or an enum constant,
    // which cannot be changed after construction.
    this.requestTag = immutableCopyOf(requestTag);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof CensoringInfo)) return false;
    CensoringInfo o = (CensoringInfo) obj;
    // Compares the fields one by one in declaration order and stops at the first mismatch.
    return equals(censoring_type, o.censoring_type)
        && equals(censored_keyword, o.censored_keyword)
        && equals(country, o.country)
        && equals(scene, o.scene)
        && equals(platform, o.platform)
        && equals(clientCountry, o.clientCountry)
        && equals(clientIP, o.clientIP)
        && equals(requestTag, o.requestTag);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks a hash that is not yet computed; each field is folded in with a multiplier of 37,
    // a null scalar counting 0 and a null tag list counting 1, which matches an empty list's hash.
    if (result == 0) {
      result = censoring_type != null ? censoring_type.hashCode() : 0;
      result = result * 37 + (censored_keyword != null ? censored_keyword.hashCode() : 0);
      result = result * 37 + (country != null ? country.hashCode() : 0);
      result = result * 37 + (scene != null ? scene.hashCode() : 0);
      result = result * 37 + (platform != null ? platform.hashCode() : 0);
      result = result * 37 + (clientCountry != null ? clientCountry.hashCode() : 0);
      result = result * 37 + (clientIP != null ? clientIP.hashCode() : 0);
      // With every scalar null and an empty tag list, the running result stays 0 until this step,
      // which gives 0 * 37 + 1 = 1.
      result = result * 37 + (requestTag != null ? requestTag.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<CensoringInfo> {

    public CensoringType censoring_type;
    public String censored_keyword;
    public String country;
    public Integer scene;
    public Integer platform;
    public String clientCountry;
    public String clientIP;
    public List<Integer> requestTag;

    public Builder() {
    }

    /**
     * Passing null yields an empty builder; otherwise requestTag gets its own copy, so edits made
     * through the builder cannot touch the source message's list.
     */
    public Builder(CensoringInfo message) {
      super(message);
      if (message == null) return;
      this.censoring_type = message.censoring_type;
      this.censored_keyword = message.censored_keyword;
      this.country = message.country;
      this.scene = message.scene;
      this.platform = message.platform;
      this.clientCountry = message.clientCountry;
      this.clientIP = message.clientIP;
      this.requestTag = copyOf(message.requestTag);
    }

    public Builder censoring_type(CensoringType censoring_type) {
      this.censoring_type = censoring_type;
      return this;
    }

    public Builder censored_keyword(String censored_keyword) {
      this.censored_keyword = censored_keyword;
      return this;
    }

    public Builder country(String country) {
      this.country = country;
      return this;
    }

    public Builder scene(Integer scene) {
      this.scene = scene;
      return this;
    }

    public Builder platform(Integer platform) {
      this.platform = platform;
      return this;
    }

    public Builder clientCountry(String clientCountry) {
      this.clientCountry = clientCountry;
      return this;
    }

    public Builder clientIP(String clientIP) {
      this.clientIP = clientIP;
      return this;
    }

    /**
     * Checks the tag list for null elements before keeping it, while the scalar setters store
     * their argument unchecked.
     */
    public Builder requestTag(List<Integer> requestTag) {
      this.requestTag = checkForNulls(requestTag);
      return this;
    }

    @Override
    public CensoringInfo build() {
      return new CensoringInfo(this);
    }
  }
}
