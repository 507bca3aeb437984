/*
 * A Wire protobuf message for a weight-list response: an optional request id, a required error
 * code, a repeated list of weight metadata, and a response header. It can be built directly
 * through the public constructor or through the Builder, whose build() checks required fields and
 * then calls the private constructor. Equality and hashing cover all four fields, and the hash is
 * cached after the first call.
 */
package com.dalveren.protocol.action;

import com.dalveren.protocol.search.action.ResponseHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ResponsePListGetWeight extends Message {

  public static final String DEFAULT_REQUESTID = "";
  public static final Integer DEFAULT_ERRCODE = 0;

  public static final List<PListWeightMeta> DEFAULT_META_LIST = Collections.emptyList();

  private static final long serialVersionUID = 0L;


  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String requestid;

  @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.INT32)
  public final Integer errcode;
  @ProtoField(label = Message.Label.REPEATED, tag = 3, messageType = PListWeightMeta.class)
  public final List<PListWeightMeta> meta_list;
  /**
   * No type is given, so the field's class decides its encoding, and tag 4 is not used by this
   * message.
   */
  @ProtoField(tag = 5)
  public final ResponseHeader header;

  private ResponsePListGetWeight(ResponsePListGetWeight.Builder builder) {
    this(builder.requestid, builder.errcode, builder.meta_list, builder.header);
    // Runs after the field copy, so the message also takes on builder-held state such as unknown
    // fields.
    setBuilder(builder);
  }

  public ResponsePListGetWeight(String requestid, Integer errcode, List<PListWeightMeta> meta_list, ResponseHeader header) {
    this.requestid = requestid;
    this.errcode = errcode;
    // Stores an immutable copy, so later edits to the caller's list cannot change this message.
    this.meta_list = immutableCopyOf(meta_list);
    this.header = header;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ResponsePListGetWeight)) return false;
    ResponsePListGetWeight o = (ResponsePListGetWeight) other;
    return equals(requestid, o.requestid)
            && equals(errcode, o.errcode)
            && equals(meta_list, o.meta_list)
            && equals(header, o.header);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means "not yet computed", so a hash that really works out to 0 is
    // recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = requestid != null ? requestid.hashCode() : 0;
      result = result * 37 + (errcode != null ? errcode.hashCode() : 0);
      // A null list adds 1 rather than 0.
      result = result * 37 + (meta_list != null ? meta_list.hashCode() : 1);
      result = result * 37 + (header != null ? header.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ResponsePListGetWeight> {

    public String requestid;
    public Integer errcode;
    public List<PListWeightMeta> meta_list;
    public ResponseHeader header;

    public Builder() {
    }

    public Builder(ResponsePListGetWeight message) {
      super(message);
      // A null message leaves every builder field null.
      if (message == null) return;
      this.requestid = message.requestid;
      this.errcode = message.errcode;
      // Copies the list so that edits made through the builder never reach the message's immutable
      // list.
      this.meta_list = copyOf(message.meta_list);
      this.header = message.header;
    }


    public ResponsePListGetWeight.Builder requestid(String requestid) {
      this.requestid = requestid;
      return this;
    }


    public ResponsePListGetWeight.Builder errcode(Integer errcode) {
      this.errcode = errcode;
      return this;
    }

    public ResponsePListGetWeight.Builder meta_list(List<PListWeightMeta> meta_list) {
      // Wire's check rejects lists that contain null elements.
      this.meta_list = checkForNulls(meta_list);
      return this;
    }

    public ResponsePListGetWeight.Builder header(ResponseHeader header) {
      this.header = header;
      return this;
    }

    public ResponsePListGetWeight build() {
      // Fails while errcode is null, because it is the only field labelled REQUIRED.
      checkRequiredFields();
      return new ResponsePListGetWeight(this);
    }


  }

}
