/*
 * Carries an account profile as an immutable protobuf message of eleven optional fields, each
 * mapped by @ProtoField to a tag and wire type for the Wire runtime. Values enter through the
 * Builder's chained setters or its copy constructor and leave through build(), which forwards them
 * all to the public constructor. equals and hashCode look only at these eleven fields; the hash is
 * computed once and kept in the inherited hashCode field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GoogleAccountInfo extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied by this class: an unset field is stored as null, and readers
   * must substitute these values themselves.
   */
  public static final Long DEFAULT_ID = 0L;
  public static final String DEFAULT_GOOGLEID = "";
  public static final String DEFAULT_EMAIL = "";
  public static final Boolean DEFAULT_EMAIL_VERIFIED = false;
  public static final String DEFAULT_NAME = "";
  public static final String DEFAULT_PICTURE = "";
  public static final String DEFAULT_GIVEN_NAME = "";
  public static final String DEFAULT_FAMILY_NAME = "";
  public static final String DEFAULT_LOCALE = "";
  public static final Long DEFAULT_CREATE_TIME = 0L;
  public static final Long DEFAULT_UPDATE_TIME = 0L;

  
  /**
   * INT64 maps to a signed Long, so id and the two timestamps keep the full 64-bit range, and
   * negatives encode as ten-byte varints.
   */
  @ProtoField(tag = 1, type = Datatype.INT64)
  public final Long id;
  
  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String googleid;
  
  @ProtoField(tag = 3, type = Datatype.STRING)
  public final String email;
  
  /**
   * The boxed Boolean has three states: true, false, or null when never set, and equals treats
   * null and false as different.
   */
  @ProtoField(tag = 4, type = Datatype.BOOL)
  public final Boolean email_verified;
  
  @ProtoField(tag = 5, type = Datatype.STRING)
  public final String name;
  
  @ProtoField(tag = 6, type = Datatype.STRING)
  public final String picture;
  
  @ProtoField(tag = 7, type = Datatype.STRING)
  public final String given_name;
  
  @ProtoField(tag = 8, type = Datatype.STRING)
  public final String family_name;
  
  @ProtoField(tag = 9, type = Datatype.STRING)
  public final String locale;
  
  /**
   * This class fixes no unit for create_time or update_time and stores whatever number the caller
   * supplies.
   */
  @ProtoField(tag = 10, type = Datatype.INT64)
  public final Long create_time;
  
  @ProtoField(tag = 11, type = Datatype.INT64)
  public final Long update_time;

  /**
   * Assigns the arguments unchanged with no checks, so every field may be null.
   */
  public GoogleAccountInfo(Long id, String googleid, String email, Boolean email_verified, String name, String picture, String given_name, String family_name, String locale, Long create_time, Long update_time) {
    this.id = id;
    this.googleid = googleid;
    this.email = email;
    this.email_verified = email_verified;
    this.name = name;
    this.picture = picture;
    this.given_name = given_name;
    this.family_name = family_name;
    this.locale = locale;
    this.create_time = create_time;
    this.update_time = update_time;
  }

  /**
   * Reached only from Builder.build(); setBuilder passes the builder to the Message base class
   * once every field is set.
   */
  private GoogleAccountInfo(Builder builder) {
    this(builder.id, builder.googleid, builder.email, builder.email_verified, builder.name, builder.picture, builder.given_name, builder.family_name, builder.locale, builder.create_time, builder.update_time);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof GoogleAccountInfo)) return false;
    GoogleAccountInfo o = (GoogleAccountInfo) obj;
    // Compares all eleven fields with the null-tolerant helper, so an empty-string email and a
    // null email count as different messages.
    return equals(id, o.id)
        && equals(googleid, o.googleid)
        && equals(email, o.email)
        && equals(email_verified, o.email_verified)
        && equals(name, o.name)
        && equals(picture, o.picture)
        && equals(given_name, o.given_name)
        && equals(family_name, o.family_name)
        && equals(locale, o.locale)
        && equals(create_time, o.create_time)
        && equals(update_time, o.update_time);
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed, so a message whose hash comes out as 0, such as one with all
    // fields null, repeats the work on every call.
    int result = hashCode;
    if (result == 0) {
      // With only id 5 and email_verified true set: 5, then 185 after googleid, 6845 after email,
      // 6845*37+1231 = 254496 after email_verified, then times 37 for each of the seven later
      // fields, wrapping on overflow.
      result = id != null ? id.hashCode() : 0;
      result = result * 37 + (googleid != null ? googleid.hashCode() : 0);
      result = result * 37 + (email != null ? email.hashCode() : 0);
      // Boolean.hashCode gives 1231 for true and 1237 for false, and null adds 0, so the three
      // states hash apart.
      result = result * 37 + (email_verified != null ? email_verified.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (picture != null ? picture.hashCode() : 0);
      result = result * 37 + (given_name != null ? given_name.hashCode() : 0);
      result = result * 37 + (family_name != null ? family_name.hashCode() : 0);
      result = result * 37 + (locale != null ? locale.hashCode() : 0);
      result = result * 37 + (create_time != null ? create_time.hashCode() : 0);
      result = result * 37 + (update_time != null ? update_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * A mutable holder whose public fields may be written directly or through the chained setters;
   * build() accepts any mix of set and null fields.
   */
  public static final class Builder extends Message.Builder<GoogleAccountInfo> {

    public Long id;
    public String googleid;
    public String email;
    public Boolean email_verified;
    public String name;
    public String picture;
    public String given_name;
    public String family_name;
    public String locale;
    public Long create_time;
    public Long update_time;

    public Builder() {
    }

    /**
     * Copies all eleven fields so a message can be edited and rebuilt; a null message leaves an
     * empty builder after super(message) has run.
     */
    public Builder(GoogleAccountInfo message) {
      super(message);
      if (message == null) return;
      this.id = message.id;
      this.googleid = message.googleid;
      this.email = message.email;
      this.email_verified = message.email_verified;
      this.name = message.name;
      this.picture = message.picture;
      this.given_name = message.given_name;
      this.family_name = message.family_name;
      this.locale = message.locale;
      this.create_time = message.create_time;
      this.update_time = message.update_time;
    }

    public GoogleAccountInfo.Builder id(Long id) {
      this.id = id;
      return this;
    }
    
    public GoogleAccountInfo.Builder googleid(String googleid) {
      this.googleid = googleid;
      return this;
    }
    
    public GoogleAccountInfo.Builder email(String email) {
      this.email = email;
      return this;
    }
    
    public GoogleAccountInfo.Builder email_verified(Boolean email_verified) {
      this.email_verified = email_verified;
      return this;
    }
    
    public GoogleAccountInfo.Builder name(String name) {
      this.name = name;
      return this;
    }
    
    public GoogleAccountInfo.Builder picture(String picture) {
      this.picture = picture;
      return this;
    }
    
    public GoogleAccountInfo.Builder given_name(String given_name) {
      this.given_name = given_name;
      return this;
    }
    
    public GoogleAccountInfo.Builder family_name(String family_name) {
      this.family_name = family_name;
      return this;
    }
    
    public GoogleAccountInfo.Builder locale(String locale) {
      this.locale = locale;
      return this;
    }
    
    public GoogleAccountInfo.Builder create_time(Long create_time) {
      this.create_time = create_time;
      return this;
    }
    
    public GoogleAccountInfo.Builder update_time(Long update_time) {
      this.update_time = update_time;
      return this;
    }
    

    /**
     * Performs no validation and creates a new message on every call, so later setter calls never
     * alter a message already built.
     */
    @Override
    public GoogleAccountInfo build() {
      return new GoogleAccountInfo(this);
    }
  }

}
