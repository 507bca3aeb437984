/*
 * Immutable Wire protobuf message holding two INT64 ids and one string, created through its nested
 * Builder. The builder's setters fill public fields, and build() passes the builder to a private
 * constructor that copies them into final fields and hands the builder to the Message base.
 * Equality compares all three fields, and hashCode caches its result in the inherited hashCode
 * field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ActionContent extends Message
{

    private static final long serialVersionUID = 0L;
    public static final Long DEFAULT_ACTION_ID = Long.valueOf(0L);
    public static final Long DEFAULT_USERID = Long.valueOf(0L);
    public static final String DEFAULT_ACTION_PROTO = "";
    /**
     * Tag numbers and datatypes fix how each field is encoded, so changing either breaks reading
     * of data already written with them.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long action_id;
    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long userid;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String action_proto;

    /**
     * Fields keep whatever is passed, including null; the DEFAULT_ constants are not substituted
     * here.
     */
    public ActionContent(Long action_id, Long userid, String action_proto)
    {
        this.action_id = action_id;
        this.userid = userid;
        this.action_proto = action_proto;
    }

    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof ActionContent))
        {
            return false;
        } else
        {
            obj = (ActionContent)obj;
            return equals(action_id, ((ActionContent) (obj)).action_id) && equals(userid, ((ActionContent) (obj)).userid) && equals(action_proto, ((ActionContent) (obj)).action_proto);
        }
    }

    /**
     * Computes lazily: 0 in the inherited hashCode field means not yet computed, so a message
     * whose combined hash is 0 is recomputed on each call. Null fields count as 0; for example,
     * action_id 1, userid 2 and action_proto null give (1*37+2)*37+0 = 1443.
     */
    public int hashCode()
    {
        int j = hashCode;
        int i = j;
        if (j == 0)
        {
            int k;
            if (action_id != null)
            {
                k = action_id.hashCode();
            } else
            {
                k = 0;
            }
            if (userid != null)
            {
                j = userid.hashCode();
            } else
            {
                j = 0;
            }
            if (action_proto != null)
            {
                i = action_proto.hashCode();
            } else
            {
                i = 0;
            }
            hashCode = (k * 37 + j) * 37 + i;
            i = hashCode;
        }
        return i;
    }

    private ActionContent(ActionContent.Builder builder)
    {
        this(builder.action_id, builder.userid, builder.action_proto);
        // Lets the Message base class take state carried on the builder, such as unknown fields
        // read while decoding.
        setBuilder(builder);
    }


    public static final class Builder extends Message.Builder<ActionContent>
    {

        public Long action_id;
        public Long userid;
        public String action_proto;

        public Builder action_id(Long action_id)
        {
            this.action_id = action_id;
            return this;
        }

        public Builder action_proto(String action_proto)
        {
            this.action_proto = action_proto;
            return this;
        }

        @Override
        public ActionContent build()
        {
            return new ActionContent(this);
        }

        public Builder userid(Long userid)
        {
            this.userid = userid;
            return this;
        }

        public Builder()
        {
        }

        /**
         * Copy constructor for editing an existing message; a null argument leaves every field
         * null, as the no-argument constructor does.
         */
        public Builder(ActionContent actioncontent)
        {
            super(actioncontent);
            if (actioncontent == null)
            {
                return;
            } else
            {
                action_id = actioncontent.action_id;
                userid = actioncontent.userid;
                action_proto = actioncontent.action_proto;
                return;
            }
        }
    }


}
