/*
 * A Gson-mapped record of an AutoViewInfo, an integer usage_id and a long timestamp. All fields
 * are private with no setters, and usageId has no getter.
 */
package app.tracking.page;

import com.google.gson.annotations.SerializedName;

public class UsageEvent {
	@SerializedName("info")
	private AutoViewInfo info;
	@SerializedName("usage_id")
	private int usageId;
	@SerializedName("timestamp")
	private long timestamp;

	public AutoViewInfo getInfo() {
		return info;
	}

	public long getTimestamp() {
		return timestamp;
	}
}
