/*
 * Record of one activity's launch caller, serialized by Gson under the snake_case keys in
 * SerializedName. All fields are mutable and have empty or zero defaults, so
 * ActivityCallerCollector can fill them piecemeal, some from a background thread.
 */
package app.launch

import com.google.gson.annotations.SerializedName

data class ActivityCallerInfo(
        @SerializedName("hashCode")
        var hashCode: Int = 0,
        @SerializedName("get_referrer")
        var getReferrer: String = "",
        @SerializedName("reflect_referrer")
        var reflectReferrer: String = "",
        @SerializedName("launched_package")
        var launchedPkg: String = "",
        @SerializedName("launched_uid")
        var launchedUid: String = "",
        @SerializedName("order")
        var order: Int = 0,
        @SerializedName("activity_name")
        var activityName: String = "", //通过反射获得的Activity对象的类名
        @SerializedName("page_id")
        var pageId: String = "" // page tracking中的pageid
)
