/*
 * Holds fifteen scalar fields of one immutable request message on top of the Wire Message base
 * class: fourteen strings and one 32-bit integer at tags 1 to 15. A caller sets values on the
 * nested Builder, then build() passes them in tag order to the public constructor and lets the
 * base class take over the builder. Equality checks every field, and the hash folds the same
 * fifteen fields once and caches the result in state inherited from Message.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class RequestCheckCaptchaV2 extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are declared per field, but the constructors keep null when a value is not set
   * rather than copying these in.
   */
  public static final String DEFAULT_REQUESTID = "";
  public static final String DEFAULT_KEY = "";
  public static final String DEFAULT_CAPTCHA = "";
  public static final String DEFAULT_EMAIL = "";
  public static final String DEFAULT_PHONE = "";
  public static final String DEFAULT_COUNTRY = "";
  public static final String DEFAULT_PROVIDER = "";
  public static final String DEFAULT_TYPE = "";
  public static final String DEFAULT_DEVICE_FINGERPRINT = "";
  public static final String DEFAULT_CLIENT_IP = "";
  public static final String DEFAULT_SCENARIO = "";
  /**
   * The platform default is a boxed Integer to match the nullable Integer field, not a primitive
   * int.
   */
  public static final Integer DEFAULT_PLATFORM = 0;
  public static final String DEFAULT_CAPTCHA_SIGNATURE = "";
  public static final String DEFAULT_USERNAME = "";
  public static final String DEFAULT_M_TOKEN = "";

  @ProtoField(tag = 1, type = STRING)
  public final String requestid;

  @ProtoField(tag = 2, type = STRING)
  public final String key;

  @ProtoField(tag = 3, type = STRING)
  public final String captcha;

  @ProtoField(tag = 4, type = STRING)
  public final String email;

  @ProtoField(tag = 5, type = STRING)
  public final String phone;

  @ProtoField(tag = 6, type = STRING)
  public final String country;

  @ProtoField(tag = 7, type = STRING)
  public final String provider;

  @ProtoField(tag = 8, type = STRING)
  public final String type;

  @ProtoField(tag = 9, type = STRING)
  public final String device_fingerprint;

  @ProtoField(tag = 10, type = STRING)
  public final String client_ip;

  @ProtoField(tag = 11, type = STRING)
  public final String scenario;

  /**
   * Platform is the only non-string field. It is encoded as INT32, so values beyond the 32-bit
   * range cannot be represented, and a null here is kept as null.
   */
  @ProtoField(tag = 12, type = INT32)
  public final Integer platform;

  @ProtoField(tag = 13, type = STRING)
  public final String captcha_signature;

  @ProtoField(tag = 14, type = STRING)
  public final String username;

  @ProtoField(tag = 15, type = STRING)
  public final String m_token;

  /**
   * The parameter order matches tag order 1 to 15. Because thirteen neighbours share the String
   * type, swapping two arguments compiles without complaint, so the Builder is the less
   * error-prone entry point.
   */
  public RequestCheckCaptchaV2(String requestid, String key, String captcha, String email, String phone, String country, String provider, String type, String device_fingerprint, String client_ip, String scenario, Integer platform, String captcha_signature, String username, String m_token) {
    this.requestid = requestid;
    this.key = key;
    this.captcha = captcha;
    this.email = email;
    this.phone = phone;
    this.country = country;
    this.provider = provider;
    this.type = type;
    this.device_fingerprint = device_fingerprint;
    this.client_ip = client_ip;
    this.scenario = scenario;
    this.platform = platform;
    this.captcha_signature = captcha_signature;
    this.username = username;
    this.m_token = m_token;
  }

  /**
   * All fifteen builder fields go through the public constructor before the builder is handed to
   * the base class. This keeps a single place where fields are assigned.
   */
  private RequestCheckCaptchaV2(Builder builder) {
    this(builder.requestid, builder.key, builder.captcha, builder.email, builder.phone, builder.country, builder.provider, builder.type, builder.device_fingerprint, builder.client_ip, builder.scenario, builder.platform, builder.captcha_signature, builder.username, builder.m_token);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof RequestCheckCaptchaV2)) return false;
    RequestCheckCaptchaV2 o = (RequestCheckCaptchaV2) obj;
    // Each comparison uses the inherited two-argument helper and stops at the first differing
    // field. Two messages whose fields are all null compare equal.
    return equals(requestid, o.requestid)
        && equals(key, o.key)
        && equals(captcha, o.captcha)
        && equals(email, o.email)
        && equals(phone, o.phone)
        && equals(country, o.country)
        && equals(provider, o.provider)
        && equals(type, o.type)
        && equals(device_fingerprint, o.device_fingerprint)
        && equals(client_ip, o.client_ip)
        && equals(scenario, o.scenario)
        && equals(platform, o.platform)
        && equals(captcha_signature, o.captcha_signature)
        && equals(username, o.username)
        && equals(m_token, o.m_token);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 is read as not computed, so any message whose fields fold to 0
    // recomputes its hash on each call with the same result.
    int result = hashCode;
    if (result == 0) {
      // Each step multiplies the running value by 37 and adds the next field's hash, with null
      // counting as 0. For example, if requestid and every later field up to platform were null,
      // and platform were 3, the running value would be 0 until platform, which gives 0 * 37 + 3 =
      // 3. The three remaining null fields then give 3 * 37^3 = 151959.
      result = requestid != null ? requestid.hashCode() : 0;
      result = result * 37 + (key != null ? key.hashCode() : 0);
      result = result * 37 + (captcha != null ? captcha.hashCode() : 0);
      result = result * 37 + (email != null ? email.hashCode() : 0);
      result = result * 37 + (phone != null ? phone.hashCode() : 0);
      result = result * 37 + (country != null ? country.hashCode() : 0);
      result = result * 37 + (provider != null ? provider.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (device_fingerprint != null ? device_fingerprint.hashCode() : 0);
      result = result * 37 + (client_ip != null ? client_ip.hashCode() : 0);
      result = result * 37 + (scenario != null ? scenario.hashCode() : 0);
      result = result * 37 + (platform != null ? platform.hashCode() : 0);
      result = result * 37 + (captcha_signature != null ? captcha_signature.hashCode() : 0);
      result = result * 37 + (username != null ? username.hashCode() : 0);
      result = result * 37 + (m_token != null ? m_token.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RequestCheckCaptchaV2> {

    /**
     * These staging fields start null and are public, so they can be assigned directly as well as
     * through the setters.
     */
    public String requestid;

    public String key;

    public String captcha;

    public String email;

    public String phone;

    public String country;

    public String provider;

    public String type;

    public String device_fingerprint;

    public String client_ip;

    public String scenario;

    /**
     * This is a boxed Integer, so leaving platform unset yields null in the built message, not 0.
     */
    public Integer platform;

    public String captcha_signature;

    public String username;

    public String m_token;

    public Builder() {
      super();
    }

    /**
     * Copies all fifteen fields from an existing message so a caller can change a few and rebuild.
     * A null message leaves every field null after the base constructor runs.
     */
    public Builder(RequestCheckCaptchaV2 message) {
      super(message);
      if (message == null) return;
      this.requestid = message.requestid;
      this.key = message.key;
      this.captcha = message.captcha;
      this.email = message.email;
      this.phone = message.phone;
      this.country = message.country;
      this.provider = message.provider;
      this.type = message.type;
      this.device_fingerprint = message.device_fingerprint;
      this.client_ip = message.client_ip;
      this.scenario = message.scenario;
      this.platform = message.platform;
      this.captcha_signature = message.captcha_signature;
      this.username = message.username;
      this.m_token = message.m_token;
    }

    /**
     * Each setter assigns one field and returns the same builder, so calls chain, and repeated
     * calls keep only the last value.
     */
    public Builder requestid(String requestid) {
      this.requestid = requestid;
      return this;
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    public Builder captcha(String captcha) {
      this.captcha = captcha;
      return this;
    }

    public Builder email(String email) {
      this.email = email;
      return this;
    }

    public Builder phone(String phone) {
      this.phone = phone;
      return this;
    }

    public Builder country(String country) {
      this.country = country;
      return this;
    }

    public Builder provider(String provider) {
      this.provider = provider;
      return this;
    }

    public Builder type(String type) {
      this.type = type;
      return this;
    }

    public Builder device_fingerprint(String device_fingerprint) {
      this.device_fingerprint = device_fingerprint;
      return this;
    }

    public Builder client_ip(String client_ip) {
      this.client_ip = client_ip;
      return this;
    }

    public Builder scenario(String scenario) {
      this.scenario = scenario;
      return this;
    }

    public Builder platform(Integer platform) {
      this.platform = platform;
      return this;
    }

    public Builder captcha_signature(String captcha_signature) {
      this.captcha_signature = captcha_signature;
      return this;
    }

    public Builder username(String username) {
      this.username = username;
      return this;
    }

    public Builder m_token(String m_token) {
      this.m_token = m_token;
      return this;
    }

    @Override
    public RequestCheckCaptchaV2 build() {
      return new RequestCheckCaptchaV2(this);
    }
  }
}
