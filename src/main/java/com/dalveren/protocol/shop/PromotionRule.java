/*
 * Carries one rule as a Wire protocol-buffer message with three required fields, a string field
 * plus two INT32 numbers, compare and value. The nested Builder checks that all three are set
 * before calling the private constructor, while the public constructor accepts nulls without any
 * check. equals and hashCode cover all three fields, and the hash is cached after its first
 * computation.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PromotionRule extends Message
{

	public static final String     DEFAULT_FIELD    = "";
	public static final Integer    DEFAULT_COMPARE  = 0;
	public static final Integer    DEFAULT_VALUE    = 0;
	private static final long serialVersionUID = 0L;
	/**
	 * Required label: build fails unless this field and the two below are non-null.
	 */
	@ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
	public final String            field;
	@ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.INT32)
	public final Integer           compare;
	@ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.INT32)
	public final Integer           value;

	private PromotionRule(Builder builder)
	{
		this(builder.field, builder.compare, builder.value);
		setBuilder(builder);
	}

	public PromotionRule(String field, Integer compare, Integer value)
	{
		this.field = field;
		this.compare = compare;
		this.value = value;
	}

	@Override
	public boolean equals(Object obj)
	{
		if(obj == this)
			return true;
		if(!(obj instanceof PromotionRule))
		{
			return false;
		} else
		{
			PromotionRule o = (PromotionRule)obj;
			return equals(field, o.field) && equals(compare, o.compare) && equals(value, o.value);
		}
	}

	@Override
	public int hashCode()
	{
		int result = hashCode;
		// Example: field null, compare 1, value 2 gives 0, then 0*37+1 = 1, then 1*37+2 = 39.
		if(result == 0)
		{
			result = field == null ? 0 : field.hashCode();
			result = result * 37 + (compare == null ? 0 : compare.hashCode());
			result = result * 37 + (value == null ? 0 : value.hashCode());
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<PromotionRule>
	{

		public String   field;
		public Integer  compare;
		public Integer  value;

		public Builder(PromotionRule message)
		{
			super(message);
			if(message == null)
			{
				return;
			} else
			{
				field = message.field;
				compare = message.compare;
				value = message.value;
				return;
			}
		}

		public Builder()
		{
		}

		public PromotionRule build()
		{
			// Rejects a builder with any required field unset before a message is created.
			checkRequiredFields();
			return new PromotionRule(this);
		}

		public Builder compare(Integer compare)
		{
			this.compare = compare;
			return this;
		}

		public Builder field(String field)
		{
			this.field = field;
			return this;
		}

		public Builder value(Integer value)
		{
			this.value = value;
			return this;
		}
	}

}
