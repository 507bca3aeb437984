/*
 * Immutable Wire protocol-buffer message for a voucher label, holding a repeated MultiLangTxt
 * list, an int32 color and a string image hash under tags 1 to 3. Callers set fields on a Builder
 * and call build(), which passes them to the public constructor and then records the builder
 * through setBuilder. Builder(message) copies an existing message back into an editable builder.
 * Equality compares all three fields, and hashCode caches its result.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class VoucherCustomisedLabel extends Message
{
	private static final long serialVersionUID = 0L;

	/**
	 * The constructor never substitutes these defaults, so an unset color or image_hash stays null
	 * in the message.
	 */
	public static final List<MultiLangTxt> DEFAULT_LABEL = Collections.emptyList();
	public static final Integer DEFAULT_COLOR = 0;
	public static final String DEFAULT_IMAGE_HASH = "";

	@ProtoField(tag = 1, label = Label.REPEATED, messageType = MultiLangTxt.class)
	public final List<MultiLangTxt> label;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer color;

	@ProtoField(tag = 3, type = Datatype.STRING)
	public final String image_hash;

	private VoucherCustomisedLabel(Builder builder)
	{
		this(builder.label, builder.color, builder.image_hash);
		setBuilder(builder);
	}

	public VoucherCustomisedLabel(List<MultiLangTxt> label, Integer color, String image_hash)
	{
		this.label = immutableCopyOf(label);
		this.color = color;
		this.image_hash = image_hash;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		if (!(obj instanceof VoucherCustomisedLabel))
			return false;
		VoucherCustomisedLabel o = (VoucherCustomisedLabel)obj;
		return equals(label, o.label)
			&& equals(color, o.color)
			&& equals(image_hash, o.image_hash);
	}

	@Override
	public int hashCode()
	{
		// A stored 0 means "not computed yet", so a hash that truly works out to 0 is recomputed
		// on every call.
		int result = hashCode;
		if (result == 0) {
			// A null label seeds 1, not 0; for example, a null label, color 2 and a null
			// image_hash give (1*37+2)*37+0 = 1443.
			result = label != null ? label.hashCode() : 1;
			result = result * 37 + (color != null ? color.hashCode() : 0);
			result = result * 37 + (image_hash != null ? image_hash.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<VoucherCustomisedLabel>
	{
		public List<MultiLangTxt> label;

		public Integer color;

		public String image_hash;

		public Builder()
		{
			super();
		}

		public Builder(VoucherCustomisedLabel message)
		{
			super(message);
			// A null message leaves every builder field null, the same as the no-argument
			// constructor.
			if (message == null) return;
			this.label = copyOf(message.label);
			this.color = message.color;
			this.image_hash = message.image_hash;
		}

		@Override
		public VoucherCustomisedLabel build()
		{
			return new VoucherCustomisedLabel(this);
		}

		public Builder label(List<MultiLangTxt> label)
		{
			this.label = checkForNulls(label);
			return this;
		}

		public Builder color(Integer color)
		{
			this.color = color;
			return this;
		}

		public Builder image_hash(String image_hash)
		{
			this.image_hash = image_hash;
			return this;
		}
	}
}
