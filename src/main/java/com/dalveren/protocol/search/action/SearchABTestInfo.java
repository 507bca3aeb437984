/*
 * An immutable Wire protobuf message carrying three optional string fields (tags 1 to 3), filled
 * through the nested mutable Builder. The builder's build() passes the builder to the private
 * constructor, which copies its fields and hands it to the base class. Equality compares all three
 * fields, and the hash is cached.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SearchABTestInfo extends Message {

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_SEARCH = "";
	public static final String DEFAULT_RANK   = "";
	public static final String DEFAULT_ADS    = "";

	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String search;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String rank;

	@ProtoField(tag = 3, type = Datatype.STRING)
	public final String ads;

	private SearchABTestInfo(Builder builder)
	{
		this(builder.search, builder.rank, builder.ads);
		setBuilder(builder);
	}

	public SearchABTestInfo(String search, String rank, String ads)
	{
		this.search = search;
		this.rank = rank;
		this.ads = ads;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this) return true;
		if (!(obj instanceof SearchABTestInfo)) return false;
		SearchABTestInfo o = (SearchABTestInfo) obj;
		// Uses Message's null-aware helper, so two null fields count as equal.
		return equals(search, o.search) && equals(rank, o.rank) && equals(ads, o.ads);
	}

	@Override
	public int hashCode()
	{
		int hashCode = this.hashCode;
		// Zero marks "not yet computed", so a message whose hash really is 0 (for example all
		// fields null) recomputes it on every call.
		if (hashCode == 0) {
			// With field hashes 1, 2 and 3 this gives (1*37+2)*37+3 = 1446.
			hashCode = (((search != null ? search.hashCode() : 0) * 37 + (rank != null ? rank.hashCode() : 0)) * 37 + (ads != null ? ads.hashCode() : 0));
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<SearchABTestInfo>
	{

		public String search;

		public String rank;

		public String ads;

		public Builder()
		{
		}

		public Builder(SearchABTestInfo message)
		{
			super(message);
			// A null message leaves every field null, giving an empty builder.
			if (message == null) return;
			this.search = message.search;
			this.rank = message.rank;
			this.ads = message.ads;
		}

		public Builder search(String search)
		{
			this.search = search;
			return this;
		}

		public Builder rank(String rank)
		{
			this.rank = rank;
			return this;
		}

		public Builder ads(String ads)
		{
			this.ads = ads;
			return this;
		}

		@Override
		public SearchABTestInfo build()
		{
			return new SearchABTestInfo(this);
		}
	}
}
