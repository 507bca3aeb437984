/*
 * Defines an immutable Wire protobuf message holding a cached search outcome: one primary
 * SearchResult (tag 1), repeated NamedVariant extras (tag 2), repeated further SearchResults (tag
 * 3), and three int64 values for latency, cache expiry time and cache set time (tags 4–6). Callers
 * fill a Builder through its chained setters and call build(), which goes through the private
 * constructor into the public one. A Builder can also be seeded from an existing message to derive
 * a changed copy. equals and hashCode cover all six fields, and the hash is cached on the instance
 * after first use.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * Cached SearchResult
 */
public final class SearchCacheResult extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * All three Long defaults chain back to the same 0L. Neither constructor applies any of these
   * defaults, so a field left unset stays null.
   */
  public static final List<NamedVariant> DEFAULT_EXTRADATA = Collections.emptyList();
  public static final List<SearchResult> DEFAULT_MULTISEARCHRESULT = Collections.emptyList();
  public static final Long DEFAULT_LATENCY = 0L;
  public static final Long DEFAULT_CACHEEXPIRETIME = DEFAULT_LATENCY;
  public static final Long DEFAULT_CACHESETTIME = DEFAULT_CACHEEXPIRETIME;

  @ProtoField(tag = 1)
  public final SearchResult SearchResult;

  @ProtoField(label = Message.Label.REPEATED, messageType = NamedVariant.class, tag = 2)
  public final List<NamedVariant> ExtraData;

  @ProtoField(label = Message.Label.REPEATED, messageType = SearchResult.class, tag = 3)
  public final List<SearchResult> MultiSearchResult;

  @ProtoField(tag = 4, type = Message.Datatype.INT64)
  public final Long Latency;

  @ProtoField(tag = 5, type = Message.Datatype.INT64)
  public final Long CacheExpireTime;

  @ProtoField(tag = 6, type = Message.Datatype.INT64)
  public final Long CacheSetTime;

  /**
   * Delegates all field assignment to the public constructor, then passes the builder to the
   * inherited setBuilder.
   */
  private SearchCacheResult(Builder builder) {
    this(builder.SearchResult, builder.ExtraData, builder.MultiSearchResult, builder.Latency, builder.CacheExpireTime, builder.CacheSetTime);
    setBuilder(builder);
  }

  public SearchCacheResult(SearchResult SearchResult, List<NamedVariant> ExtraData, List<SearchResult> MultiSearchResult, Long Latency, Long CacheExpireTime, Long CacheSetTime) {
    this.SearchResult = SearchResult;
    // Only the two repeated fields go through the inherited immutableCopyOf. The message and
    // scalar fields are stored exactly as given, nulls included.
    this.ExtraData = immutableCopyOf(ExtraData);
    this.MultiSearchResult = immutableCopyOf(MultiSearchResult);
    this.Latency = Latency;
    this.CacheExpireTime = CacheExpireTime;
    this.CacheSetTime = CacheSetTime;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SearchCacheResult)) return false;
    SearchCacheResult o = (SearchCacheResult)other;
    return equals(SearchResult, o.SearchResult)
        && equals(ExtraData, o.ExtraData)
        && equals(MultiSearchResult, o.MultiSearchResult)
        && equals(Latency, o.Latency)
        && equals(CacheExpireTime, o.CacheExpireTime)
        && equals(CacheSetTime, o.CacheSetTime);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the value, and 0 means not yet computed, so a hash that
    // truly comes out as 0 is recomputed on every call. Null lists add 1 and null scalars add 0,
    // so with every field null the steps give 0, 1, 38, 1406, 52022 and finally 1924814.
    int result = hashCode;
    if (result == 0) {
      result = SearchResult != null ? SearchResult.hashCode() : 0;
      result = result * 37 + (ExtraData != null ? ExtraData.hashCode() : 1);
      result = result * 37 + (MultiSearchResult != null ? MultiSearchResult.hashCode() : 1);
      result = result * 37 + (Latency != null ? Latency.hashCode() : 0);
      result = result * 37 + (CacheExpireTime != null ? CacheExpireTime.hashCode() : 0);
      result = result * 37 + (CacheSetTime != null ? CacheSetTime.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<SearchCacheResult> {

    public SearchResult SearchResult;
    public List<NamedVariant> ExtraData;
    public List<SearchResult> MultiSearchResult;
    public Long Latency;
    public Long CacheExpireTime;
    public Long CacheSetTime;

    public Builder() {
    }

    /**
     * A null message leaves every field null. Otherwise each field is taken from the message, and
     * the two lists pass through copyOf.
     */
    public Builder(SearchCacheResult message) {
      super(message);
      if (message == null) return;
      this.SearchResult = message.SearchResult;
      this.ExtraData = copyOf(message.ExtraData);
      this.MultiSearchResult = copyOf(message.MultiSearchResult);
      this.Latency = message.Latency;
      this.CacheExpireTime = message.CacheExpireTime;
      this.CacheSetTime = message.CacheSetTime;
    }

    public SearchCacheResult.Builder SearchResult(SearchResult SearchResult) {
      this.SearchResult = SearchResult;
      return this;
    }

    public SearchCacheResult.Builder ExtraData(List<NamedVariant> ExtraData) {
      // Only the list setters pass their argument through checkForNulls. The scalar setters accept
      // any value, including null.
      this.ExtraData = checkForNulls(ExtraData);
      return this;
    }

    public SearchCacheResult.Builder MultiSearchResult(List<SearchResult> MultiSearchResult) {
      this.MultiSearchResult = checkForNulls(MultiSearchResult);
      return this;
    }

    public SearchCacheResult.Builder Latency(Long Latency) {
      this.Latency = Latency;
      return this;
    }

    public SearchCacheResult.Builder CacheExpireTime(Long CacheExpireTime) {
      this.CacheExpireTime = CacheExpireTime;
      return this;
    }

    public SearchCacheResult.Builder CacheSetTime(Long CacheSetTime) {
      this.CacheSetTime = CacheSetTime;
      return this;
    }

    @Override
    public SearchCacheResult build() {
      return new SearchCacheResult(this);
    }
  }
}
