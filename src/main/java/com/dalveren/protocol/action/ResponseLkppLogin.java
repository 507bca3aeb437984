/*
 * Immutable Wire protobuf message carrying the result of a login request under tags 1 to 9: a
 * request id, an error code and texts, a token, a nested Account, a timestamp, a new-creation flag
 * and an email. Callers fill the nested Builder with chained setters and call build. build goes
 * through the private constructor into the public one, so both paths assign the same nine final
 * fields. equals and hashCode cover all nine fields, and the hash is cached in the inherited
 * hashCode field.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ResponseLkppLogin extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Default values for each field; the constructors never substitute them, so an unset field
     * stays null on the message.
     */
    public static final String DEFAULT_REQUESTID = "";
    public static final Integer DEFAULT_ERRCODE = 0;
    public static final String DEFAULT_DEBUG_MSG = "";
    public static final String DEFAULT_ERR_MESSAGE = "";
    public static final String DEFAULT_TOKEN = "";
    public static final Integer DEFAULT_TIMESTAMP = 0;
    public static final Boolean DEFAULT_IS_NEW_CREATE = false;
    public static final String DEFAULT_EMAIL = "";

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer errcode;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String debug_msg;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String err_message;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String token;

    /**
     * No type attribute is given, so this field is encoded as a nested Account message.
     */
    @ProtoField(tag = 6)
    public final Account acc;

    @ProtoField(tag = 7, type = Datatype.INT32)
    public final Integer timestamp;

    @ProtoField(tag = 8, type = Datatype.BOOL)
    public final Boolean is_new_create;

    @ProtoField(tag = 9, type = Datatype.STRING)
    public final String email;

    /**
     * Stores every argument as it is, including nulls; no required-field check runs here or in
     * build.
     */
    public ResponseLkppLogin(String requestid, Integer errcode, String debug_msg, String err_message,
                             String token, Account acc, Integer timestamp, Boolean is_new_create, String email) {
        this.requestid = requestid;
        this.errcode = errcode;
        this.debug_msg = debug_msg;
        this.err_message = err_message;
        this.token = token;
        this.acc = acc;
        this.timestamp = timestamp;
        this.is_new_create = is_new_create;
        this.email = email;
    }

    private ResponseLkppLogin(Builder builder) {
        this(builder.requestid, builder.errcode, builder.debug_msg, builder.err_message, builder.token,
                builder.acc, builder.timestamp, builder.is_new_create, builder.email);
        // Runs after this(...) because Java requires the delegating call to come first; it passes
        // the builder to the Message base.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ResponseLkppLogin)) {
            return false;
        }
        ResponseLkppLogin other = (ResponseLkppLogin) obj;
        // Uses the Message base's null-aware equals helper, so two null fields count as equal; the
        // comparison stops at the first field that differs.
        return equals(requestid, other.requestid)
                && equals(errcode, other.errcode)
                && equals(debug_msg, other.debug_msg)
                && equals(err_message, other.err_message)
                && equals(token, other.token)
                && equals(acc, other.acc)
                && equals(timestamp, other.timestamp)
                && equals(is_new_create, other.is_new_create)
                && equals(email, other.email);
    }

    @Override
    public int hashCode() {
        // Zero means the hash is not yet computed. A message whose fields are all null hashes to
        // 0, so its hash is recomputed on every call rather than cached.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            // Each step multiplies the running total by 37 and adds the next field's hash, or 0
            // for null. For example, with only errcode set to 1 the total is 1 after two steps,
            // and seven more multiplications by 37 overflow int and wrap.
            hashCode = (requestid != null ? requestid.hashCode() : 0);
            hashCode = hashCode * 37 + (errcode != null ? errcode.hashCode() : 0);
            hashCode = hashCode * 37 + (debug_msg != null ? debug_msg.hashCode() : 0);
            hashCode = hashCode * 37 + (err_message != null ? err_message.hashCode() : 0);
            hashCode = hashCode * 37 + (token != null ? token.hashCode() : 0);
            hashCode = hashCode * 37 + (acc != null ? acc.hashCode() : 0);
            hashCode = hashCode * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            hashCode = hashCode * 37 + (is_new_create != null ? is_new_create.hashCode() : 0);
            hashCode = hashCode * 37 + (email != null ? email.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    /**
     * Mutable holder with public fields. They can be set directly or through the chained setters,
     * each of which overwrites one field and returns this.
     */
    public static final class Builder extends Message.Builder<ResponseLkppLogin> {

        public String requestid;
        public Integer errcode;
        public String debug_msg;
        public String err_message;
        public String token;
        public Account acc;
        public Integer timestamp;
        public Boolean is_new_create;
        public String email;

        public Builder() {
        }

        /**
         * Starts from an existing message: for null it leaves every field null, otherwise it
         * assigns each field reference from the message.
         */
        public Builder(ResponseLkppLogin message) {
            super(message);
            if (message == null) {
                return;
            }
            this.requestid = message.requestid;
            this.errcode = message.errcode;
            this.debug_msg = message.debug_msg;
            this.err_message = message.err_message;
            this.token = message.token;
            this.acc = message.acc;
            this.timestamp = message.timestamp;
            this.is_new_create = message.is_new_create;
            this.email = message.email;
        }

        public Builder requestid(String addrequestid) {
            this.requestid = addrequestid;
            return this;
        }

        public Builder errcode(Integer adderrcode) {
            this.errcode = adderrcode;
            return this;
        }

        public Builder debug_msg(String adddebug_msg) {
            this.debug_msg = adddebug_msg;
            return this;
        }

        public Builder err_message(String adderr_message) {
            this.err_message = adderr_message;
            return this;
        }

        public Builder token(String addtoken) {
            this.token = addtoken;
            return this;
        }

        public Builder acc(Account addacc) {
            this.acc = addacc;
            return this;
        }

        public Builder timestamp(Integer addtimestamp) {
            this.timestamp = addtimestamp;
            return this;
        }

        public Builder is_new_create(Boolean addis_new_create) {
            this.is_new_create = addis_new_create;
            return this;
        }

        public Builder email(String addemail) {
            this.email = addemail;
            return this;
        }

        /**
         * Builds without checking for unset fields, since none is declared required.
         */
        @Override
        public ResponseLkppLogin build() {
            return new ResponseLkppLogin(this);
        }
    }
}
