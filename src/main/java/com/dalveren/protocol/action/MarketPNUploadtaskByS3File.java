/*
 * Defines an immutable Wire protocol-buffer message that carries a request id, task id, file path,
 * task type and request header under tags 1 to 5. Callers fill the nested Builder through chained
 * setters and call build(), which passes the builder to the private constructor. Equality and
 * hashing cover all five fields.
 */
package com.dalveren.protocol.action;

import com.dalveren.protocol.search.action.RequestHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MarketPNUploadtaskByS3File extends Message {
  
  private static final long serialVersionUID = 0L;
  
  public static final String DEFAULT_REQUESTID = "";
  
  public static final Integer DEFAULT_TASK_ID = 0;
  
  public static final String DEFAULT_FILE_PATH = "";
  
  public static final Integer DEFAULT_TASK_TYPE = DEFAULT_TASK_ID;
  
  /**
   * Tags 1 to 5 fix each field's position on the wire, so changing a tag breaks decoding of data
   * already encoded.
   */
  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String requestid;
  
  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer task_id;
  
  @ProtoField(tag = 3, type = Datatype.STRING)
  public final String file_path;
  
  @ProtoField(tag = 4, type = Datatype.INT32)
  public final Integer task_type;
  
  @ProtoField(tag = 5)
  public final RequestHeader header;
  
  private MarketPNUploadtaskByS3File(Builder builder) {
    this(builder.requestid, builder.task_id, builder.file_path, builder.task_type, builder.header);
    // Runs after the field copy, so the Message base keeps any state the builder holds beyond
    // these five fields.
    setBuilder(builder);
  }
  
  /**
   * Stores values as given. The DEFAULT_ constants are not applied here, so unset fields stay
   * null.
   */
  public MarketPNUploadtaskByS3File(String requestid, Integer task_id, String file_path, Integer task_type, RequestHeader header) {
    this.requestid = requestid;
    this.task_id = task_id;
    this.file_path = file_path;
    this.task_type = task_type;
    this.header = header;
  }
  
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MarketPNUploadtaskByS3File)) return false;
    MarketPNUploadtaskByS3File other = (MarketPNUploadtaskByS3File) o;
    // Compares field pairs with the base class's two-argument equals, so a match needs all five to
    // agree.
    return equals(requestid, other.requestid)
      && equals(task_id, other.task_id)
      && equals(file_path, other.file_path)
      && equals(task_type, other.task_type)
      && equals(header, other.header);
  }
  
  public int hashCode() {
    // hashCode is the inherited cache, and 0 means not yet computed. A message whose real hash is
    // 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = requestid != null ? requestid.hashCode() : 0;
      // Null fields add 0. With only requestid "a" (hash 97) set, the result is 97*37^4 =
      // 181793617.
      result = result * 37 + (task_id != null ? task_id.hashCode() : 0);
      result = result * 37 + (file_path != null ? file_path.hashCode() : 0);
      result = result * 37 + (task_type != null ? task_type.hashCode() : 0);
      result = result * 37 + (header != null ? header.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }
  
  public static final class Builder extends Message.Builder<MarketPNUploadtaskByS3File> {
    
    public String requestid;
    
    public Integer task_id;
    
    public String file_path;
    
    public Integer task_type;
    
    public RequestHeader header;
    
    public Builder() {
      
    }
    
    public Builder(MarketPNUploadtaskByS3File message) {
      super(message);
      // A null message leaves every builder field null.
      if (message == null) return;
      this.requestid = message.requestid;
      this.task_id = message.task_id;
      this.file_path = message.file_path;
      this.task_type = message.task_type;
      this.header = message.header;
    }
    
    public Builder requestid(String requestid) {
      this.requestid = requestid;
      return this;
    }
    
    public Builder task_id(Integer task_id) {
      this.task_id = task_id;
      return this;
    }
    
    public Builder file_path(String file_path) {
      this.file_path = file_path;
      return this;
    }
    
    public Builder task_type(Integer task_type) {
      this.task_type = task_type;
      return this;
    }
    
    public Builder header(RequestHeader header) {
      this.header = header;
      return this;
    }
    
    /**
     * Runs no checks and fills no defaults, so any unset field is null in the built message.
     */
    public MarketPNUploadtaskByS3File build() {
      return new MarketPNUploadtaskByS3File(this);
    }
    
  }

}
