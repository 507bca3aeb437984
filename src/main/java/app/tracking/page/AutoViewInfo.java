/*
 * A Gson-mapped InfoV3 subclass that adds an auto_view_id string. Its protected constructor passes
 * nulls and zero to InfoV3.
 */
package app.tracking.page;

import com.dalveren.shopeetracker.model.InfoV3;
import com.google.gson.annotations.SerializedName;

@Deprecated
public class AutoViewInfo extends InfoV3 {
	@SerializedName("auto_view_id")
	public String autoViewId;

	protected AutoViewInfo() {
		super(null, null, null, null, 0, null);
	}
}
