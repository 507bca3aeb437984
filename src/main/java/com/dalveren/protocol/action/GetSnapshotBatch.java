/*
 * Wire protobuf message for a batch request: a request ID under tag 1 plus a repeated list of
 * ShopSnapshotIds entries under tag 4. Instances are immutable; the public constructor stores the
 * list through immutableCopyOf, and the nested Builder collects fields before build() hands them
 * to that constructor.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class GetSnapshotBatch extends Message {

	public static final String DEFAULT_REQUESTID = "";
	public static final List<ShopSnapshotIds> DEFAULT_SHOP_SNAPSHOT_IDS = Collections.emptyList();
	private static final long serialVersionUID = 0L;

	@ProtoField(tag = 1, type = STRING)
	public final String requestid;

	/**
	 * Tag 4 is the number written on the wire, so it must match the peer's schema regardless of
	 * field order in this class.
	 */
	@ProtoField(tag = 4, label = REPEATED, messageType = ShopSnapshotIds.class)
	public final List<ShopSnapshotIds> shop_snapshot_ids;

	public GetSnapshotBatch(String requestid, List<ShopSnapshotIds> shop_snapshot_ids) {
		this.requestid = requestid;
		this.shop_snapshot_ids = immutableCopyOf(shop_snapshot_ids);
	}

	private GetSnapshotBatch(Builder builder) {
		this(builder.requestid, builder.shop_snapshot_ids);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof GetSnapshotBatch)) return false;
		GetSnapshotBatch o = (GetSnapshotBatch) obj;
		return equals(requestid, o.requestid)
				&& equals(shop_snapshot_ids, o.shop_snapshot_ids);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = requestid != null ? requestid.hashCode() : 0;
			// A null list contributes 1, the same as an empty List's hash, so null and empty hash
			// alike; e.g. requestid "a" (hash 97) with a null list gives 97*37+1 = 3590.
			result = result * 37 + (shop_snapshot_ids != null ? shop_snapshot_ids.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<GetSnapshotBatch> {

		public String requestid;
		public List<ShopSnapshotIds> shop_snapshot_ids;

		public Builder() {
			super();
		}

		public Builder(GetSnapshotBatch message) {
			super(message);
			// A null message leaves both fields null.
			if (message == null) return;
			requestid = message.requestid;
			shop_snapshot_ids = copyOf(message.shop_snapshot_ids);
		}

		public Builder requestid(String requestid) {
			this.requestid = requestid;
			return this;
		}

		public Builder shop_snapshot_ids(List<ShopSnapshotIds> shop_snapshot_ids) {
			// Checks the supplied list for null elements before storing it.
			this.shop_snapshot_ids = Builder.checkForNulls(shop_snapshot_ids);
			return this;
		}

		@Override
		public GetSnapshotBatch build() {
			return new GetSnapshotBatch(this);
		}
	}

}
