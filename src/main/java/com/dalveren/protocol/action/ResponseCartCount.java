/*
 * Immutable Wire protocol-buffer message for a cart count reply, holding a request id, a required
 * error code, a debug message, a total count and a count of unique cart items. Instances come from
 * the public constructor or from a Builder whose build checks required fields and then hands
 * itself to the private constructor. Equality compares all five fields, and hashCode caches its
 * result in the hashCode field from Message.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ResponseCartCount extends Message {

    public static final String DEFAULT_REQUESTID = "";
    public static final Integer DEFAULT_ERRCODE = 0;
    public static final String DEFAULT_DEBUG_MSG = "";

	@ProtoField(tag = 4, type = Datatype.INT32)
	public final Integer count;

	@ProtoField(tag = 5, type = Datatype.INT32)
	public final Integer unique_cart_item_count;

    /**
     * DEFAULT_COUNT reuses DEFAULT_ERRCODE, so both count defaults are 0, the same as the error
     * code default.
     */
    public static final Integer DEFAULT_COUNT = DEFAULT_ERRCODE;
    public static final Integer DEFAULT_UNIQUE_CART_ITEM_COUNT = DEFAULT_COUNT;

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String requestid;

    /**
     * The REQUIRED label makes checkRequiredFields in build reject a builder whose errcode is
     * null.
     */
    @ProtoField(tag = 2, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer errcode;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String debug_msg;



    /**
     * Fields are stored exactly as given, nulls included, with no required-field check on this
     * path.
     */
    public ResponseCartCount(String requestid, Integer errcode, String debug_msg,
			Integer count, Integer unique_cart_item_count) {
	this.requestid = requestid;
	this.errcode = errcode;
	this.debug_msg = debug_msg;
	this.count = count;
	this.unique_cart_item_count = unique_cart_item_count;
    }


    private ResponseCartCount(Builder builder) {
	this(builder.requestid, builder.errcode, builder.debug_msg,
		builder.count, builder.unique_cart_item_count);
	// The builder is passed to the base Message only after all five fields have been copied from
	// it.
	setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<ResponseCartCount> {

	public String requestid;
	public Integer errcode;
	public String debug_msg;
	public Integer count;
	public Integer unique_cart_item_count;



		public Builder() {
    	}

    	/**
    	 * A null message leaves every field null, which gives the same result as the empty
    	 * constructor.
    	 */
    	public Builder(ResponseCartCount message) {
	    super(message);
	    if (message == null)
			return;
	    this.requestid = message.requestid;
	    this.errcode = message.errcode;
	    this.debug_msg = message.debug_msg;
	    this.count = message.count;
	    this.unique_cart_item_count = message.unique_cart_item_count;
    	}

	

    	@Override
    	public ResponseCartCount build() {
	    // The required-field check runs before construction, so build never returns a message with
	    // a null errcode.
	    checkRequiredFields();
	    return new ResponseCartCount(this);
    	}


	/**
	 * Each setter returns this so calls can be chained, as in new
	 * Builder().errcode(0).count(3).build().
	 */
	public Builder count(Integer count) {
	    this.count = count;
	    return this;
	}

	public Builder debug_msg(String debug_msg) {
	    this.debug_msg = debug_msg;
	    return this;
	}

	public Builder errcode(Integer errcode) {
	    this.errcode = errcode;
	    return this;
	}

	public Builder requestid(String requestid) {
	    this.requestid = requestid;
	    return this;
	}

	public Builder unique_cart_item_count(Integer unique_cart_item_count) {
	    this.unique_cart_item_count = unique_cart_item_count;
	    return this;
	}

    }

    @Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		// The instanceof test also returns false when other is null.
		if (!(other instanceof ResponseCartCount))
			return false;
		ResponseCartCount o = (ResponseCartCount) other;
		return (equals(requestid, o.requestid)) && (equals(errcode, o.errcode))
				&& (equals(debug_msg, o.debug_msg))
				&& (equals(count, o.count))
				&& (equals(unique_cart_item_count, o.unique_cart_item_count));
    }

    @Override
    public int hashCode() {
		int result = hashCode;
		// Zero means not yet computed, so a message whose hash works out to 0 is recomputed on
		// each call. With only errcode 2 set, the result goes 0, then 2, 74, 2738 and 101306.
		if (result == 0) {
			result = requestid != null ? requestid.hashCode() : 0;
			result = result * 37 + (errcode != null ? errcode.hashCode() : 0);
			result = result * 37 + (debug_msg != null ? debug_msg.hashCode() : 0);
			result = result * 37 + (count != null ? count.hashCode() : 0);
			result = result * 37
					+ (unique_cart_item_count != null ? unique_cart_item_count
							.hashCode() : 0);

			hashCode = result;
		}
		return result;
    }

    private static final long serialVersionUID = 0L;
}
