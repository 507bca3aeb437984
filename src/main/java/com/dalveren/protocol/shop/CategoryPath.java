/*
 * Immutable message describing a category path: a repeated list of category ids, a source string
 * and three optional integer confidence scores. Callers fill a Builder with chained setters and
 * call build(). That passes the builder's fields to the public constructor and then hands the
 * builder to setBuilder. The Builder(CategoryPath) constructor goes the other way, seeding a
 * builder from an existing message so it can be edited. equals and hashCode cover all five fields,
 * and the hash is cached once it is nonzero.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class CategoryPath extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * These defaults describe unset fields, but no constructor applies them, so an unset source or
	 * score stays null.
	 */
	public static final List<Integer> DEFAULT_CATID = Collections.emptyList();
	public static final String DEFAULT_SOURCE = "";
	public static final Integer DEFAULT_CONFIDENCE_SCORE = 0;
	public static final Integer DEFAULT_L1_CAT_CONFIDENCE_SCORE = 0;
	public static final Integer DEFAULT_LEAF_CAT_CONFIDENCE_SCORE = 0;

	/**
	 * cat id
	 */
	@ProtoField(tag = 1, label = REPEATED, type = INT32)
	public final List<Integer> catid;

	/**
	 * 系数来源
	 */
	@ProtoField(tag = 2, type = STRING)
	public final String source;

	/**
	 * confidence score
	 */
	@ProtoField(tag = 3, type = INT32)
	public final Integer confidence_score;

	/**
	 * l1 category's confidence score
	 */
	@ProtoField(tag = 4, type = INT32)
	public final Integer l1_cat_confidence_score;

	/**
	 * leaf category's confidence score
	 */
	@ProtoField(tag = 5, type = INT32)
	public final Integer leaf_cat_confidence_score;

	private CategoryPath(Builder builder) {
		// The public constructor runs first and fills every field; only after that does setBuilder
		// pass the builder to the Wire base class.
		this(builder.catid, builder.source, builder.confidence_score, builder.l1_cat_confidence_score, builder.leaf_cat_confidence_score);
		setBuilder(builder);
	}

	public CategoryPath(List<Integer> catid, String source, Integer confidence_score, Integer l1_cat_confidence_score, Integer leaf_cat_confidence_score) {
		// Only catid goes through immutableCopyOf; the string and integer fields are stored
		// exactly as given.
		this.catid = immutableCopyOf(catid);
		this.source = source;
		this.confidence_score = confidence_score;
		this.l1_cat_confidence_score = l1_cat_confidence_score;
		this.leaf_cat_confidence_score = leaf_cat_confidence_score;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof CategoryPath)) return false;
		CategoryPath other = (CategoryPath) o;
		return equals(catid, other.catid)
				&& equals(source, other.source)
				&& equals(confidence_score, other.confidence_score)
				&& equals(l1_cat_confidence_score, other.l1_cat_confidence_score)
				&& equals(leaf_cat_confidence_score, other.leaf_cat_confidence_score);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null catid counts as 1, the same value an empty list hashes to. With only an empty
			// catid set, the hash runs 1, 37, 1369, 50653, 1874161, since each null field adds 0
			// after the multiply by 37.
			result = catid != null ? catid.hashCode() : 1;
			result = result * 37 + (source != null ? source.hashCode() : 0);
			result = result * 37 + (confidence_score != null ? confidence_score.hashCode() : 0);
			result = result * 37 + (l1_cat_confidence_score != null ? l1_cat_confidence_score.hashCode() : 0);
			result = result * 37 + (leaf_cat_confidence_score != null ? leaf_cat_confidence_score.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<CategoryPath> {

		public List<Integer> catid;
		public String source;
		public Integer confidence_score;
		public Integer l1_cat_confidence_score;
		public Integer leaf_cat_confidence_score;

		public Builder() {
		}

		public Builder(CategoryPath message) {
			super(message);
			// A null message gives an empty builder once the base constructor has run.
			if (message == null) return;
			// The list is taken through copyOf instead of being assigned from the message's field
			// directly.
			this.catid = copyOf(message.catid);
			this.source = message.source;
			this.confidence_score = message.confidence_score;
			this.l1_cat_confidence_score = message.l1_cat_confidence_score;
			this.leaf_cat_confidence_score = message.leaf_cat_confidence_score;
		}

		/**
		 * cat id
		 */
		public Builder catid(List<Integer> catid) {
			// checkForNulls screens the list for null elements before it is stored, because a
			// repeated int32 field has no way to encode a null entry.
			this.catid = checkForNulls(catid);
			return this;
		}

		/**
		 * 系数来源
		 */
		public Builder source(String source) {
			this.source = source;
			return this;
		}

		/**
		 * confidence score
		 */
		public Builder confidence_score(Integer confidence_score) {
			this.confidence_score = confidence_score;
			return this;
		}

		/**
		 * l1 category's confidence score
		 */
		public Builder l1_cat_confidence_score(Integer l1_cat_confidence_score) {
			this.l1_cat_confidence_score = l1_cat_confidence_score;
			return this;
		}

		/**
		 * leaf category's confidence score
		 */
		public Builder leaf_cat_confidence_score(Integer leaf_cat_confidence_score) {
			this.leaf_cat_confidence_score = leaf_cat_confidence_score;
			return this;
		}

		@Override
		public CategoryPath build() {
			return new CategoryPath(this);
		}
	}

}
