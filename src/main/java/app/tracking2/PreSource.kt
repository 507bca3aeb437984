/*
 * Holds values that Gson writes under the keys named in each SerializedName annotation; all are
 * private and fixed at construction except data, which setData can replace later.
 */
package app.tracking2

import com.google.gson.annotations.SerializedName

data class PreSource(
    @SerializedName("lc_id")
    private val lastClickEventId: String,
    @SerializedName("page_type")
    private val pageType: String?,
    @SerializedName("page_section")
    private val pageSection: String?,
    @SerializedName("target_type")
    private val targetType: String?,
    @SerializedName("position_id")
    private val positionId: String?,
    @SerializedName("tracker_id")
    private val trackerId: Long?,
    @SerializedName("target_type_ext")
    private val targetTypeExt: String?,
    @SerializedName("data")
    private var data: Map<String, Any?>?
) {
    /**
     * Passing null clears the map, and Gson by default then leaves the data key out.
     */
    fun setData(data: Map<String, Any?>?) {
        this.data = data
    }
}
