/*
 * Wire message for a curated search request: a nested RequestHeader message at tag 1 and two
 * strings, keyword and country, at tags 2 and 3. Callers either pass all three values to the
 * public constructor or set them on a Builder and call build(), which goes through the private
 * constructor. The fields are final, and the cached hashCode depends on that. equals treats two
 * requests as equal only when header, keyword and country all match.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RequestCuratedSearch extends Message
{
    private static final long serialVersionUID = 0L;
    /**
     * These defaults are not applied anywhere in this class, so a keyword or country that is never
     * set on the Builder stays null.
     */
    public static final String DEFAULT_KEYWORD = "";
    public static final String DEFAULT_COUNTRY = "";

    @ProtoField(tag=1)
    public final RequestHeader header;

    @ProtoField(tag=2, type=Message.Datatype.STRING)
    public final String keyword;

    @ProtoField(tag=3, type=Message.Datatype.STRING)
    public final String country;

    /**
     * Passes the builder's three fields to the public constructor, then hands the builder to
     * setBuilder so the Wire base class can keep builder state such as unknown fields.
     */
    private RequestCuratedSearch(Builder paramBuilder)
    {
        this(paramBuilder.header, paramBuilder.keyword, paramBuilder.country);
        setBuilder(paramBuilder);
    }

    public RequestCuratedSearch(RequestHeader paramRequestHeader, String paramString1, String paramString2)
    {
        this.header = paramRequestHeader;
        this.keyword = paramString1;
        this.country = paramString2;
    }

    public boolean equals(Object paramObject)
    {
        if (paramObject == this)
            return true;
        if (!(paramObject instanceof RequestCuratedSearch))
            return false;
        RequestCuratedSearch localRequestCuratedSearch = (RequestCuratedSearch)paramObject;
        return (equals(this.header, localRequestCuratedSearch.header)) && (equals(this.keyword, localRequestCuratedSearch.keyword)) && (equals(this.country, localRequestCuratedSearch.country));
    }

    public int hashCode()
    {
        int i = this.hashCode;
        // The hash is computed once and kept in the base class's hashCode field, and null parts
        // count as 0. Example: with header and country null and keyword "a" (String hash 97), the
        // result is (0*37+97)*37+0 = 3589.
        if (i == 0)
        {
            RequestHeader localRequestHeader = this.header;
            int j;
            if (localRequestHeader != null)
                j = localRequestHeader.hashCode();
            else
                j = 0;
            i = j * 37;
            String str1 = this.keyword;
            int k;
            if (str1 != null)
                k = str1.hashCode();
            else
                k = 0;
            int m = (i + k) * 37;
            String str2 = this.country;
            int n;
            if (str2 != null)
                n = str2.hashCode();
            else
                n = 0;
            i = m + n;
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<RequestCuratedSearch>
    {
        public RequestHeader header;
        public String keyword;
        public String country;

        public Builder()
        {
        }

        public Builder(RequestCuratedSearch paramRequestCuratedSearch)
        {
            super(paramRequestCuratedSearch);
            if (paramRequestCuratedSearch == null)
                return;
            // The header reference is shared with the source message rather than rebuilt.
            this.header = paramRequestCuratedSearch.header;
            this.keyword = paramRequestCuratedSearch.keyword;
            this.country = paramRequestCuratedSearch.country;
        }

        public Builder header(RequestHeader paramRequestHeader)
        {
            this.header = paramRequestHeader;
            return this;
        }

        public Builder keyword(String paramString)
        {
            this.keyword = paramString;
            return this;
        }

        public Builder country(String paramString)
        {
            this.country = paramString;
            return this;
        }

        public RequestCuratedSearch build()
        {
            return new RequestCuratedSearch(this);
        }
    }
}
