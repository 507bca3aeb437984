/*
 * Immutable Wire request message holding a request id, a token and a repeated list of
 * CartChangeItemInfo entries. Values flow from the Builder's chained setters through build into
 * the private constructor, which forwards to the public one where the list is turned into an
 * immutable copy. The Builder and the message each keep their own list, so editing one after the
 * other exists does not change it.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class CartChangeItemModel extends Message
{

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String token;

    @ProtoField(label = Message.Label.REPEATED, tag = 3, messageType = CartChangeItemInfo.class)
    public final List<CartChangeItemInfo> changeinfo;

    public CartChangeItemModel(String requestid, String token, List<CartChangeItemInfo> changeinfo)
    {
        this.requestid = requestid;
        this.token = token;
        // immutableCopyOf decouples the message from the caller's list, so later changes to that
        // list don't reach the message.
        this.changeinfo = immutableCopyOf(changeinfo);
    }

    private CartChangeItemModel(CartChangeItemModel.Builder builder)
    {
        this(builder.requestid, builder.token, builder.changeinfo);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof CartChangeItemModel))
        {
            return false;
        }
        CartChangeItemModel o = (CartChangeItemModel) obj;
        return equals(requestid, o.requestid) && equals(token, o.token) && equals(changeinfo, o.changeinfo);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            int hash = requestid != null ? requestid.hashCode() : 0;
            hash = hash * 37 + (token != null ? token.hashCode() : 0);
            // A null list adds 1 rather than the 0 used for the other fields. Example: requestid
            // null, token null, changeinfo null gives 0, then 0*37+0=0, then 0*37+1=1.
            hash = hash * 37 + (changeinfo != null ? changeinfo.hashCode() : 1);
            result = hash;
            hashCode = result;
        }
        return result;
    }
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_REQUESTID = "";
    public static final String DEFAULT_TOKEN = "";
    public static final List<CartChangeItemInfo> DEFAULT_CHANGEINFO = Collections.emptyList();

    public static final class Builder extends Message.Builder<CartChangeItemModel>
    {

        public String requestid;
        public String token;
        public List<CartChangeItemInfo> changeinfo;

        public Builder()
        {
        }

        public Builder(CartChangeItemModel message)
        {
            super(message);
            if (message == null)
            {
                return;
            }
            requestid = message.requestid;
            token = message.token;
            // copyOf gives the builder its own list, so changes made through the builder leave the
            // source message untouched.
            changeinfo = copyOf(message.changeinfo);
        }

        public Builder requestid(String requestid)
        {
            this.requestid = requestid;
            return this;
        }

        public Builder token(String token)
        {
            this.token = token;
            return this;
        }

        public Builder changeinfo(List<CartChangeItemInfo> changeinfo)
        {
            // checkForNulls rejects a list that contains a null element, so a null entry can't
            // reach the message through this setter.
            this.changeinfo = checkForNulls(changeinfo);
            return this;
        }


        @Override
        public CartChangeItemModel build()
        {
            // Unlike CartChangeItemInfo.build, this skips checkRequiredFields because no field
            // here is required.
            return new CartChangeItemModel(this);
        }

    }

}
