/*
 * Defines an immutable Wire protobuf message whose only content is a repeated list of
 * CategoryFacet entries under tag 1, filled through the nested Builder and build(). Equality and
 * the cached hash depend solely on that list.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class SearchFacetCache extends Message {

  private static final long serialVersionUID = 0L;

  public static final List<CategoryFacet> DEFAULT_CATEGORY_FACET = Collections.emptyList();

  @ProtoField(label = Message.Label.REPEATED, messageType = CategoryFacet.class, tag = 1)
  public final List<CategoryFacet> category_facet;

  private SearchFacetCache(Builder builder) {
    this(builder.category_facet);
    setBuilder(builder);
  }

  public SearchFacetCache(List<CategoryFacet> category_facet) {
    this.category_facet = immutableCopyOf(category_facet);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SearchFacetCache)) return false;
    SearchFacetCache o = (SearchFacetCache)other;
    return equals(category_facet, o.category_facet);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null list hashes to 1 rather than 0. Otherwise the list's own hash is stored in the
      // inherited cache, and a list hash of exactly 0 gets recomputed on each call.
      result = category_facet != null ? category_facet.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<SearchFacetCache> {

    public List<CategoryFacet> category_facet;

    public Builder() {
    }

    public Builder(SearchFacetCache message) {
      super(message);
      // Seeding from a null message leaves category_facet null. Otherwise the message's list is
      // taken through copyOf.
      if (message == null) return;
      this.category_facet = copyOf(message.category_facet);
    }

    public SearchFacetCache.Builder category_facet(List<CategoryFacet> category_facet) {
      // The list passes through checkForNulls before it is stored. build() later hands it to the
      // private constructor, which stores it through immutableCopyOf.
      this.category_facet = checkForNulls(category_facet);
      return this;
    }

    @Override
    public SearchFacetCache build() {
      return new SearchFacetCache(this);
    }
  }
}
