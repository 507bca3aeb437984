/*
 * Holds one immutable protobuf message of seventeen optional fields, which the Wire runtime reads
 * and writes using the tag number on each field's annotation. Instances come either from the
 * public all-fields constructor or from Builder. Builder's public fields are filled by chained
 * setters or copied from an existing message, and build() then turns them into a message. Equality
 * compares every field, and a hash over the same fields is computed once and cached in the
 * inherited hashCode field. No field is labelled REQUIRED, so build() never rejects a builder, and
 * any field left unset stays null rather than taking its DEFAULT_ value.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ItemCmt extends Message {

	/**
	 * Fixed version id for Java serialization of these messages.
	 */
	private static final long serialVersionUID = 0L;

    /**
     * These are zero for numbers and empty for the string and byte fields. Nothing in this class
     * assigns them, so a reader who wants a value for an unset (null) field has to pick the
     * matching constant itself.
     */
    public static final Long DEFAULT_CMTID = 0L;
    public static final Long DEFAULT_USERID = 0L;
    public static final Long DEFAULT_ORDERID = 0L;
    public static final Long DEFAULT_SHOPID = 0L;
    public static final Long DEFAULT_ITEMID = 0L;
    public static final Long DEFAULT_MODELID = 0L;
    public static final Integer DEFAULT_RATING = 0;
    public static final String DEFAULT_COMMENT = "";
    public static final Integer DEFAULT_CTIME = 0;
    public static final Integer DEFAULT_STATUS = 0;
    public static final ByteString DEFAULT_MENTIONED = ByteString.EMPTY;
    public static final Integer DEFAULT_RATING_STAR = 0;
    public static final Integer DEFAULT_EDITABLE = 0;
    public static final ByteString DEFAULT_EXTINFO = ByteString.EMPTY;
    public static final Integer DEFAULT_MTIME = 0;
    public static final Integer DEFAULT_OPT = 0;
    public static final Integer DEFAULT_FILTER = 0;

    /**
     * The tag numbers and datatypes define the encoding. Changing a tag, or switching a field
     * between INT64 and INT32, makes data already encoded decode into the wrong field or type.
     * Tags 1 to 6 hold 64-bit values.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long cmtid;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long userid;

    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long orderid;

    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public final Long shopid;

    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long itemid;

    @ProtoField(tag = 6, type = Message.Datatype.INT64)
    public final Long modelid;

    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer rating;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String comment;

	@ProtoField(tag = 9, type = Message.Datatype.INT32)
    public final Integer ctime;

	@ProtoField(tag = 10, type = Message.Datatype.INT32)
    public final Integer status;

	/**
	 * mentioned and extinfo are carried as raw bytes, and this class neither parses nor checks
	 * them.
	 */
	@ProtoField(tag = 11, type = Message.Datatype.BYTES)
    public final ByteString mentioned;

	@ProtoField(tag = 12, type = Message.Datatype.INT32)
    public final Integer rating_star;

	@ProtoField(tag = 13, type = Message.Datatype.INT32)
    public final Integer editable;

	@ProtoField(tag = 14, type = Message.Datatype.BYTES)
    public final ByteString extinfo;

	@ProtoField(tag = 15, type = Message.Datatype.INT32)
    public final Integer mtime;

	@ProtoField(tag = 16, type = Message.Datatype.INT32)
    public final Integer opt;

	@ProtoField(tag = 17, type = Message.Datatype.INT32)
    public final Integer filter;


    /**
     * Compares the seventeen fields in declaration order and stops at the first difference. The
     * inherited two-argument equals treats two nulls as equal. So a message with a field unset
     * equals another with that field unset, but not one that has it set to its default of 0.
     */
    public boolean equals(Object object)
    {
        if(object == this)
        {
            return true;
        }
        // instanceof is also false for null, so equals(null) returns false here.
        if(!(object instanceof ItemCmt))
        {
            return false;
        }
        ItemCmt other;
        other = (ItemCmt)object;
        if(!equals(cmtid, other.cmtid))
        {
            return false;
        }
        if(!equals(userid, other.userid))
        {
            return false;
        }
        if(!equals(orderid, other.orderid))
        {
            return false;
        }
        if(!equals(shopid, other.shopid))
        {
            return false;
        }
        if(!equals(itemid, other.itemid))
        {
            return false;
        }
        if(!equals(modelid, other.modelid))
        {
            return false;
        }
        if(!equals(rating, other.rating))
        {
            return false;
        }
        if(!equals(comment, other.comment))
        {
            return false;
        }
        if(!equals(ctime, other.ctime))
        {
            return false;
        }
        if(!equals(status, other.status))
        {
            return false;
        }
        if(!equals(mentioned, other.mentioned))
        {
            return false;
        }
        if(!equals(rating_star, other.rating_star))
        {
            return false;
        }
        if(!equals(editable, other.editable))
        {
            return false;
        }
        if(!equals(extinfo, other.extinfo))
        {
            return false;
        }
        if(!equals(mtime, other.mtime))
        {
            return false;
        }
        if(!equals(opt, other.opt))
        {
            return false;
        }
        if(!equals(filter, other.filter))
        {
            return false;
        }
        return true;
    }

    /**
     * Folds each field's hash into a running total that is multiplied by 37 after every field,
     * with null fields adding 0. The locals i and j alternate only as scratch holders, and int
     * overflow wraps silently. Caching the result is sound because all fields are final.
     */
    public int hashCode()
    {
        // The inherited hashCode field holds the cached value, and 0 means not computed yet. A
        // message whose hash really is 0, such as one with every field null, is recomputed on
        // every call.
        int i = hashCode;
        if(i == 0)
        {
            int hashCode;
            if(cmtid != null)
            {
                hashCode = cmtid.hashCode();
            } else
            {
                hashCode = 0;
            }
            // Example: with cmtid = 2 and every other field null, Long.hashCode gives 2. Each of
            // the sixteen later steps then multiplies by 37 and adds 0, so the result is 2 times
            // 37 to the sixteenth power, wrapped to 32 bits.
            int j = hashCode * 37;
            int hashCode1;
            if(userid != null)
            {
                hashCode1 = userid.hashCode();
            } else
            {
                hashCode1 = 0;
            }
            i = (j + hashCode1) * 37;
            int hashCode2;
            if(orderid != null)
            {
                hashCode2 = orderid.hashCode();
            } else
            {
                hashCode2 = 0;
            }
            j = (i + hashCode2) * 37;
            int hashCode3;
            if(shopid != null)
            {
                hashCode3 = shopid.hashCode();
            } else
            {
                hashCode3 = 0;
            }
            i = (j + hashCode3) * 37;
            int hashCode4;
            if(itemid != null)
            {
                hashCode4 = itemid.hashCode();
            } else
            {
                hashCode4 = 0;
            }
            j = (i + hashCode4) * 37;
            int hashCode5;
            if(modelid != null)
            {
                hashCode5 = modelid.hashCode();
            } else
            {
                hashCode5 = 0;
            }
            i = (j + hashCode5) * 37;
            int hashCode6;
            if(rating != null)
            {
                hashCode6 = rating.hashCode();
            } else
            {
                hashCode6 = 0;
            }
            j = (i + hashCode6) * 37;
            int hashCode7;
            if(comment != null)
            {
                hashCode7 = comment.hashCode();
            } else
            {
                hashCode7 = 0;
            }
            i = (j + hashCode7) * 37;
            int hashCode8;
            if(ctime != null)
            {
                hashCode8 = ctime.hashCode();
            } else
            {
                hashCode8 = 0;
            }
            j = (i + hashCode8) * 37;
            int hashCode9;
            if(status != null)
            {
                hashCode9 = status.hashCode();
            } else
            {
                hashCode9 = 0;
            }
            i = (j + hashCode9) * 37;
            int hashCode10;
            if(mentioned != null)
            {
                hashCode10 = mentioned.hashCode();
            } else
            {
                hashCode10 = 0;
            }
            j = (i + hashCode10) * 37;
            int hashCode11;
            if(rating_star != null)
            {
                hashCode11 = rating_star.hashCode();
            } else
            {
                hashCode11 = 0;
            }
            i = (j + hashCode11) * 37;
            int hashCode12;
            if(editable != null)
            {
                hashCode12 = editable.hashCode();
            } else
            {
                hashCode12 = 0;
            }
            j = (i + hashCode12) * 37;
            int hashCode13;
            if(extinfo != null)
            {
                hashCode13 = extinfo.hashCode();
            } else
            {
                hashCode13 = 0;
            }
            i = (j + hashCode13) * 37;
            int hashCode14;
            if(mtime != null)
            {
                hashCode14 = mtime.hashCode();
            } else
            {
                hashCode14 = 0;
            }
            j = (i + hashCode14) * 37;
            int hashCode15;
            if(opt != null)
            {
                hashCode15 = opt.hashCode();
            } else
            {
                hashCode15 = 0;
            }
            i = (j + hashCode15) * 37;
            // filter reuses the hashCode15 local and is added with no further multiply by 37,
            // which closes the chain. A field added to the class has to be folded in here as well
            // as in equals.
            if(filter != null)
            {
                hashCode15 = filter.hashCode();
            } else
            {
                hashCode15 = 0;
            }
            i = i + hashCode15;
            // Stores the result so later calls return it at once.
            this.hashCode = i;
        }
        return i;
    }

    /**
     * Stores the arguments as given, with no null checks and no defaults applied. Arguments of the
     * same type, such as the six Longs or the many Integers, can be swapped without a compile
     * error, so the order in the builder constructor below must match this list exactly.
     */
    public ItemCmt(Long cmtid, Long userid, Long orderid, Long shopid, Long itemid, Long modelid, Integer rating, String comment, Integer ctime, Integer status, ByteString mentioned, Integer rating_star, Integer editable, ByteString extinfo, Integer mtime, Integer opt, Integer filter) {
	this.cmtid=cmtid;
	this.userid=userid;
	this.orderid=orderid;
	this.shopid=shopid;
	this.itemid=itemid;
	this.modelid=modelid;
	this.rating=rating;
	this.comment=comment;
	this.ctime=ctime;
	this.status=status;
	this.mentioned=mentioned;
	this.rating_star=rating_star;
	this.editable=editable;
	this.extinfo=extinfo;
	this.mtime=mtime;
	this.opt=opt;
	this.filter=filter;
	}
    /**
     * Used by build(). It copies the builder's current values through the public constructor, then
     * passes the builder to the Message base with setBuilder. Java requires the this(...) call to
     * come first, so setBuilder can only follow it. Later changes to the builder don't reach the
     * built message, because each value has already been assigned to a final field.
     */
    private ItemCmt(ItemCmt.Builder builder)
    {
	 this(builder.cmtid,builder.userid,builder.orderid,builder.shopid,builder.itemid,builder.modelid,builder.rating,builder.comment,builder.ctime,builder.status,builder.mentioned,builder.rating_star,builder.editable,builder.extinfo,builder.mtime,builder.opt,builder.filter);
	 setBuilder(builder);
	 }

    /**
     * A mutable collector of field values. Every setter returns the same builder so calls can
     * chain, and build() can be called repeatedly, each time making a new message from the values
     * currently held.
     */
    public static final class Builder extends Message.Builder<ItemCmt>
    {

	
	   public Builder(){}
        /**
         * Starts from an existing message. super(message) hands it to the base builder first. A
         * null message returns early and leaves every field null, which is the same state the
         * no-argument constructor gives.
         */
        public Builder(ItemCmt message)
        {
            super(message);
            if(message == null)
            {
                return;
            } else
            {
					this.cmtid=message.cmtid;
					this.userid=message.userid;
					this.orderid=message.orderid;
					this.shopid=message.shopid;
					this.itemid=message.itemid;
					this.modelid=message.modelid;
					this.rating=message.rating;
					this.comment=message.comment;
					this.ctime=message.ctime;
					this.status=message.status;
					this.mentioned=message.mentioned;
					this.rating_star=message.rating_star;
					this.editable=message.editable;
					this.extinfo=message.extinfo;
					this.mtime=message.mtime;
					this.opt=message.opt;
					this.filter=message.filter;
                return;
            }
        }
					


        /**
         * These public fields can be assigned directly as well as through the setters. Any field
         * left null stays null in the built message.
         */
        public Long cmtid;

        public Long userid;

        public Long orderid;

        public Long shopid;

        public Long itemid;

        public Long modelid;

        public Integer rating;

        public String comment;

        public Integer ctime;

        public Integer status;

        public ByteString mentioned;

        public Integer rating_star;

        public Integer editable;

        public ByteString extinfo;

        public Integer mtime;

        public Integer opt;

        public Integer filter;

	
		
		 /**
		  * Each setter only assigns and returns this. Passing null clears the field, and no setter
		  * checks range or sign.
		  */
		 public ItemCmt.Builder cmtid(Long cmtid)
	                {
	                    this.cmtid = cmtid;
	                    return this;
	                }
	
				
				 public ItemCmt.Builder comment(String comment)
	                {
	                    this.comment = comment;
	                    return this;
	                }
	
				
				 public ItemCmt.Builder ctime(Integer ctime)
	                {
	                    this.ctime = ctime;
	                    return this;
	                }
	
				
				 public ItemCmt.Builder editable(Integer editable)
	                {
	                    this.editable = editable;
	                    return this;
	                }
	
				
				 public ItemCmt.Builder extinfo(ByteString extinfo)
	                {
	                    this.extinfo = extinfo;
	                    return this;
	                }
	
				
				 public ItemCmt.Builder filter(Integer filter)
	                {
	                    this.filter = filter;
	                    return this;
	                }
	
				
				 public ItemCmt.Builder itemid(Long itemid)
	                {
	                    this.itemid = itemid;
	                    return this;
	                }
	
				
				 public ItemCmt.Builder mentioned(ByteString mentioned)
	                {
	                    this.mentioned = mentioned;
	                    return this;
	                }
	
				
				 public ItemCmt.Builder modelid(Long modelid)
	                {
	                    this.modelid = modelid;
	                    return this;
	                }
	
				
				 public ItemCmt.Builder mtime(Integer mtime)
	                {
	                    this.mtime = mtime;
	                    return this;
	                }
	
				
				 public ItemCmt.Builder opt(Integer opt)
	                {
	                    this.opt = opt;
	                    return this;
	                }
	
				
				 public ItemCmt.Builder orderid(Long orderid)
	                {
	                    this.orderid = orderid;
	                    return this;
	                }
	
				
				 public ItemCmt.Builder rating(Integer rating)
	                {
	                    this.rating = rating;
	                    return this;
	                }
	
				
				 public ItemCmt.Builder rating_star(Integer rating_star)
	                {
	                    this.rating_star = rating_star;
	                    return this;
	                }
	
				
				 public ItemCmt.Builder shopid(Long shopid)
	                {
	                    this.shopid = shopid;
	                    return this;
	                }
	
				
				 public ItemCmt.Builder status(Integer status)
	                {
	                    this.status = status;
	                    return this;
	                }
	
				
				 public ItemCmt.Builder userid(Long userid)
	                {
	                    this.userid = userid;
	                    return this;
	                }
	



        /**
         * Does no required-field check, since no field of this message is labelled REQUIRED. An
         * untouched builder therefore yields a message whose seventeen fields are all null.
         */
        public ItemCmt build()
        {
            return new ItemCmt(this);
        }
		
    }

    

}
